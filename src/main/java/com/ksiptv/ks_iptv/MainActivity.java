/*
 * Registers native handlers on the engine's messenger when Flutter configures the engine; each is
 * later reached by its channel name.
 */
package com.ksiptv.ks_iptv;

import app.player.CallbackDispatcher;
import app.player.LivePlayer;

import channel.MethodChannel;

import engine.EngineBinding;

import io.flutter.embedding.android.FlutterActivity;

/**
 * The app's start: registers the live player, device and screen channels on the Flutter engine.
 */
public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(EngineBinding engine) {
        new LivePlayer(this, engine);
        // Only the first argument differs between the two dispatchers: kind 0 answers device calls
        // such as isTelevision, kind 1 screen calls such as setKeepScreenOn, both acting on this
        // activity.
        new MethodChannel(engine.dartExecutor.binaryMessenger, "ks_iptv/device")
                .setMethodCallHandler(new CallbackDispatcher(0, this));
        new MethodChannel(engine.dartExecutor.binaryMessenger, "ks_iptv/screen")
                .setMethodCallHandler(new CallbackDispatcher(1, this));
    }
}
