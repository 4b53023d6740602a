// Stands in for the player engine's media item.
package media;

public final class MediaItem {
    public final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    /** An item for a URI string. */
    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
