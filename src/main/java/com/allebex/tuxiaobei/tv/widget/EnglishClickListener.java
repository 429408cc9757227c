/*
 * Child-click handler for EnglishFragment's layout. The three fixed tiles open list screens, and
 * any other TVImageView starts playback of the subject group it carries through the host's
 * playSubject.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.LatestActivity;
import com.allebex.tuxiaobei.tv.ui.WholeVideoActivity;

class EnglishClickListener implements reco.frame.tv.view.e {

    final EnglishFragment host;

    EnglishClickListener(EnglishFragment fragment) {
        host = fragment;
    }

    @Override
    public void a(View child) {
        TVImageView imageView;
        Intent intent;
        switch (child.getId()) {
            case R.id.id_top_english:
                intent = new Intent(host.getActivity(), LatestActivity.class);
                // Both LatestActivity intents pass tab 9 and differ only in activity_flag: 1 here
                // for the top tile, 0 below for the latest tile.
                intent.putExtra("tab", 9);
                intent.putExtra("activity_flag", 1);
                host.startActivity(intent);
                break;
            case R.id.id_latest_english:
                intent = new Intent(host.getActivity(), LatestActivity.class);
                intent.putExtra("tab", 9);
                intent.putExtra("activity_flag", 0);
                host.startActivity(intent);
                break;
            case R.id.id_whole_english:
                intent = new Intent(host.getActivity(), WholeVideoActivity.class);
                intent.putExtra("tab", 9);
                host.startActivity(intent);
                break;
            default:
                // A child that is not a TVImageView and matches none of the three ids falls
                // through and does nothing.
                if (child instanceof TVImageView) {
                    imageView = (TVImageView) child;
                    host.playSubject(imageView.group);
                }
                break;
        }
    }
}
