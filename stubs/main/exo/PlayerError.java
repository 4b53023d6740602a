// Stands in for the player engine's playback error: named by its error code.
package exo;

public final class PlayerError extends Exception {
    public PlayerError(String errorCodeName) {
        super(errorCodeName);
    }

    /** The error code's name, such as ERROR_CODE_IO_BAD_HTTP_STATUS. */
    public String getErrorCodeName() {
        return getMessage();
    }
}
