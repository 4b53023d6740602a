// Stands in for a library's named marker value.
package coroutines;

public final class Symbol {
    public final String name;
    public final int kind;

    public Symbol(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
