// Stands in for Flutter's method call: a method name and its arguments.
package z1;

import java.util.Map;

public final class b_2 {
    public final String a;
    public final Object b;

    public b_2(String method, Object arguments) {
        a = method;
        b = arguments;
    }

    /** One argument of a map; null when absent. */
    public Object a(String key) {
        return b == null ? null : ((Map<?, ?>) b).get(key);
    }
}
