/*
 * Applies hot-search results on the UI thread. Message 0 binds the keywords to the horizontal
 * list, 1 shows a load-failure toast, and -3 shows a no-data toast.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.widget.adapter.KeywordAdapter;

import java.lang.ref.WeakReference;

class SearchHandler extends Handler {

    private WeakReference activityRef;

    public SearchHandler(SearchActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The activity is held only weakly, so once it has been collected the message is dropped.
        SearchActivity activity = (SearchActivity) activityRef.get();
        if (activity == null) {
            return;
        }

        switch (msg.what) {
            case 0:
                // Each message 0 builds a new adapter over the whole keywords list rather than
                // refreshing the old one.
                activity.searchAdapter = new KeywordAdapter(activity.context, activity.keywords);
                activity.horizontalList.setAdapter(activity.searchAdapter);
                break;
            case 1:
                CommonUtils.showToast(activity.context, R.string.str_load_hot_data_fail);
                break;
            case -3:
                CommonUtils.showToast(activity.context, R.string.str_load_hot_no_data);
                break;
        }
    }
}
