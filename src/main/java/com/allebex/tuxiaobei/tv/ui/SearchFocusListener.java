package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * On focus the cursor is shown and may be re-placed. On blur the selected position is saved to
 * pageIndex and the cursor hidden.
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchActivity activity;

    SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cursorImage.setVisibility(View.VISIBLE);

            // Only done when pageIndex is 0 or equals the first visible position. Failures of the
            // reflective call are only logged.
            if (activity.pageIndex == 0 || activity.pageIndex == activity.horizontalList.getFirstVisiblePosition()) {
                // Re-fire the selection callback so the cursor moves onto the selected item
                try {
                    Method fireOnSelected = AdapterView.class.getDeclaredMethod("fireOnSelected", activity.pageClasses);
                    fireOnSelected.setAccessible(true);
                    fireOnSelected.invoke(activity.horizontalList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.pageIndex = activity.horizontalList.getSelectedItemPosition();
            activity.cursorImage.setVisibility(View.INVISIBLE);
        }
    }
}
