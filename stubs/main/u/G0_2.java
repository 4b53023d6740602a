// Stands in for a value of the player engine that CallbackDispatcher.a takes.
package u;

public final class G0_2 {
}
