/*
 * Routes clicks on the song page: three fixed tiles open WholeVideoActivity or LatestActivity with
 * tab 1, and any other TVImageView plays its group through SongFragment.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.LatestActivity;
import com.allebex.tuxiaobei.tv.ui.WholeVideoActivity;

class SongClickListener implements reco.frame.tv.view.e {

	final SongFragment fragment;
	SongClickListener(SongFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void a(View itemView) {
		int id = itemView.getId();
		switch (id) {
		case R.id.id_whole_song:{

			Intent intent = new Intent(fragment.getActivity(), WholeVideoActivity.class);
			// Tab 1 is the same number that SongFragment uses as the tid in its url.
			intent.putExtra("tab", 1);
			fragment.startActivity(intent);
			
			break;
		}

		case R.id.id_latest_song: {

			Intent intent = new Intent(fragment.getActivity(), LatestActivity.class);
			intent.putExtra("tab", 1);
			// The latest and top tiles open the same activity and differ only in activity_flag, 0
			// versus 1.
			intent.putExtra("activity_flag", 0);
			fragment.startActivity(intent);
			
			break;

		}
		case R.id.id_top_song: {

			Intent intent = new Intent(fragment.getActivity(), LatestActivity.class);
			intent.putExtra("tab", 1);
			intent.putExtra("activity_flag", 1);
			fragment.startActivity(intent);
			
			break;

		}
		default: {
			// Views other than TVImageView fall through without effect.
			if(itemView instanceof TVImageView){
				TVImageView tvImageView = (TVImageView)itemView;
				fragment.playSubject(tvImageView.group);
			}
		}
		}
	}

}
