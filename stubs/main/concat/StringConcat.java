// Stands in for a compiled string concatenation.
package concat;

public final class StringConcat {
    public static String concat(String text, int number) {
        return text + number;
    }
}
