/*
 * Image view that masks its picture with a rounded rectangle or a circle chosen by attribute.
 * onLayout builds a RoundRectShape and sizes it to the view. onDraw lets ImageView draw the
 * picture first, then paints that shape over it with a DST_IN paint as a mask. Shape type 0 leaves
 * the picture unmasked.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.allebex.tuxiaobei.tv.Styleable;

import java.util.Arrays;

public class ShapedImageView extends ImageView {

    // ShapeType
    private int shapeType = 0;
    private Paint paint;
    private float radius = 0;
    private Shape shape;

    public ShapedImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Gives the view its own hardware layer, so the DST_IN paint in onDraw combines with
            // this view's drawing inside that layer.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // 获取相关属性值
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    Styleable.ShapedImageView);
            // 0 means no mask, 1 a rounded rectangle and 2 a circle; the radius is in pixels and
            // is replaced for circles in onLayout.
            shapeType = a.getInt(0, 0);
            radius = a.getDimension(1, 0);
            a.recycle();
        }

        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        // DST_IN keeps the already drawn image only in proportion to the paint's alpha where the
        // shape is drawn; the opaque black supplies full alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 保存当前图层
        int saveCount = canvas.getSaveCount();
        // The count is read before this save, so restoreToCount below undoes it along with any
        // save left by ImageView's drawing.
        canvas.save();

        // 绘制Bitmap的图层
        super.onDraw(canvas);

        // 绘制形状
        switch (shapeType) {
            case 0:
                break;
            case 1: // 圆角矩形
            case 2: // 圆
                // The shape stays null until the first layout that reports a change, so nothing is
                // masked before then.
                if (null != shape) {
                    shape.draw(canvas, paint);
                }
                break;
        }

        // 恢复到经过变换的图层
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            switch (shapeType) {
                case 2: // 圆
                    // Half the shorter side, e.g. a 120x120 view gives 60 on every corner.
                    radius = Math.min(getWidth(), getHeight()) / 2f;
                    break;
                default:
                    break;
            }
            if (null == shape || shapeType == 2) { // a circle's radius follows the size
                float[] radiuses = new float[8]; // top-left, top-right, bottom-right, bottom-left
                // Eight values because each corner takes an x and a y radius, all set to the same
                // value.
                Arrays.fill(radiuses, radius);
                shape = new RoundRectShape(radiuses, null, null);
            }
            // Every changed layout resizes the shape to the view, so a reused rounded-rectangle
            // shape still matches new bounds.
            shape.resize(getWidth(), getHeight());
        }
    }
}
