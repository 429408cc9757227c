/*
 * Receives the order-creation reply for UserActivity. Every failure path goes through onFailure,
 * which hides the pay loading bar and shows a toast. Success hides the same bar before opening the
 * next screen. productId is copied onto the order so payInfo keeps the chosen price, and isXiaomi
 * forces the order popup even when the DangBei flag is set.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.PaymentOrder;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserActivity's order: the shape payment/OrderCallback reads ({"code":0,"data":{"order_id",
 * "price","goods","amount","qty","account","qrcode","vip_expired_at"}}) becomes payInfo; a DangBei
 * order then goes to the DangBei pay screen, any other shows the order popup with its QR.
 */
class CreateOrderCallback extends com.a.a.d.a.d {
    final UserActivity activity;
    final int productId;
    final boolean isXiaomi;

    CreateOrderCallback(UserActivity activity, int productId, boolean isXiaomi) {
        this.activity = activity;
        this.productId = productId;
        this.isXiaomi = isXiaomi;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        onFailure();
    }

    @Override
    public void a(com.a.a.d.h response) {
        String result = (String) response.a;
        if (TextUtils.isEmpty(result)) {
            onFailure();
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") != 0) {
                onFailure();
                return;
            }
            JSONObject detail = obj.getJSONObject("data");
            PaymentOrder order = new PaymentOrder();
            // order_id, price and goods are required, since getString throws into the catch; the
            // other five fields use optString and come back empty when absent. trim drops
            // whitespace around the id.
            order.setOrderId(detail.getString("order_id").trim());
            order.setPrice(detail.getString("price"));
            order.setGoods(detail.getString("goods"));
            order.setAmount(detail.optString("amount"));
            order.setQty(detail.optString("qty"));
            order.setAccount(detail.optString("account"));
            order.setQrcode(detail.optString("qrcode"));
            order.setVipExpiredAt(detail.optString("vip_expired_at"));
            order.setPriceId(productId);
            // payInfo is replaced only after every required field parsed, so a bad reply leaves
            // the previous order in place.
            activity.payInfo = order;
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure();
            return;
        }
        CommonUtils.hideProgress(activity.payLoadingBar);
        if (activity.isDangbei && !isXiaomi) {
            activity.startDangbeiPay();
        } else {
            activity.showOrderDialog();
        }
    }

    private void onFailure() {
        CommonUtils.hideProgress(activity.payLoadingBar);
        CommonUtils.showToast(activity.context, R.string.str_create_order_fail);
    }
}
