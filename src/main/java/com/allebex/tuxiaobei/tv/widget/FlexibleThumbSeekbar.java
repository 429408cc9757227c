/*
 * Seek bar whose thumb can be replaced by two images scaled to a fixed size, one shown while the
 * bar has focus and one otherwise. The constructor reads both image resources and the target size
 * from styled attributes. Only when both a width and a height are given does it build the
 * state-based thumb with createThumb and install it; otherwise the default thumb stays.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.allebex.tuxiaobei.tv.Styleable;

public class FlexibleThumbSeekbar extends SeekBar {
	public FlexibleThumbSeekbar(Context context) {
		this(context, null);
	}

	public FlexibleThumbSeekbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlexibleThumbSeekbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = getContext().obtainStyledAttributes(attrs,
				Styleable.FlexibleThumbSeekbar);

		int normalThumbResId = a.getResourceId(0, 0);
		int focusThumbResId = a.getResourceId(1, 0);
		// A default of -1 marks the size as unset; the float is truncated, e.g. 20.7 px becomes
		// 20.
		int width = (int) a.getDimension(2, -1);
		int height = (int) a.getDimension(3, -1);

		if (width != -1 && height != -1) {
			setThumb(createThumb(context, normalThumbResId, focusThumbResId,
					width, height));

			// A zero offset keeps the thumb from extending past the ends of the track.
			setThumbOffset(0);
		}
		a.recycle();
	}

	private StateListDrawable createThumb(Context context, int normalResId,
			int focusResId, int thumbWidth, int thumbHeight) {
		Bitmap normalBitmapDef = BitmapFactory.decodeResource(getResources(),
				normalResId);
		Bitmap normalThumb = Bitmap.createBitmap(thumbWidth, thumbHeight,
				Bitmap.Config.ARGB_8888);
		Canvas normalCanvas = new Canvas(normalThumb);
		// The whole source image is stretched onto the whole target bitmap, so aspect ratio is not
		// kept: a 60x60 image with a 30x20 size comes out 30x20.
		normalCanvas.drawBitmap(normalBitmapDef, new Rect(0, 0,
				normalBitmapDef.getWidth(), normalBitmapDef.getHeight()),
				new Rect(0, 0, normalThumb.getWidth(),
						normalThumb.getHeight()), null);

		Bitmap selectedBitmapDef = BitmapFactory.decodeResource(getResources(),
				focusResId);
		Bitmap selectedThumb = Bitmap.createBitmap(thumbWidth, thumbHeight,
				Bitmap.Config.ARGB_8888);
		Canvas selectedCanvas = new Canvas(selectedThumb);
		selectedCanvas.drawBitmap(selectedBitmapDef, new Rect(0, 0,
				selectedBitmapDef.getWidth(), selectedBitmapDef.getHeight()),
				new Rect(0, 0, selectedThumb.getWidth(),
						selectedThumb.getHeight()), null);

		StateListDrawable stateListDrawable = new StateListDrawable();
		BitmapDrawable normalDrawable = new BitmapDrawable(getResources(),
				normalThumb);
		BitmapDrawable selectDrawable = new BitmapDrawable(getResources(),
				selectedThumb);

		// A focused bar shows the focus image. The negated state matches whenever the bar is not
		// focused, so the two entries cover every case.
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				selectDrawable);
		stateListDrawable.addState(
				new int[] { -android.R.attr.state_focused }, normalDrawable);

		return stateListDrawable;
	}
}
