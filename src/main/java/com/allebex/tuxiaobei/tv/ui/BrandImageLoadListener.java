/*
 * Shows a loaded bitmap in the owning BrandActivity's brandImage. Each of the three overridden a
 * methods casts the view it receives to ImageView and forwards to a named method. Only the bitmap
 * path does anything, and it ignores the passed view, so the bitmap goes to brandImage whatever
 * view the load reports.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.c_2;

class BrandImageLoadListener extends com.a.a.a.a.d {
    final BrandActivity activity;

    BrandImageLoadListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 options, com.a.a.a.a.b from) {
        // The cast throws ClassCastException if the reported view is not an ImageView.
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
        activity.brandImage.setImageBitmap(loadedImage);
    }

    public void onDrawableLoaded(ImageView view, String imageUri, Drawable loadedDrawable) {
    }

    public void onLoadProgress(ImageView view, String imageUri, c_2 options, long current, long total) {
    }
}
