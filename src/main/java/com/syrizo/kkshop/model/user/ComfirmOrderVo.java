/*
 * Holds the data for an order-confirmation screen: prices and fees, the cart entry, coupons,
 * shipping options and addresses. Two constructors parse the response in different shapes. The
 * one-argument form hands the cart object whole to CartGood and builds coupons and addresses with
 * a flag of 0. The two-argument form assembles the cart from its "stocks" array itself, also reads
 * integral_amount, uses the one-argument UserCouponVo constructor and passes an address flag of 1.
 * Both leave every list non-null, and callers read the result through the getters.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.GoodVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComfirmOrderVo implements Serializable {

	private double free_import_price_upper_limit;
	private String beyond_import_price_message;
	private int goods_type;
	private int count;
	private double shipping_fee;
	private double amount;
	private double import_price;
	private double order_amount;
	private double promotion;
	private String act_name;
	private double act_promotion;
	/**
	 * 是否需要订单处理费用
	 */
	private boolean need_import_price;
	/**
	 *购物车商品列表
	 */
	private List<CartGood> cartGoods;
	/**
	 * 礼品列表
	 */
	private List<UserCouponVo> coupons;
	/**
	 * 配送方式列表
	 */
	private List<Shipping> shipping_list;
	/**
	 * 地址管理
	 */
	private List<UserAddressVo> address_list;
	/**
	 * Kept as the raw string from the response and filled only by the two-argument constructor;
	 * the one-argument constructor leaves it null.
	 */
	private String integral_amount;
	public ComfirmOrderVo() {}
	/**
	 * Expects the cart as one object under "cart_goods", not an array, so cartGoods ends with no
	 * entry when that key is missing and with one entry otherwise.
	 */
	public ComfirmOrderVo(JSONObject json){
		
		// The double fields are read with optDouble, so a key missing from the response leaves NaN
		// rather than 0, while the int fields fall back to 0.
		free_import_price_upper_limit = json.optDouble("free_import_price_upper_limit");
		beyond_import_price_message = json.optString("beyond_import_price_message");
		goods_type = json.optInt("goods_type");
		count = json.optInt("count");
		shipping_fee = json.optDouble("shipping_fee");
		amount = json.optDouble("amount");
		import_price = json.optDouble("import_price");
		order_amount = json.optDouble("order_amount");
		promotion = json.optDouble("promotion");
		act_name = json.optString("act_name");
		act_promotion = json.optDouble("act_promotion");
		// need_import_price is read only here; the two-argument constructor never sets it, so it
		// stays false on that path.
		need_import_price=json.optBoolean("need_import_price");
		cartGoods = new ArrayList<CartGood>();
		JSONObject cartGoodsObject = json.optJSONObject("cart_goods");
		if(cartGoodsObject!=null){
			CartGood cartGood = new CartGood(cartGoodsObject);
			cartGoods.add(cartGood);
		}
		
		
		JSONArray jsonArray1 = json.optJSONArray("coupons");
		coupons = new ArrayList<UserCouponVo>();
		if(jsonArray1!=null){
			int num = jsonArray1.length();
			for(int i =0;i<num;i++){
				// The second argument 0 selects a UserCouponVo overload whose meaning lives in
				// that class; the two-argument path below calls the one-argument form instead.
				UserCouponVo gOUponVo = new UserCouponVo(jsonArray1.optJSONObject(i),0);
				coupons.add(gOUponVo);
			}
		}
		
		
		JSONArray jsonArray2 = json.optJSONArray("shipping_list");
		shipping_list = new ArrayList<Shipping>();
		if(jsonArray2!=null){
			int num = jsonArray2.length();
			for(int i =0;i<num;i++){
				Shipping shipping = new Shipping(jsonArray2.optJSONObject(i));
				shipping_list.add(shipping);
			}
		}
		
		JSONArray jsonArray3 = json.optJSONArray("address_list");
		address_list = new ArrayList<UserAddressVo>();
		if(jsonArray3!=null){
			int num = jsonArray3.length();
			for(int i =0;i<num;i++){
				UserAddressVo userAddressVo = new UserAddressVo(jsonArray3.optJSONObject(i),0);
				address_list.add(userAddressVo);
			}
		}
	}
	
	
	/**
	 * The type argument is never read; it only selects this overload, which builds the cart by
	 * hand instead of passing the object to CartGood's JSON constructor.
	 */
	public ComfirmOrderVo(JSONObject json,int type){
		
		free_import_price_upper_limit = json.optDouble("free_import_price_upper_limit");
		beyond_import_price_message = json.optString("beyond_import_price_message");
		goods_type = json.optInt("goods_type");
		count = json.optInt("count");
		shipping_fee = json.optDouble("shipping_fee");
		amount = json.optDouble("amount");
		import_price = json.optDouble("import_price");
		order_amount = json.optDouble("order_amount");
		promotion = json.optDouble("promotion");
		act_name = json.optString("act_name");
		act_promotion = json.optDouble("act_promotion");
		cartGoods = new ArrayList<CartGood>();
		JSONObject cartGoodsObject = json.optJSONObject("cart_goods");
		// A CartGood is always added, even when "cart_goods" or its "stocks" array is missing, so
		// cartGoods here holds exactly one entry whose goods list may be empty.
		CartGood cartGood = new CartGood();
		List<GoodVo> goods = new ArrayList<GoodVo>();
		// Checks for a missing "cart_goods" object first, so the stocks lookup is never made on
		// null.
		JSONArray ja = cartGoodsObject != null ? cartGoodsObject.optJSONArray("stocks") : null;
		if (ja != null && ja.length() > 0) {
			for (int i = 0; i < ja.length(); i++) {
				GoodVo goodVo = null;
				// Each stock maps to a GoodVo: goods_id becomes the id, "img" the image and
				// "pay_integral" the integral. For example, {"goods_id":7,"qty":2} gives id 7 and
				// qty 2, with NaN for the missing sale and import prices.
				JSONObject object = ja.optJSONObject(i);
				goodVo = new GoodVo();
				goodVo.setId(object.optInt("goods_id"));
				goodVo.setStock_id(object.optInt("stock_id"));
				goodVo.setQty(object.optInt("qty"));
				goodVo.setName(object.optString("name"));
				goodVo.setSale_price(object.optDouble("sale_price"));
				goodVo.setImport_price(object.optDouble("import_price"));
				goodVo.setImage(object.optString("img"));
				goodVo.setIntegral(object.optDouble("pay_integral"));
				goods.add(goodVo);
			}
			
		}
		//支持积分
		integral_amount = json.optString("integral_amount");
		cartGood.setGoods(goods);
		cartGoods.add(cartGood);
		
		
		JSONArray jsonArray1 = json.optJSONArray("coupons");
		coupons = new ArrayList<UserCouponVo>();
		if(jsonArray1!=null){
			int num = jsonArray1.length();
			for(int i =0;i<num;i++){
				UserCouponVo gOUponVo = new UserCouponVo(jsonArray1.optJSONObject(i));
				coupons.add(gOUponVo);
			}
		}
		
		
		JSONArray jsonArray2 = json.optJSONArray("shipping_list");
		shipping_list = new ArrayList<Shipping>();
		if(jsonArray2!=null){
			int num = jsonArray2.length();
			for(int i =0;i<num;i++){
				Shipping shipping = new Shipping(jsonArray2.optJSONObject(i));
				shipping_list.add(shipping);
			}
		}
		
		JSONArray jsonArray3 = json.optJSONArray("address_list");
		address_list = new ArrayList<UserAddressVo>();
		if(jsonArray3!=null){
			int num = jsonArray3.length();
			for(int i =0;i<num;i++){
				// Addresses here use flag 1 where the one-argument constructor passes 0; what the
				// flag changes is decided inside UserAddressVo.
				UserAddressVo userAddressVo = new UserAddressVo(jsonArray3.optJSONObject(i),1);
				address_list.add(userAddressVo);
			}
		}
	}
	/**
	 * Returns the field itself, so changes the caller makes to the list show in this object; there
	 * is no matching setter.
	 */
	public List<CartGood> getCartGoods() {
		return cartGoods;
	}
	public double getFree_import_price_upper_limit() {
		return free_import_price_upper_limit;
	}
	public void setFree_import_price_upper_limit(
			double free_import_price_upper_limit) {
		this.free_import_price_upper_limit = free_import_price_upper_limit;
	}

	public String getBeyond_import_price_message() {
		return beyond_import_price_message;
	}
	
	

	public void setBeyond_import_price_message(String beyond_import_price_message) {
		this.beyond_import_price_message = beyond_import_price_message;
	}

	public int getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(double shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public double getAmount() {
		return amount;
	}

	public boolean isNeed_import_price() {
		return need_import_price;
	}

	public void setNeed_import_price(boolean need_import_price) {
		this.need_import_price = need_import_price;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getImport_price() {
		return import_price;
	}

	public void setImport_price(double import_price) {
		this.import_price = import_price;
	}

	public double getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}

	public double getPromotion() {
		return promotion;
	}

	public void setPromotion(double promotion) {
		this.promotion = promotion;
	}

	public String getAct_name() {
		return act_name;
	}

	public void setAct_name(String act_name) {
		this.act_name = act_name;
	}

	public double getAct_promotion() {
		return act_promotion;
	}

	public void setAct_promotion(double act_promotion) {
		this.act_promotion = act_promotion;
	}

	public String getIntegral_amount() {
		return integral_amount;
	}

	public void setIntegral_amount(String integral_amount) {
		this.integral_amount = integral_amount;
	}

	public List<UserAddressVo> getAddress_list() {
		return address_list;
	}

	public void setAddress_list(List<UserAddressVo> address_list) {
		this.address_list = address_list;
	}

	public List<Shipping> getShipping_list() {
		return shipping_list;
	}

	public void setShipping_list(List<Shipping> shipping_list) {
		this.shipping_list = shipping_list;
	}

	public List<UserCouponVo> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<UserCouponVo> coupons) {
		this.coupons = coupons;
	}
	
}
