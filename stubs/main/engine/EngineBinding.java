// Stands in for the Flutter engine: a Dart executor whose messenger carries channel calls, and a texture renderer.
package engine;

import android.graphics.SurfaceTexture;

import io.flutter.embedding.engine.renderer.SurfaceTextureWrapper;
import io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry;

import messaging.Messenger;

public final class EngineBinding {
    public final DartExecutor dartExecutor = new DartExecutor();
    public final Renderer renderer = new Renderer();

    public static final class DartExecutor {
        public final Messenger binaryMessenger = new Messenger();
    }

    public static final class Renderer {
        private long nextTextureId;

        public SurfaceTextureRegistryEntry createSurfaceTexture() {
            long id = nextTextureId++;
            // The stub uses the id as the SurfaceTexture's texture name and registers nothing with
            // an engine.
            return new SurfaceTextureRegistryEntry(id, new SurfaceTextureWrapper(new SurfaceTexture((int) id)));
        }
    }
}
