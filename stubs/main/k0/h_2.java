// Stands in for a library's simple subtitle output buffer.
package k0;

public final class h_2 extends j0.j_2 {
}
