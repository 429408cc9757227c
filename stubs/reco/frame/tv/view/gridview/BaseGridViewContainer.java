// Stand-in for the TV layout library's grid container: a RelativeLayout that takes the paging grid
// as its first child with its column count (android:numColumns on the container, 5 if absent), and
// hands focus asked of it to the first-focus view when one is set.
package reco.frame.tv.view.gridview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class BaseGridViewContainer extends RelativeLayout {
    private final int numColumns;
    private View firstFocusView;

    public BaseGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        numColumns = attrs == null ? 5
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 5);
    }

    public void a(a_2 grid) {
        grid.setNumColumns(numColumns);
        addView(grid, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFirstFocusView(View view) {
        firstFocusView = view;
    }

    public int getGridViewNumColumns() {
        return numColumns;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (firstFocusView != null) return firstFocusView.requestFocus();
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
