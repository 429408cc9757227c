/*
 * Receives the outcome of an order request; OrderCallback passes a PaymentOrder as the data on
 * success.
 */
package com.allebex.tuxiaobei.tv.payment;

/**
 * 下单请求结果回调
 */

public interface PaymentCallback
{
	void onFailure();

	void onSuccess(Object data);
}
