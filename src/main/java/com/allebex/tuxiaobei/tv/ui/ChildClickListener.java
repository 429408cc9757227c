package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

/**
 * A price tile of UserActivity: acts once the prices loaded (priceLoadState 1); logged out it shows
 * the login tip, else it keeps the tile's tag (its price id) in selectedPriceId and opens the pay
 * popup.
 */
class ChildClickListener implements reco.frame.tv.view.e {
    final UserActivity activity;

    ChildClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        if (activity.priceLoadState != 1) {
            return;
        }
        if (!activity.isLoggedIn) {
            CommonUtils.showToast(activity.context, R.string.str_login_tip_);
            return;
        }
        activity.selectedPriceId = Integer.parseInt((String) view.getTag());
        switch (view.getId()) {
            case R.id.id_one_month:
            case R.id.id_three_month:
            case R.id.id_one_year:
                activity.showPayPopup(view);
                break;
        }
    }
}
