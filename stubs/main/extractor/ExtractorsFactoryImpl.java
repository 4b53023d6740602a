// Stands in for the player engine's extractors factory; this stand-in extracts nothing.
package extractor;

public final class ExtractorsFactoryImpl {
}
