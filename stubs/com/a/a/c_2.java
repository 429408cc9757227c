// Stand-in for the outside HTTP client library (obfuscated com.a.a): sends each request on a worker
// thread with HttpURLConnection and calls back on the main looper. The system property api.base,
// when set, replaces the scheme and host of every URL (path and query kept).
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.d.f;
import com.a.a.d.h;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    /** Connect timeout in milliseconds. */
    public void a(int millis) {
        connectTimeout = millis;
    }

    /** Read timeout in milliseconds. */
    public void b(int millis) {
        readTimeout = millis;
    }

    /** Cache expiry of GET answers: this stand-in caches nothing. */
    public void a(long expiry) {
    }

    public void a(com.a.a.d.b.d method, String url, f params, com.a.a.d.a.d<String> callback) {
        final boolean post = method == com.a.a.d.b.d.POST;
        List<String[]> pairs = new ArrayList<>();
        if (params != null) {
            pairs.addAll(params.query);
            if (!post) pairs.addAll(params.body);
        }
        final String query = encode(pairs);
        final String body = post && params != null ? encode(params.body) : "";
        final String target = route(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        final int connect = connectTimeout, read = readTimeout;
        Thread worker = new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
                conn.setConnectTimeout(connect);
                conn.setReadTimeout(read);
                conn.setRequestMethod(post ? "POST" : "GET");
                if (post) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = conn.getResponseCode();
                if (status < 200 || status > 299) {
                    String message = conn.getResponseMessage();
                    conn.disconnect();
                    fail(callback, new com.a.a.c.b(status, message));
                    return;
                }
                final String text;
                try (InputStream in = conn.getInputStream()) {
                    text = new String(readAll(in), StandardCharsets.UTF_8);
                }
                conn.disconnect();
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.a(new h<>(text)));
                }
            } catch (IOException e) {
                fail(callback, new com.a.a.c.b(0, String.valueOf(e)));
            }
        });
        worker.setDaemon(true);
        worker.start();
    }

    private static void fail(com.a.a.d.a.d<String> callback, com.a.a.c.b error) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a(error, error.getMessage()));
        }
    }

    private static String encode(List<String[]> pairs) {
        StringBuilder sb = new StringBuilder();
        for (String[] p : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p[0], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(p[1] == null ? "" : p[1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Points url at the api.base setting when it is set: scheme and host replaced, the rest kept. */
    static String route(String url) {
        String base = System.getProperty("api.base");
        int scheme = url == null ? -1 : url.indexOf("://");
        if (base == null || base.isEmpty() || scheme < 0) return url;
        int rest = scheme + 3;
        while (rest < url.length() && "/?#".indexOf(url.charAt(rest)) < 0) rest++;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + url.substring(rest);
    }
}
