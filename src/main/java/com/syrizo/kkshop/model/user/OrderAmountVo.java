/*
 * Holds the price breakdown of an order as read from one JSON object: item total, order total,
 * import charge, shipping, points, promotion discounts and a flag for whether the import charge
 * applies. All values are copied once in the constructor; none is recomputed from the others.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderAmountVo implements Serializable {
	private boolean need_import_price;
	private double item_amount;
	private double order_amount;
	private double import_price_amount;
	private double shipping_fee;
	private double integral;
	private double promotion;
	private double act_promotion;

	/**
	 * Leaves every amount at 0.0 and the flag false, unlike the JSON constructor.
	 */
	public OrderAmountVo() {

	}

	public OrderAmountVo(JSONObject json) {
		// optDouble without a fallback returns NaN, not 0, when a key is missing or not numeric,
		// so any amount here can be NaN. For example, a response without shipping_fee gives a NaN
		// shipping fee.
		this.item_amount = json.optDouble("item_amount");
		this.order_amount = json.optDouble("order_amount");
		this.import_price_amount = json.optDouble("import_price_amount");
		this.shipping_fee = json.optDouble("shipping_fee");
		this.integral = json.optDouble("integral");
		this.promotion = json.optDouble("promotion");
		this.act_promotion = json.optDouble("act_promotion");
		// A missing or non-boolean value reads as false.
		this.need_import_price = json.optBoolean("need_import_price");
	}

	public boolean isNeed_import_price() {
		return need_import_price;
	}

	public void setNeed_import_price(boolean need_import_price) {
		this.need_import_price = need_import_price;
	}

	public double getItem_amount() {
		return item_amount;
	}

	public void setItem_amount(double item_amount) {
		this.item_amount = item_amount;
	}

	public double getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}

	public double getImport_price_amount() {
		return import_price_amount;
	}

	public void setImport_price_amount(double import_price_amount) {
		this.import_price_amount = import_price_amount;
	}

	public double getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(double shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public double getIntegral() {
		return integral;
	}

	public void setIntegral(double integral) {
		this.integral = integral;
	}

	public double getPromotion() {
		return promotion;
	}

	public void setPromotion(double promotion) {
		this.promotion = promotion;
	}

	public double getAct_promotion() {
		return act_promotion;
	}

	public void setAct_promotion(double act_promotion) {
		this.act_promotion = act_promotion;
	}

}
