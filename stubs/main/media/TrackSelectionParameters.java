// Stands in for the player engine's track selection parameters.
package media;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Overrides are keyed by track type here, while the library keys them by track group.
 */
public class TrackSelectionParameters {
    /** At most one override per track type. */
    public final Map<Integer, TrackSelectionOverride> overrides;
    public final Set<Integer> disabledTrackTypes;
    public final boolean forceHighestSupportedBitrate;

    public TrackSelectionParameters(TrackSelectionParametersBuilder builder) {
        overrides = new HashMap<>(builder.overrides);
        disabledTrackTypes = new HashSet<>(builder.disabledTrackTypes);
        forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
    }

    public TrackSelectionParametersBuilder buildUpon() {
        return new TrackSelectionParametersBuilder(this);
    }
}
