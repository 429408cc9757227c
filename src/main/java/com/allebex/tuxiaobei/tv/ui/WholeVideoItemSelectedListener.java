/*
 * When a category gets focus, its title grows to 1.2x and the previous title returns to 1.0x. The
 * grid is then cleared, and the category's id is passed to gridView.b.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;

class WholeVideoItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final WholeVideoActivity activity;

	WholeVideoItemSelectedListener(WholeVideoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override  
	public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
		TextView tv = (TextView)view.findViewById(R.id.tv_title);
		if (activity.selectedTitle != null) {
			activity.selectedTitle.setScaleX(1.0F);
			activity.selectedTitle.setScaleY(1.0F);
		}
		tv.setScaleX(1.2F);
		tv.setScaleY(1.2F);
		activity.selectedTitle = tv;
		Log.e("fuck", tv.getText().toString());
		activity.gridView.clearVideos();
		// The id is titles.keyAt(position), so list positions must follow the index order of
		// titles.
		activity.gridView.b(activity.titles.keyAt(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Log.e("fuck", "onNothingSelected");
	}

}
