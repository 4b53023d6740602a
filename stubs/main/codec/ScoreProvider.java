// Stands in for a library's codec scoring callback.
package codec;

public interface ScoreProvider {
    int getScore(Object candidate);
}
