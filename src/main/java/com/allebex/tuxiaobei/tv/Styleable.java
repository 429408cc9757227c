package com.allebex.tuxiaobei.tv;

/**
 * Attribute arrays of the app's own views, for obtainStyledAttributes. Each array keeps the index
 * order its view reads, which is also ascending attribute-id order (res/values/attrs.xml declares
 * the attributes in this order).
 */
public final class Styleable {

    /** 0 selector, 1 keepSelection. */
    public static final int[] TVListView = { R.attr.selector, R.attr.keepSelection };

    /** 0 type, 1 style, 2-5 marginLeft, marginTop, marginRight, marginBottom. */
    public static final int[] TVRelativeLayout = { R.attr.type, R.attr.style, R.attr.marginLeft,
            R.attr.marginTop, R.attr.marginRight, R.attr.marginBottom };

    /** As TVRelativeLayout, then 6 group. */
    public static final int[] TVImageView = { R.attr.type, R.attr.style, R.attr.marginLeft,
            R.attr.marginTop, R.attr.marginRight, R.attr.marginBottom, R.attr.group };

    /** 0 normal thumb, 1 focused thumb, 2 thumb width, 3 thumb height. */
    public static final int[] FlexibleThumbSeekbar = { R.attr.thumbNormal, R.attr.thumbFocused,
            R.attr.thumbWidth, R.attr.thumbHeight };

    /** 0 shape (0 none, 1 rounded rectangle, 2 circle), 1 radius. */
    public static final int[] ShapedImageView = { R.attr.shape, R.attr.radius };

    private Styleable() {
    }
}
