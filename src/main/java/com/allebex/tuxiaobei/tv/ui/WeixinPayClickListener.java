/*
 * Click handler that builds a full-screen, focusable popup from the pay layout on its first click
 * and keeps it and its eight order views on UserActivity. It then calls createOrder with the
 * selected plan id. Because the popup lives on the activity, later clicks skip the inflation and
 * reuse the same popup and views.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;

/**
 * The pay button of UserActivity's pay popup: builds the order popup once (the views that
 * showOrderDialog fills), then creates the order for the chosen plan.
 */
class WeixinPayClickListener implements View.OnClickListener {
    final UserActivity activity;

    WeixinPayClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This null check is what limits the setup to one run; if confirmPopupWindow were cleared
        // elsewhere, the layout would be inflated again and every view field rebound to the new
        // views.
        if (activity.confirmPopupWindow == null) {
            View v = LayoutInflater.from(activity.context).inflate(R.layout.weixin_pay_popuwindow, null);
            activity.confirmPopupWindow = new PopupWindow(activity.context);
            activity.confirmPopupWindow.setFocusable(true);
            activity.confirmPopupWindow.setTouchable(true);
            activity.confirmPopupWindow.setContentView(v);
            activity.confirmPopupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            activity.confirmPopupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            activity.confirmPopupWindow.setAnimationStyle(R.style.popuAnimationStyle);
            activity.qrImage = (ImageView) v.findViewById(R.id.id_pay_code);
            activity.durationImage = (ImageView) v.findViewById(R.id.id_pay_title);
            activity.titleText = (TextView) v.findViewById(R.id.id_str_product_name);
            activity.quantityText = (TextView) v.findViewById(R.id.id_str_number);
            activity.priceText = (TextView) v.findViewById(R.id.id_str_price);
            activity.amountText = (TextView) v.findViewById(R.id.id_str_money);
            activity.orderNoText = (TextView) v.findViewById(R.id.id_str_orde_num);
            activity.accountText = (TextView) v.findViewById(R.id.id_str_user_name);
        }
        // Runs on every click, the first one included, and only after the order views exist; the
        // second argument is false on this path.
        activity.createOrder(activity.selectedPriceId, false);
    }
}
