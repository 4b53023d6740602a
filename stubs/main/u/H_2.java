// Stands in for a player engine event that carries the player.
package u;

import exo.PlayerImpl;

public final class H_2 {
    public final PlayerImpl a;

    public H_2(PlayerImpl player) {
        a = player;
    }
}
