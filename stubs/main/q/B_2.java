// Stands in for a library's byte array with a read position and a limit.
package q;

public final class B_2 {
    public final byte[] data;
    public int position;
    public int limit;

    public B_2(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
