// Stands in for Flutter's reply callback of a message sent to Dart.
package x1;

public interface c_2 {
    void j(Object reply);
}
