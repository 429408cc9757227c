/*
 * Applies the category list result for WholeVideoActivity on the handler's thread and holds the
 * activity weakly, so late messages are dropped. Messages 0, -3 and 1 all rebuild the adapter from
 * titles, whatever it holds; -3 adds a no-data toast and 1 a load-failure toast.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.widget.adapter.VideoListAdapter;

import java.lang.ref.WeakReference;

class WholeVideoHandler extends Handler {
	private WeakReference activityRef;
    
	public WholeVideoHandler(WholeVideoActivity activity) {
		activityRef = new WeakReference<WholeVideoActivity>(activity);
    }
    
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		WholeVideoActivity activity = (WholeVideoActivity)activityRef.get();
		if (activity == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.categoryAdapter = new VideoListAdapter(activity.context, activity.titles);
			activity.categoryList.setAdapter(activity.categoryAdapter);
			break;
		case -3:
			activity.categoryAdapter = new VideoListAdapter(activity.context, activity.titles);
			activity.categoryList.setAdapter(activity.categoryAdapter);
			CommonUtils.showToast(activity.context, R.string.str_load_no_data);
			break;
		case 1:
			activity.categoryAdapter = new VideoListAdapter(activity.context, activity.titles);
			activity.categoryList.setAdapter(activity.categoryAdapter);
			CommonUtils.showToast(activity.context, R.string.str_load_data_fail);
			break;
		}
	}
}
