// Stands in for the player engine's volume-changed event.
package exo;

import media.PlayerEventListener;

import util.ListenerSet;

public final class VolumeChangedEvent implements ListenerSet.Event {
    private final float volume;

    public VolumeChangedEvent(float volume) {
        this.volume = volume;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerEventListener) listener).onVolumeChanged(volume);
    }
}
