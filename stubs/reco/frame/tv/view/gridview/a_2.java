// Stand-in for the TV layout library's paging grid (obfuscated reco.frame.tv.view.gridview.a_2): a
// GridView that calls a() (next page) when the selection reaches the last row while b (more pages)
// is true. c_3 is the current subject, b(int) loads one; both a() and b(int) are for subclasses.
package reco.frame.tv.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class a_2 extends GridView {
    public boolean b;
    public int c_3;
    private AdapterView.OnItemSelectedListener selectedListener;
    private boolean inLastRow;

    public a_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int columns = Math.max(1, getNumColumns());
                boolean last = position / columns == (getCount() - 1) / columns;
                if (last && !inLastRow && b) a();
                inLastRow = last;
                if (selectedListener != null) selectedListener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (selectedListener != null) selectedListener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    /** Loads the next page. */
    public void a() {
    }

    /** Loads the given subject. */
    public void b(int subjectId) {
    }

    /** Focus leaving the grid to the left goes to view. */
    public void setNextFocusView(View view) {
        setNextFocusLeftId(view == null ? View.NO_ID : view.getId());
    }
}
