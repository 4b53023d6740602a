// Stands in for the player engine's volume-changed event.
package u;

import media.PlayerEventListener;

import q.p_2;

public final class B_2 implements p_2 {
    private final float volume;

    public B_2(float volume) {
        this.volume = volume;
    }

    @Override
    public void c(Object listener) {
        ((PlayerEventListener) listener).onVolumeChanged(volume);
    }
}
