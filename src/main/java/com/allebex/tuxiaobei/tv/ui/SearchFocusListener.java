package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * On focus the cursor is shown and may be re-placed. On blur the selected position is saved to
 * selectedPosition and the cursor hidden.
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

            // Only done when selectedPosition is 0 or equals the first visible position. Failures of the
            // reflective call are only logged.
            if (activity.selectedPosition == 0 || activity.selectedPosition == activity.horizontalList.getFirstVisiblePosition()) {
                // Re-fire the selection callback so the cursor moves onto the selected item
                try {
                    Method fireOnSelected = AdapterView.class.getDeclaredMethod("fireOnSelected", activity.noParameterTypes);
                    fireOnSelected.setAccessible(true);
                    fireOnSelected.invoke(activity.horizontalList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.selectedPosition = activity.horizontalList.getSelectedItemPosition();
            activity.cursorImage.setVisibility(View.INVISIBLE);
        }
    }
}
