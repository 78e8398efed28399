/*
 * Parses the result of creating an order. The shared fields go to CommonVo first. The order
 * number, time, amount, shipping address and an optional dialog then come from the order part of
 * the payload. The wallet balance, password flag and allowed payment methods come from its "data"
 * object. The setters that have no getters carry values such as the chosen address and group-buy
 * ids, which callers fill in by hand.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.DialogVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreatOrderRsultVo extends CommonVo {
	private String order_no;
	private long create_time;
	private double amount;
	private UserAddressVo shipping_info;
	private double wallet_amount;
	private int is_password;
	private DialogVo dialogVo;
	private List<PaymentsVo> paymentsVoList;
	// Handed on by the confirm page when the order needs an address first.
	private List<UserAddressVo> address_list;
	private String address_id;
	private String product_common_id;
	private int buy_num;
	private int gfrom;
	private int active_id;
	private String groupbuy_group_id;
	
	public CreatOrderRsultVo(){}
	/**
	 * The order part is found by narrowing. With {"data":{"order_info":{...},"wallet":{...}}}, the
	 * order fields come from order_info and the wallet from data. With no order_info they come
	 * from data, and with no "data" key they are read from the root object.
	 */
	public CreatOrderRsultVo( JSONObject jsonObject ) {
		super(jsonObject);
		// json keeps the "data" object after jsonObject is narrowed, because wallet and payments
		// are read from it and not from order_info.
		JSONObject json = null;
		if(jsonObject.has("data")){
			json = jsonObject.optJSONObject("data");
			jsonObject = jsonObject.optJSONObject("data");
			if(jsonObject != null){
				if(jsonObject.optJSONObject("order_info") != null){
					jsonObject = jsonObject.optJSONObject("order_info");
				}
				// The dialog is looked up in order_info when present, otherwise in data, and never
				// in the root, so it stays null without a "data" key.
				JSONObject dialogJson = jsonObject.optJSONObject("dialog");
				if(dialogJson!=null)
					dialogVo = new DialogVo(dialogJson);
			}
		}
		// jsonObject is null here only when "data" exists but is not an object; the order fields
		// then keep their defaults.
		if(jsonObject != null){
			order_no = jsonObject.optString("order_no");
			create_time = jsonObject.optLong("create_time");
			amount = jsonObject.optDouble("amount");
			if(jsonObject.optJSONObject("shipping_info") != null){
				shipping_info = new UserAddressVo( jsonObject.optJSONObject("shipping_info"),0);
			}
		}
		if(json != null && json.optJSONObject("wallet") != null){
			JSONObject object = json.optJSONObject("wallet");
			wallet_amount = object.optDouble("amount");
			is_password = object.optInt("is_password");
		}
		if(json != null && json.optJSONArray("allow_payments") != null){
			JSONArray array = json.optJSONArray("allow_payments");
			// paymentsVoList stays null, not empty, when the response has no allow_payments array.
			paymentsVoList = new ArrayList<>();
			for(int i = 0;i < array.length(); i++){
				JSONObject object = array.optJSONObject(i);
				PaymentsVo mPaymentsVo = new PaymentsVo(object);
				paymentsVoList.add(mPaymentsVo);
			}
		}
		
	}
	
	public List<PaymentsVo> getPaymentsVoList() {
		return paymentsVoList;
	}
	public void setPaymentsVoList(List<PaymentsVo> paymentsVoList) {
		this.paymentsVoList = paymentsVoList;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public UserAddressVo getShipping_info() {
		return shipping_info;
	}
	public void setShipping_info(UserAddressVo shipping_info) {
		this.shipping_info = shipping_info;
	}
	public double getWallet_amount() {
		return wallet_amount;
	}
	public void setWallet_amount(double wallet_amount) {
		this.wallet_amount = wallet_amount;
	}

	public int getIs_password() {
		return is_password;
	}
	public void setIs_password(int is_password) {
		this.is_password = is_password;
	}
	
	public DialogVo getDialogVo() {
		return dialogVo;
	}
	public void setDialogVo(DialogVo dialogVo) {
		this.dialogVo = dialogVo;
	}

	public void setAddress_list(List<UserAddressVo> address_list) {
		this.address_list = address_list;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public void setProduct_common_id(String product_common_id) {
		this.product_common_id = product_common_id;
	}
	public void setBuy_num(int buy_num) {
		this.buy_num = buy_num;
	}
	public void setGfrom(int gfrom) {
		this.gfrom = gfrom;
	}
	public void setActive_id(int active_id) {
		this.active_id = active_id;
	}
	public void setGroupbuy_group_id(String groupbuy_group_id) {
		this.groupbuy_group_id = groupbuy_group_id;
	}

}
