// Stands in for the player engine's wake and Wi-Fi lock managers; no device lock is taken.
package exo;

public final class LockManager {
    public boolean stayAwake;

    public void setStayAwake(boolean stayAwake) {
        this.stayAwake = stayAwake;
    }
}
