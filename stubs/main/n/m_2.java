// Stands in for the response handler of a key event sent to Dart: keeps whether Dart handled it.
package n;

public class m_2 {
    public Boolean handled;

    public void c(boolean handled) {
        this.handled = handled;
    }
}
