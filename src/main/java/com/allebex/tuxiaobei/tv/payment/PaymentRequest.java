/*
 * Base for one payment provider's order flow: a subclass supplies URLs and extra parameters and
 * copies provider fields into the PaymentOrder. requestOrder builds the parameters, lets the
 * subclass add its own, and sends them with an OrderCallback that calls back into fillOrder.
 */
package com.allebex.tuxiaobei.tv.payment;

import android.content.Context;
import android.content.Intent;

import com.a.a.d.f;
import com.allebex.tuxiaobei.tv.model.PaymentOrder;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

import org.json.JSONObject;

public abstract class PaymentRequest
{
	protected String pricesUrl;
	protected String orderUrl;
	public boolean finished = false;
	/**
	 * Subclasses may cast this to a specific activity type, as WxPayRequest does.
	 */
	protected Context context;

	public PaymentRequest(Context context)
	{
		this.context = context;
		// Runs the subclass's setup from the superclass constructor, so any field initializers in
		// the subclass have not yet run at this point.
		setup();
	}

	public abstract void setup();

	/**
	 * Does nothing by default; a subclass overrides it to handle activity results.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	public abstract void addParams(f params);

	public abstract void onOrderCreated(PaymentOrder order);

	public abstract void fillOrder(PaymentOrder order, JSONObject obj);

	public void loadPrices(com.a.a.d.a.d callback)
	{
		// Uses the default client from HttpClientHolder with no parameters; the reply goes
		// straight to the caller's handler.
		HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, pricesUrl, null, callback);
	}

	public void requestOrder(String uid, int priceId, final PaymentCallback callback)
	{
		f params = new f();
		params.a("price_id", "" + priceId);
		params.a("uid", uid);
		// Has to come before the client call because a subclass may assign orderUrl inside
		// addParams, as WxPayRequest does.
		addParams(params);

		// Passes true to getClient, unlike loadPrices, and wraps the caller's callback so the JSON
		// is parsed first.
		HttpClientHolder.getClient(true).a(com.a.a.d.b.d.GET, orderUrl, params
				, new OrderCallback(this, callback, priceId));
	}
}
