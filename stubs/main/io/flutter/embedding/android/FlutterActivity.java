// Stands in for Flutter's host activity: makes the engine in onCreate and hands it to configureFlutterEngine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import engine.EngineBinding;

public class FlutterActivity extends Activity {
    public EngineBinding engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        engine = new EngineBinding();
        configureFlutterEngine(engine);
    }

    /**
     * Empty here, while Flutter's default registers the app's generated plugins.
     */
    public void configureFlutterEngine(EngineBinding engine) {
    }
}
