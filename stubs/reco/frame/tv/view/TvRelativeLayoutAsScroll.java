// Stand-in for the TV layout library's scrolling tile group: a RelativeLayout whose children (all but
// a progress bar) take focus and report clicks to one listener; a is the gap between tiles in px,
// a() lays the tiles out again.
package reco.frame.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class TvRelativeLayoutAsScroll extends RelativeLayout {
    public int a;

    public TvRelativeLayoutAsScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = Math.round(10 * getResources().getDisplayMetrics().density);
    }

    public void a() {
        requestLayout();
        invalidate();
    }

    public void setOnChildClickListener(final m listener) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ProgressBar)) {
                child.setFocusable(true);
                child.setOnClickListener(v -> listener.a(v));
            }
        }
    }
}
