/*
 * Image-load callback that puts a loaded bitmap into the host fragment's coverImage. The three
 * overridden a methods, told apart by their parameter types, cast the view and forward to named
 * methods. Only the Bitmap one acts, and it ignores the passed view.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.c_2;

class CoverImageLoadListener extends com.a.a.a.a.d {

    final BaseFragment host;

    CoverImageLoadListener(BaseFragment fragment) {
        host = fragment;
    }

    @Override
    public void a(View view, String url, Bitmap bitmap, c_2 config, com.a.a.a.a.b from) {
        showBitmap((ImageView) view, url, bitmap, config, from);
    }

    @Override
    public void a(View view, String s, Drawable drawable) {
        showDrawable((ImageView) view, s, drawable);
    }

    @Override
    public void a(View view, String s, c_2 c2, long l, long l2) {
        showProgress((ImageView) view, s, c2, l, l2);
    }

    public void showBitmap(ImageView view, String url, Bitmap bitmap, c_2 config, com.a.a.a.a.b from) {
        // host.coverImage is read when the callback runs, so it has to be set by then, as
        // MineFragment.setupLayout does.
        host.coverImage.setImageBitmap(bitmap);
    }

    public void showDrawable(ImageView view, String url, Drawable drawable) {
    }

    public void showProgress(ImageView view, String url, c_2 config, long current, long total) {
    }
}
