/*
 * Shows a loaded bitmap in NewUserActivity's qrCodeImage, one of the order popup views that
 * PayButtonClickListener looks up. The three overridden a methods cast the reported view to
 * ImageView and forward to named methods. Only the bitmap path acts, and it ignores that view.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.c_2;

class PayQrLoadListener extends com.a.a.a.a.d {
    final NewUserActivity activity;

    PayQrLoadListener(NewUserActivity activity) {
        this.activity = activity;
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
        // Needs qrCodeImage to be set, which first happens when the order popup is built.
        activity.qrCodeImage.setImageBitmap(loadedImage);
    }

    public void onDrawableLoaded(ImageView view, String imageUri, Drawable loadedDrawable) {
    }

    public void onLoadProgress(ImageView view, String imageUri, c_2 options, long current, long total) {
    }
}
