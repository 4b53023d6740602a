// Stands in for the immutable-sequence type that an empty cue bundle is stored as.
package collect;

public abstract class ImmutableSequence {
}
