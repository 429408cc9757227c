/*
 * Shows the QR bitmap in the login dialog, hides the loading view and schedules message 1010 on
 * the dialog's handler. The Drawable overload shows the image error instead.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.c_2;

class QrImageLoadListener extends com.a.a.a.a.d<ImageView> {
	final WechatLoginDialog owner;
	final boolean shortTimeout;
	
	QrImageLoadListener(WechatLoginDialog owner, boolean shortTimeout) {
		super();
		this.owner = owner;
		this.shortTimeout = shortTimeout;
	}

	@Override
	public void a(ImageView view, String imageUri, Bitmap loadedImage, c_2 from, com.a.a.a.a.b mat) {
		owner.loadingView.setVisibility(View.GONE);
		owner.qrImage.setImageBitmap(loadedImage);
		// When shortTimeout is true the delay is 5 * 1000 = 5000 ms; when it is false the delay is
		// 15000 ms.
		owner.handler.sendEmptyMessageDelayed(1010, (shortTimeout ? 5 : 15)*1000);
	}
	
	@Override
	public void a(ImageView view, String imageUri, c_2 from, long current, long total) {
	}
	
	@Override
	public void a(ImageView view, String imageUri, Drawable mat) {
		owner.showError("加载登录二维码图片失败！");
	}
}
