/*
 * Opens a player for the clicked search result, passing the grid's whole video list as playlist
 * and the clicked position as currPosition. The legacyOs flag picks NativePlayerActivity instead
 * of PlayerActivity.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.tuxiaobei.tv.BaseApplication;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Class playerClass = BaseApplication.getInstance().legacyOs ? NativePlayerActivity.class : PlayerActivity.class;
        Intent intent = new Intent(activity.context, playerClass);

        intent.putExtra("playlist", activity.gridView.getVideoList());
        intent.putExtra("currPosition", position);
        activity.startActivity(intent);
    }
}
