/*
 * Child-click handler for MineFragment's scroll layout. The favorite and recent-play tiles open
 * HistoryPlayActivity, and other TVImageView children play their subject group through the host
 * fragment.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.HistoryPlayActivity;

class MineClickListener implements reco.frame.tv.view.m {

    final MineFragment fragment;

    MineClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void a(View view) {
        Intent intent;
        switch (view.getId()) {
        // Clicks on the scan-code tile are consumed here so they never reach playSubject in the
        // default branch.
        case R.id.id_scan_code:
            break;
        case R.id.id_my_favorite:
            intent = new Intent(fragment.getActivity(), HistoryPlayActivity.class);
            // HistoryPlayActivity gets tab 1 for favorites here and tab 0 for recent play below;
            // the two intents are otherwise the same.
            intent.putExtra("tab", 1);
            fragment.startActivity(intent);
            break;
        case R.id.id_recent_play:
            intent = new Intent(fragment.getActivity(), HistoryPlayActivity.class);
            intent.putExtra("tab", 0);
            fragment.startActivity(intent);
            break;
        default:
            // Views that are not TVImageView and match no id are ignored.
            if (view instanceof TVImageView) {
                TVImageView imageView = (TVImageView) view;
                fragment.playSubject(imageView.group);
            }
            break;
        }
    }
}
