/*
 * Relative layout that reads a type, style and four margins from styled attributes. applyMargins
 * then swaps the positive margins for one common value.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.allebex.tuxiaobei.tv.Styleable;

public class TVRelativeLayout extends RelativeLayout {
	
	protected int type;
	protected int style;
	private int marginLeft;
	private int marginTop;
	private int marginRight;
	private int marginBottom;
	
	public TVRelativeLayout(Context context) {
		this(context, null);
	}

	public TVRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TVRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.TVRelativeLayout);

		type = a.getInt(0, -1);
		style = a.getInt(1, -1);
		
		marginLeft = (int) a.getDimension(2, 0);
		marginTop = (int) a.getDimension(3, 0);
		marginRight = (int) a.getDimension(4, 0);
		marginBottom = (int) a.getDimension(5, 0);
		a.recycle();
	}
	
	/**
	 * A side with a positive declared margin becomes d, and a zero or negative one is kept: right
	 * 10 and bottom 0 with d 6 give right 6, bottom 0. The parent must be a RelativeLayout, or the
	 * cast fails.
	 */
	public void applyMargins(int d) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		lp.setMargins(marginLeft > 0 ? d : marginLeft, marginTop > 0 ? d : marginTop, marginRight > 0 ? d : marginRight, marginBottom > 0 ? d : marginBottom);
	}
	
}
