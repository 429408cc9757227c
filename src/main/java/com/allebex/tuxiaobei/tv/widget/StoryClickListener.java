/*
 * Routes clicks on the story tab. Three fixed ids open LatestActivity (activity_flag 0 or 1) or
 * WholeVideoActivity, each with tab 2. Any other TVImageView plays the subject at its group index
 * through StoryFragment.playSubject.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.LatestActivity;
import com.allebex.tuxiaobei.tv.ui.WholeVideoActivity;

class StoryClickListener implements reco.frame.tv.view.e {
    final StoryFragment fragment;

    StoryClickListener(StoryFragment fragment){
        this.fragment = fragment;
    }

	@Override
	public void a(View view) {
		switch (view.getId()) {
			case R.id.id_latest_story:{
				Intent intent = new Intent(fragment.getActivity(), LatestActivity.class);
				intent.putExtra("tab", 2);
                intent.putExtra("activity_flag",0);
				fragment.startActivity(intent);
				break;
			}
			case R.id.id_top_story:{
				Intent intent = new Intent(fragment.getActivity(), LatestActivity.class);
				intent.putExtra("tab", 2);
                intent.putExtra("activity_flag",1);
				fragment.startActivity(intent);
				break;
			}
			case R.id.id_whole_story:{
				Intent intent = new Intent(fragment.getActivity(), WholeVideoActivity.class);
				intent.putExtra("tab", 2);
				fragment.startActivity(intent);
				break;
			}
			default:{
                // Views that match none of the ids and are not tiles are ignored; playSubject
                // itself does nothing until the subject list has loaded.
                if (view instanceof TVImageView){
                    TVImageView tv = (TVImageView)view;
                    fragment.playSubject(tv.group);
                }
				break;
			}
		}
	}

}
