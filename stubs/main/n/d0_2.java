// Stands in for the player engine's track group: tracks of one type.
package n;

import media.TrackFormat;

public final class d0_2 {
    public final int a;
    public final int type;
    public final TrackFormat[] formats;

    public d0_2(int type, TrackFormat... formats) {
        this.a = formats.length;
        this.type = type;
        this.formats = formats;
    }
}
