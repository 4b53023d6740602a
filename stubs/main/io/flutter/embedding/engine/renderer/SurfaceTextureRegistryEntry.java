// Stands in for Flutter's registered surface texture: its texture id and SurfaceTexture.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

import io.flutter.view.TextureRegistry;

public final class SurfaceTextureRegistryEntry implements TextureRegistry.SurfaceTextureEntry {
    public final long id;
    public final SurfaceTextureWrapper textureWrapper;

    public SurfaceTextureRegistryEntry(long id, SurfaceTextureWrapper textureWrapper) {
        this.id = id;
        this.textureWrapper = textureWrapper;
    }

    @Override
    public SurfaceTexture surfaceTexture() {
        return textureWrapper.surfaceTexture();
    }

    /**
     * Releases only the SurfaceTexture, while Flutter also unregisters the texture from the
     * engine.
     */
    public void release() {
        textureWrapper.surfaceTexture().release();
    }
}
