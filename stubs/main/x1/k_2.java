// Stands in for Flutter's method-call handler.
package x1;

import reply.ReplyResult;
import z1.b_2;

public interface k_2 {
    void g(b_2 call, ReplyResult result);
}
