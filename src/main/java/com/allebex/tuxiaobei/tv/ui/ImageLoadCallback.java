/*
 * Image-loader callback that puts a loaded bitmap into the ImageView given at construction, not
 * into the container the loader passes in. The drawable and progress callbacks are empty, so only
 * the bitmap path changes the view.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.a.c_2;

class ImageLoadCallback extends com.a.a.a.a.d<ImageView> {
    final Activity activity;
    final ImageView view;

    ImageLoadCallback(Activity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(ImageView container, String imageUrl, Bitmap loadedImage, c_2 from, com.a.a.a.a.b options) {
        view.setImageBitmap(loadedImage);
    }

    @Override
    public void a(ImageView container, String imageUrl, Drawable loadedDrawable) {

    }

    @Override
    public void a(ImageView view, String imageUrl, c_2 from, long current, long total) {
    }
}
