/*
 * Parses the reply to an order request into a PaymentOrder and reports the outcome through a
 * PaymentCallback. Only a non-empty body whose JSON has code 0 succeeds; the base fields are
 * copied first, then request.fillOrder adds the provider-specific ones before onSuccess. Each
 * other path, including a JSON error or the failure override, ends in onFailure.
 */
package com.allebex.tuxiaobei.tv.payment;

import android.text.TextUtils;
import android.util.Log;

import com.a.a.d.h;
import com.allebex.tuxiaobei.tv.model.PaymentOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求支付信息和获取订单结果回调
 */

class OrderCallback extends com.a.a.d.a.d
{
	final PaymentRequest request;
	final PaymentCallback callback;
	final int priceId;

	OrderCallback(PaymentRequest request, PaymentCallback callback, int priceId)
	{
		this.request = request;
		this.callback = callback;
		this.priceId = priceId;
	}

	@Override
	public void a(com.a.a.c.b error, String content)
	{
		callback.onFailure();
	}

	@Override
	public void a(h response)
	{
		String result = (String) response.a;
		Log.e("fuck", "asyncLoadPayOrderInfo response=" + result);
		// An empty or null body counts as a failure without any parsing.
		if (!TextUtils.isEmpty(result))
		{
			try
			{
				JSONObject obj = new JSONObject(result);
				if (obj.getInt("code") == 0)
				{
					JSONObject detail = obj.getJSONObject("data");
					PaymentOrder order = new PaymentOrder();
					// A missing order_id, price or goods key throws JSONException and ends in
					// onFailure, so onSuccess never receives a half-built order from this step.
					order.setOrderId(detail.getString("order_id").trim());
					order.setPrice(detail.getString("price"));
					order.setGoods(detail.getString("goods"));
					order.setPriceId(priceId);

					// Must run before onSuccess so the callback sees the subclass's fields too.
					request.fillOrder(order, detail);
					callback.onSuccess(order);
				}
				else
				{
					callback.onFailure();
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				callback.onFailure();
			}
		}
		else
		{
			callback.onFailure();
		}
	}
}
