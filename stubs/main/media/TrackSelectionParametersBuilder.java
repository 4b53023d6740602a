// Stands in for the player engine's builder of track selection parameters.
package media;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrackSelectionParametersBuilder {
    final Map<Integer, TrackSelectionOverride> overrides = new HashMap<>();
    final Set<Integer> disabledTrackTypes = new HashSet<>();
    public boolean forceHighestSupportedBitrate;

    /** Starts from parameters, or from the defaults when they are null. */
    public TrackSelectionParametersBuilder(TrackSelectionParameters parameters) {
        // Copies only three settings; the engine's parameters also hold others, such as preferred
        // languages, which this stub lacks.
        if (parameters != null) {
            overrides.putAll(parameters.overrides);
            disabledTrackTypes.addAll(parameters.disabledTrackTypes);
            forceHighestSupportedBitrate = parameters.forceHighestSupportedBitrate;
        }
    }

    public void clearOverridesOfType(int trackType) {
        overrides.remove(trackType);
    }

    public void setTrackTypeDisabled(int trackType, boolean disabled) {
        if (disabled) {
            disabledTrackTypes.add(trackType);
        } else {
            disabledTrackTypes.remove(trackType);
        }
    }

    public void setOverrideForType(TrackSelectionOverride override) {
        overrides.put(override.mediaTrackGroup.type, override);
    }

    public TrackSelectionParameters build() {
        return new TrackSelectionParameters(this);
    }
}
