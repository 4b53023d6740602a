// Stands in for Flutter's registered surface texture: its texture id and SurfaceTexture.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

import io.flutter.view.TextureRegistry;

public final class h_2 implements TextureRegistry.SurfaceTextureEntry {
    public final long a;
    public final SurfaceTextureWrapper b;

    public h_2(long id, SurfaceTextureWrapper wrapper) {
        a = id;
        b = wrapper;
    }

    @Override
    public SurfaceTexture surfaceTexture() {
        return b.surfaceTexture();
    }

    public void release() {
        b.surfaceTexture().release();
    }
}
