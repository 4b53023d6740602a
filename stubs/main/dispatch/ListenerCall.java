// Stands in for a listener event of the player engine; kind 2 tells of a release that timed out.
package dispatch;

import exo.PlayerError;

import media.PlayerEventListener;

import util.ListenerSet.Event;

public final class ListenerCall implements Event {
    private final int kind;

    public ListenerCall(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        // Every kind but 2 is ignored in this stub.
        if (kind == 2) {
            ((PlayerEventListener) listener).onPlayerError(new PlayerError("ERROR_CODE_TIMEOUT"));
        }
    }
}
