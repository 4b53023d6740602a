// Stands in for the player engine's builder of track selector parameters.
package trackselection;

import media.TrackSelectionParameters;
import media.TrackSelectionParametersBuilder;

public final class SelectorParametersBuilder extends TrackSelectionParametersBuilder {
    public SelectorParametersBuilder(TrackSelectionParameters parameters) {
        super(parameters);
    }

    /** This stand-in's selection has no video size limit to clear. */
    public void clearVideoSizeConstraints() {
    }

    /** This stand-in's selection has no viewport limit to clear. */
    public void clearViewportSizeConstraints() {
    }

    @Override
    public SelectorParameters build() {
        return new SelectorParameters(this);
    }
}
