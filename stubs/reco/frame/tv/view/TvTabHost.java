// Stand-in for the TV layout library's tab host: a row of focusable tab titles above a container of
// its own that holds the fragments, one shown at a time. Choosing a title (click or focus) shows its
// fragment and tells the page-change listener.
package reco.frame.tv.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TvTabHost extends RelativeLayout {
    private final LinearLayout titleRow;
    private final FrameLayout container;
    private final List<TextView> titles = new ArrayList<>();
    private final int textSize;
    private FragmentManager fragmentManager;
    private List fragments;
    private int current = -1;
    private y pageListener;

    public TvTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = Math.round(24 * getResources().getDisplayMetrics().density);
        titleRow = new LinearLayout(context);
        titleRow.setId(generateViewId());
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, getTabTextHeight()));
        container = new FrameLayout(context);
        container.setId(generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(BELOW, titleRow.getId());
        addView(container, params);
    }

    /** Adds a tab title; focus moves down to downFocusId and up to upFocusId from it. */
    public void a(String title, int downFocusId, int upFocusId) {
        final int index = titles.size();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_focused}, {android.R.attr.state_selected}, {}},
                new int[]{Color.YELLOW, Color.WHITE, Color.LTGRAY}));
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(textSize, 0, textSize, 0);
        tab.setFocusable(true);
        tab.setClickable(true);
        tab.setNextFocusDownId(downFocusId);
        tab.setNextFocusUpId(upFocusId);
        tab.setOnClickListener(v -> show(index));
        tab.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) show(index);
        });
        titles.add(tab);
        titleRow.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** Puts the fragments (support Fragments) into the container; the first one is shown. */
    public void a(FragmentManager manager, List fragments) {
        this.fragmentManager = manager;
        this.fragments = fragments;
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            transaction.add(container.getId(), fragment);
            if (i > 0) transaction.hide(fragment);
        }
        transaction.commit();
        current = 0;
        if (!titles.isEmpty()) titles.get(0).setSelected(true);
    }

    public void setOnPageChangeListener(y listener) {
        pageListener = listener;
    }

    /** Height of the title row in px. */
    public int getTabTextHeight() {
        return textSize * 2;
    }

    private void show(int index) {
        if (fragments == null || index == current || index >= fragments.size()) return;
        fragmentManager.beginTransaction()
                .hide((Fragment) fragments.get(current))
                .show((Fragment) fragments.get(index))
                .commit();
        if (current < titles.size()) titles.get(current).setSelected(false);
        titles.get(index).setSelected(true);
        current = index;
        if (pageListener != null) pageListener.a(index);
    }
}
