/*
 * Starts an order for the selected price plan when the pay button is clicked. The first click
 * builds the full-screen order popup, stores its inner views on the activity so they can be filled
 * later, and attaches a dismiss listener; later clicks reuse that popup. The click then makes sure
 * a usable payment manager exists and requests an order. PayOrderCallback turns the result into
 * handler message 3 or 4.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.payment.WxPayRequest;

class PayButtonClickListener implements View.OnClickListener {
    final NewUserActivity activity;

    PayButtonClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.orderPopup == null) {
            // Because the layout is inflated with a null parent, layout params on its root are not
            // applied; the popup's own MATCH_PARENT width and height size it instead.
            View v = LayoutInflater.from(activity.context).inflate(R.layout.weixin_pay_popuwindow, null);
            activity.orderPopup = new PopupWindow(activity.context);
            activity.orderPopup.setFocusable(true);
            activity.orderPopup.setTouchable(true);
            activity.orderPopup.setContentView(v);
            activity.orderPopup.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            activity.orderPopup.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            activity.orderPopup.setAnimationStyle(R.style.popuAnimationStyle);
            activity.qrCodeImage = (ImageView) v.findViewById(R.id.id_pay_code);
            activity.payPlanImage = (ImageView) v.findViewById(R.id.id_pay_title);
            activity.productNameTv = (TextView) v.findViewById(R.id.id_str_product_name);
            activity.quantityTv = (TextView) v.findViewById(R.id.id_str_number);
            activity.priceTv = (TextView) v.findViewById(R.id.id_str_price);
            activity.amountTv = (TextView) v.findViewById(R.id.id_str_money);
            activity.orderIdTv = (TextView) v.findViewById(R.id.id_str_orde_num);
            activity.accountTv = (TextView) v.findViewById(R.id.id_str_user_name);

            activity.orderPopup.setOnDismissListener(new PayPopupDismissListener(this));
        }
        // A finished manager that is not a WxPayRequest is replaced by a new WxPayRequest. An
        // unfinished one is kept and reused, and an existing WxPayRequest is never replaced here.
        if (!(activity.paymentManager instanceof WxPayRequest)) {
            if (activity.paymentManager.finished) {
                activity.paymentManager = new WxPayRequest(activity.context);
            }
        }
        // Needs a logged-in user and a selectedPriceId set by a plan click. The result comes back as
        // handler message 3 or 4.
        activity.paymentManager.requestOrder(activity.app.getUserManager().getUserInfo().getUid(), activity.selectedPriceId, new PayOrderCallback(this));

    }
}
