// Stands in for the player engine's renderers factory; this stand-in renders nothing.
package exo;

import android.content.Context;

public final class RenderersFactoryImpl {
    public final Context context;
    public boolean enableDecoderFallback;
    public int extensionRendererMode;

    public RenderersFactoryImpl(Context context) {
        this.context = context;
    }
}
