// Stands in for a library's named marker value.
package N0;

public final class f_2 {
    public final String name;
    public final int kind;

    public f_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
