/*
 * Receives image-load callbacks for one grid cell and places the loaded bitmap into that cell's
 * icon view. The other two callbacks are left empty.
 */
package com.allebex.tuxiaobei.tv.widget.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.a.a.b;
import com.a.a.a.a.d;
import com.a.a.a.c_2;

class ThumbnailLoadListener extends d<ImageView>{
	
	final GridVideoAdapter adapter;
	final GridViewHolder holder;
	ThumbnailLoadListener(GridVideoAdapter adapter,GridViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void a(ImageView imageView, String imageUri, Bitmap loadedBitmap,
			c_2 config, b from) {
		// Uses the captured holder's icon rather than the imageView argument passed in.
		holder.icon.setImageBitmap(loadedBitmap);
	}

	@Override
	public void a(ImageView imageView, String imageUri, Drawable drawable) {
		
	}

	@Override
	public void a(ImageView v, String imageUri,c_2 config, long current, long total) {
		
	}

}
