// Stands in for a player engine event that carries the player.
package exo;

public final class PlayerEvent {
    public final PlayerImpl player;

    public PlayerEvent(PlayerImpl player) {
        this.player = player;
    }
}
