// Stands in for the player engine's track selector parameters.
package trackselection;

import media.TrackSelectionParameters;
import media.TrackSelectionParametersBuilder;

public final class SelectorParameters extends TrackSelectionParameters {
    public SelectorParameters(TrackSelectionParametersBuilder builder) {
        super(builder);
    }

    @Override
    public SelectorParametersBuilder buildUpon() {
        return new SelectorParametersBuilder(this);
    }
}
