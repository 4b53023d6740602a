// Stands in for a listener event of the player engine; kind 2 tells of a release that timed out.
package dispatch;

import exo.PlayerError;

import media.PlayerEventListener;

import q.p_2;

public final class ListenerCall implements p_2 {
    private final int kind;

    public ListenerCall(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(Object listener) {
        if (kind == 2) {
            ((PlayerEventListener) listener).onPlayerError(new PlayerError("ERROR_CODE_TIMEOUT"));
        }
    }
}
