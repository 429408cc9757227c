/*
 * Routes clicks on the Sinology page: the two fixed tiles open WholeVideoActivity or
 * LatestActivity with tab 4, and any other TVImageView plays its group through the fragment.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.LatestActivity;
import com.allebex.tuxiaobei.tv.ui.WholeVideoActivity;

class SinologyClickListener implements reco.frame.tv.view.e {

	final SinologyFragment fragment;
	SinologyClickListener(SinologyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void a(View itemView) {
		int id = itemView.getId();
		switch (id) {
		case R.id.id_whole_sinology:{

			Intent intent = new Intent(fragment.getActivity(), WholeVideoActivity.class);
			intent.putExtra("tab", 4);
			fragment.startActivity(intent);
			
			break;
		}

		case R.id.id_top_sinology: {

			Intent intent = new Intent(fragment.getActivity(), LatestActivity.class);
			intent.putExtra("tab", 4);
			// Sinology has only this list, with activity_flag 1, as the top tile in
			// SongClickListener also uses.
			intent.putExtra("activity_flag", 1);
			fragment.startActivity(intent);
			
			break;

		}
		default: {
			// Clicks on views that are not TVImageView do nothing.
			if(itemView instanceof TVImageView){
				TVImageView tvImageView = (TVImageView)itemView;
				fragment.playSubject(tvImageView.group);
			}
		}
		}
	}

}
