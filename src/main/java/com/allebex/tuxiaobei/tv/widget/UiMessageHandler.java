/*
 * Handler that applies SubjectListCallback's result codes to a BaseFragment. On success it sets
 * loadState, hides the loading bar and loads images. On each failure code it sets loadState to 2
 * and decides whether to show a message. The fragment is held weakly, so a collected fragment just
 * drops its pending messages.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.Handler;
import android.os.Message;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import java.lang.ref.WeakReference;

class UiMessageHandler extends Handler {

    private WeakReference fragmentRef;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * messages sent from any thread are handled there.
     */
    public UiMessageHandler(BaseFragment fragment) {
        fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final BaseFragment fragment = (BaseFragment) fragmentRef.get();
        if (fragment == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // loadState 1 marks a successful load; the three failure codes below all set 2.
                fragment.loadState = 1;
                CommonUtils.hideLoading(fragment.loadingBar);
                fragment.loadImages();
                break;
            case 1:
                fragment.loadState = 2;
                // A pending load always shows the error once and clears the flag. Without one,
                // only the recommend layout shows it, so other pages fail silently.
                if (fragment.pendingLoad) {
                    CommonUtils.showMessage(fragment.getActivity(), R.string.str_load_data_fail);
                    fragment.pendingLoad = false;
                } else {
                    if (fragment.layoutId == R.layout.fragment_recommend) {
                        CommonUtils.showMessage(fragment.getActivity(), R.string.str_load_data_fail);
                    }
                }
                break;
            case -3:
                fragment.loadState = 2;
                if (fragment.pendingLoad) {
                    CommonUtils.showMessage(fragment.getActivity(), R.string.str_load_no_data);
                    fragment.pendingLoad = false;
                } else {
                    if (fragment.layoutId == R.layout.fragment_recommend) {
                        CommonUtils.showMessage(fragment.getActivity(), R.string.str_load_no_data);
                    }
                }
                break;
            case -2:
                fragment.loadState = 2;
                if (fragment.pendingLoad) {
                    CommonUtils.showMessage(fragment.getActivity(), R.string.str_load_not_match);
                    fragment.pendingLoad = false;
                } else {
                    if (fragment.layoutId == R.layout.fragment_recommend) {
                        CommonUtils.showMessage(fragment.getActivity(), R.string.str_load_not_match);
                    }
                }
                break;
            default:
                break;
        }
    }
}
