/*
 * Forwards a click on a row of the episode list to NativePlayerActivity.playAt with the row's
 * adapter position unchanged; the clicked view and the id are not used.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.AdapterView;

class EpisodeClickListener implements AdapterView.OnItemClickListener {
    final NativePlayerActivity activity;

    EpisodeClickListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.playAt(position);
    }
}
