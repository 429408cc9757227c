// Stand-in for the picture loader's callback (obfuscated com.a.a.a.a.d), called on the main thread:
// a(view, url, bitmap, config, from) when loaded, a(view, url, drawable) on failure (drawable null),
// a(view, url, config, current, total) for progress.
package com.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.a.a.a.c_2;

public abstract class d<T extends View> {
    public abstract void a(T view, String url, Bitmap bitmap, c_2 config, b from);

    public abstract void a(T view, String url, Drawable failed);

    public void a(T view, String url, c_2 config, long current, long total) {
    }
}
