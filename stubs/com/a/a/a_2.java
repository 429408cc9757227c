// Stand-in for the outside picture loader (obfuscated com.a.a.a_2): fetches a picture through the
// api.base setting on a worker thread, decodes it with BitmapFactory and calls back on the main looper.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.a.a.a.a.b;
import com.a.a.a.a.d;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    public a_2(Context context, String cacheDir) {
    }

    /** Disk cache on or off: this stand-in caches nothing. */
    public void a(boolean enabled) {
    }

    /** Loads url into view: callback.a(view, url, bitmap, config, from), or a(view, url, null) on failure. */
    public <T extends View> void a(T view, String url, d<T> callback) {
        Thread worker = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(com.a.a.c_2.route(url)).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (conn.getResponseCode() / 100 == 2) {
                    try (InputStream in = conn.getInputStream()) {
                        byte[] data = com.a.a.c_2.readAll(in);
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    callback.a(view, url, result, new com.a.a.a.c_2(), b.NETWORK);
                } else {
                    callback.a(view, url, null);
                }
            });
        });
        worker.setDaemon(true);
        worker.start();
    }
}
