/*
 * Applies TVListView page results on the handler's thread and holds the view only weakly, so a
 * queued message does not keep a discarded list alive. Codes 0 and 11 push items into the adapter
 * and restore the scroll position from lastCount and scrollTop. Code 1 only clears the loading
 * flag.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

class TVListHandler extends Handler {
    private WeakReference viewRef;

    public TVListHandler(TVListView view)
    {
        viewRef = new WeakReference(view);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        TVListView view = (TVListView)viewRef.get();
        // The view has been collected, so the message is dropped.
        if (view == null) {
            return;
        }
        switch (msg.what){
            case 0:{
                view.loading = 0;
                view.adapter.setItems(view.items);
                view.setSelectionFromTop(view.lastCount, view.scrollTop);
                break;
            }
            case 1:{
                Log.e("fuck", "失败");
                view.loading = 0;
                break;
            }
            case 11:{
                view.loading = 0;
                view.adapter.setItems(view.items);
                view.setSelectionFromTop(view.lastCount, view.scrollTop);
                break;
            }
        }

    }
}
