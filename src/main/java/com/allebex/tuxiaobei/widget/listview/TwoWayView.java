/*
 * A Gallery whose three constructors pass straight through to Gallery; setItemMargin sets the gap
 * between items.
 */
package com.allebex.tuxiaobei.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal row of adapter items (the search screen's hot keywords).
 */
public class TwoWayView extends Gallery {

    public TwoWayView(Context context) {
        super(context);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The margin is in pixels, as Gallery.setSpacing takes it.
     */
    public void setItemMargin(int margin) {
        setSpacing(margin);
    }
}
