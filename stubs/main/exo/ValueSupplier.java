// Stands in for the player engine's supplier of a fixed value.
package exo;

import java.util.function.Supplier;

public final class ValueSupplier implements Supplier<Object> {
    public final int kind;
    public final Object value;

    public ValueSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        // kind is ignored.
        return value;
    }
}
