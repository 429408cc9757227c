/*
 * Payment flow that sets the prices URL in setup, the order URL and its extra parameters in
 * addParams, and copies amount, qty, account, QR code and price id from the order reply.
 */
package com.allebex.tuxiaobei.tv.payment;

import android.content.Context;

import com.a.a.d.f;
import com.tencent.android.tpush.XGPushConfig;
import com.allebex.tuxiaobei.tv.model.PaymentOrder;
import com.allebex.tuxiaobei.tv.ui.NewUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信下单支付流程
 */

public class WxPayRequest extends PaymentRequest
{
	public WxPayRequest(Context context)
	{
		super(context);
	}

	@Override
	public void setup()
	{
		pricesUrl = "http://api.appvendor.example/tv/prices";
	}

	@Override
	public void addParams(f params)
	{
		// OrderUrl is only known after this runs, which is why requestOrder calls addParams before
		// sending.
		orderUrl = "http://api.appvendor.example/tv/orders/create";
		params.a("payment_name", "wxpay");
		// Adds the push token obtained from XGPushConfig for this context.
		params.a("uuid", XGPushConfig.getToken(context));//推送token
	}

	/**
	 * Requires the context to be a NewUserActivity; any other type throws ClassCastException.
	 */
	@Override
	public void onOrderCreated(PaymentOrder order)
	{
		((NewUserActivity) context).showOrderInfo();
	}

	@Override
	public void fillOrder(PaymentOrder order, JSONObject obj)
	{
		// A missing key stops the copying at that point: the fields already set stay, the rest
		// stay null, and the error is only printed, so onSuccess still follows.
		try
		{
			order.setAmount(obj.getString("amount"));
			order.setQty(obj.getString("qty"));
			order.setAccount(obj.getString("account"));
			order.setQrcode(obj.getString("qrcode"));
			// Replaces the price id OrderCallback stored with the one the server returns.
			order.setPriceId(obj.getInt("price_id"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
