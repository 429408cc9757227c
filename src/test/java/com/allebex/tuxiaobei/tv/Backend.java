package com.allebex.tuxiaobei.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import backend.BackendServer;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Test helper: starts the backend stand-in once and points the app at it (api.base). */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("api.base", server.baseUrl());
        return server;
    }

    /** GET on the stand-in (e.g. its /test/ controls) and the JSON it answers. */
    public static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(start().baseUrl() + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Does to a handler what the collector does once its weakly held screen or view is gone. */
    public static void collect(Handler handler) throws Exception {
        for (Field f : handler.getClass().getDeclaredFields()) {
            if (f.getType() == WeakReference.class) {
                f.setAccessible(true);
                ((WeakReference<?>) f.get(handler)).clear();
            }
        }
    }

    /** Idles the main looper, where HTTP answers arrive from worker threads, until cond holds. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
