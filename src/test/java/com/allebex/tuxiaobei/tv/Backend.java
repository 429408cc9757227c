package com.allebex.tuxiaobei.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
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

    /** Adds every view of the given type under v to out, depth first. */
    public static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Delivers a push message to the app's receiver, as the push service does. */
    public static void push(JSONObject content) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("content", content.toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last broadcast the app sent with this action, or null. */
    public static Intent broadcast(String action) {
        Intent found = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) found = i;
        }
        return found;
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
