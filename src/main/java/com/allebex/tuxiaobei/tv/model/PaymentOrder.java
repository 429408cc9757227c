/*
 * Serializable record of one created payment order, filled first by OrderCallback from the reply's
 * order_id, price and goods and then by a PaymentRequest subclass's fillOrder.
 */
package com.allebex.tuxiaobei.tv.model;

import java.io.Serializable;

public class PaymentOrder implements Serializable
{
	public String getOrderId()
	{
		return orderId;
	}

	public void setPriceId(int priceId)
	{
		this.priceId = priceId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	private String orderId;
	/**
	 * Price, quantity and amount stay strings exactly as sent, so callers must parse them before
	 * doing any arithmetic.
	 */
	private String price;
	private String qty;
	private String amount;
	private String goods;//抬头
	private String account;
	private String qrcode;
	/**
	 * Set by OrderCallback to the id that was requested, then may be replaced by fillOrder with
	 * the id the server echoes back.
	 */
	private int priceId;
	private String vipExpiredAt;

	public String getVipExpiredAt()
	{
		return vipExpiredAt;
	}

	public void setVipExpiredAt(String vipExpiredAt)
	{
		this.vipExpiredAt = vipExpiredAt;
	}

	public String getGoods()
	{
		return goods;
	}

	public void setGoods(String goods)
	{
		this.goods = goods;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public String getAmount()
	{
		return amount;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	public String getQty()
	{
		return qty;
	}

	public void setQty(String qty)
	{
		this.qty = qty;
	}

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getQrcode()
	{
		return qrcode;
	}

	public void setQrcode(String qrcode)
	{
		this.qrcode = qrcode;
	}

	public int getPriceId()
	{
		return priceId;
	}
}
