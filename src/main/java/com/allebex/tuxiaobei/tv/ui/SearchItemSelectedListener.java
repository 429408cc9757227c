/*
 * Glides the cursor image over the newly selected hot-word item within 80 ms. Clearing the
 * selection leaves the cursor where it is.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SearchItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final SearchActivity activity;

    SearchItemSelectedListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Log.e("fuck", "onItemSelected position=" + position);

        // Centers the cursor on the item. With an item width of 200 and a cursor width of 40 this
        // is 80, plus the summed left offsets of searchInput, the list and the item.
        int x = (view.getWidth() - activity.cursorImage.getWidth()) / 2 +
                (activity.searchInput.getLeft() + activity.horizontalList.getLeft() + view.getLeft());
        int y = activity.hotwordLayout.getTop() + activity.hotwordLayout.getHeight() / 2;

        activity.cursorImage.animate().x(x).y(y).setDuration(80);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
