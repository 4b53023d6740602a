// Stands in for Flutter's method call: a method name and its arguments.
package channel;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** One argument of a map; null when absent. */
    public Object argument(String key) {
        // Non-map arguments throw here, while Flutter's MethodCall also reads keys from a
        // JSONObject.
        return arguments == null ? null : ((Map<?, ?>) arguments).get(key);
    }
}
