// Stands in for the subtitle display's style set.
package display;

public final class StyleSet {
}
