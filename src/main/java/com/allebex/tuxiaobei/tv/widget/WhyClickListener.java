/*
 * Routes clicks on the why tab the same way StoryClickListener does, but with tab 8. The latest
 * and top ids open LatestActivity with activity_flag 0 or 1, and the whole id opens
 * WholeVideoActivity. Any other TVImageView plays the subject at its group index.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.LatestActivity;
import com.allebex.tuxiaobei.tv.ui.WholeVideoActivity;

class WhyClickListener implements reco.frame.tv.view.e {
    final WhyFragment fragment;

    WhyClickListener(WhyFragment fragment){
        this.fragment = fragment;
    }

	@Override
	public void a(View view) {
		switch (view.getId()) {
			case R.id.id_latest_why:{
				Intent intent = new Intent(fragment.getActivity(), LatestActivity.class);
				intent.putExtra("tab", 8);
                intent.putExtra("activity_flag", 0);
				fragment.startActivity(intent);
				break;
			}
			case R.id.id_top_why:{
                Intent intent = new Intent(fragment.getActivity(), LatestActivity.class);
                intent.putExtra("tab", 8);
                intent.putExtra("activity_flag",1);
                fragment.startActivity(intent);
                break;
			}
			case R.id.id_whole_why:{
                Intent intent = new Intent(fragment.getActivity(), WholeVideoActivity.class);
                intent.putExtra("tab", 8);
                fragment.startActivity(intent);
                break;
			}
			default:{
                // Views that are not tiles are ignored; playSubject does nothing until the subject
                // list has loaded.
                if (view instanceof TVImageView) {
                    TVImageView tv = (TVImageView)view;
                    fragment.playSubject(tv.group);
                }
				break;
			}
		}
	}

}
