/*
 * Holds one group price entry: a price with its label, plus an id, a group id and a spec id. It is
 * built from JSON or filled through setters.
 */
package com.syrizo.kkshop.model.category;

import java.io.Serializable;

import org.json.JSONObject;

/*
 * 价格区间
 * */
public class GroupPriceVo implements Serializable {

	private String id; // 价格区间id
	private String price; // 价格
	private String price_name; // 区间价格描述
	private String group_id; // 价格区间id
	private String spec_id; // 规格id

	public GroupPriceVo() {
	}

	/**
	 * When the group_id key is absent, the id is copied into group_id. So an entry with id 7 and
	 * no group_id gets group_id "7", while a present but empty group_id stays empty.
	 */
	public GroupPriceVo(JSONObject json, int i) {
		id = json.optString("id");
		price = json.optString("price");
		price_name = json.optString("price_name");
		spec_id = json.optString("spec_id");
		group_id = json.optString("group_id");
		// 没有group_id时用id代替
		if (!json.has("group_id")) {
			group_id = json.optString("id");
		}
	}

	/**
	 * Reads the same fields as the other constructor but without the group_id fallback, so a
	 * missing group_id becomes an empty string.
	 */
	public GroupPriceVo(JSONObject json) {
		if (json.optString("price") != null) {
			id = json.optString("id");
			price = json.optString("price");
			price_name = json.optString("price_name");
			spec_id = json.optString("spec_id");
			group_id = json.optString("group_id");
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice_name() {
		return price_name;
	}

	public void setPrice_name(String price_name) {
		this.price_name = price_name;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getSpec_id() {
		return spec_id;
	}

	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}

}
