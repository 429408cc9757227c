/*
 * Puts a loaded bitmap into the ImageView captured at construction. The three overridden a methods
 * cast the view they receive to ImageView and forward to named methods. Only the bitmap path acts,
 * and it writes to the stored imageView rather than the passed view, so one listener instance
 * always targets the view it was built with.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.c_2;

class ImageViewLoadListener extends com.a.a.a.a.d {
    final NewUserActivity activity;
    /**
     * This is the target of every loaded bitmap, whichever view the load callback reports.
     */
    final ImageView imageView;

    ImageViewLoadListener(NewUserActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 options, com.a.a.a.a.b from) {
        displayBitmap((ImageView) view, imageUri, loadedImage, options, from);
    }

    @Override
    public void a(View view, String imageUri, Drawable loadedDrawable) {
        onDrawableLoaded((ImageView) view, imageUri, loadedDrawable);
    }

    @Override
    public void a(View view, String imageUri, c_2 options, long current, long total) {
        onLoadProgress((ImageView) view, imageUri, options, current, total);
    }

    public void displayBitmap(ImageView view, String imageUri, Bitmap loadedImage, c_2 options, com.a.a.a.a.b from) {
        imageView.setImageBitmap(loadedImage);
    }

    public void onDrawableLoaded(ImageView view, String imageUri, Drawable loadedDrawable) {
    }

    public void onLoadProgress(ImageView view, String imageUri, c_2 options, long current, long total) {
    }
}
