// Stands in for the player engine's playback info: state, error and positions.
package exo;

public final class PlaybackSnapshot implements Cloneable {
    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = 1;
    public PlayerError playbackError;
    public boolean sleepingForOffload;
    public Object periodId;
    public Object loadingMediaPeriodId;
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;

    PlaybackSnapshot copy() {
        try {
            return (PlaybackSnapshot) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps positionUs unchanged, while the library's version also moves the positions on by the
     * time elapsed since the last update.
     */
    public PlaybackSnapshot copyWithEstimatedPosition() {
        PlaybackSnapshot copy = copy();
        copy.sleepingForOffload = false;
        return copy;
    }

    public PlaybackSnapshot copyWithLoadingMediaPeriodId(Object loadingMediaPeriodId) {
        PlaybackSnapshot copy = copy();
        copy.loadingMediaPeriodId = loadingMediaPeriodId;
        return copy;
    }
}
