// Stands in for a library's simple subtitle output buffer.
package text;

public final class SimpleSubtitleOutputBuffer extends SubtitleOutputBuffer {
}
