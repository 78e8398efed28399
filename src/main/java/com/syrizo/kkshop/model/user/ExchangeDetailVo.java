/*
 * Reads an exchange-detail response, taking seat data and the details of a catering item out of
 * its "data" object. Seat names become a list, while the catering array is flattened into single
 * fields, so each later entry overwrites the earlier ones.
 */
package com.syrizo.kkshop.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeDetailVo {
	private List<String>seatList;
	private String seatUrl;
	private String stores_id;
	private String name;
	private String spec_id;
	private String attrs;
	private String imageUrl;
	private int seatWidth;
	private int seatHeight;
	
	public ExchangeDetailVo(){}
	
	/**
	 * Expects a "data" object in json, because its fields are read from that object directly.
	 */
	public ExchangeDetailVo(JSONObject json){
		JSONObject data = json.optJSONObject("data");
		JSONArray seats = data.optJSONArray("seats");
		// seatList stays null, not empty, when "seats" is missing or has no entries.
		if(seats != null && seats.length() > 0){
			seatList = new ArrayList<String>();
			for(int i = 0; i < seats.length(); i++){
				seatList.add(seats.optString(i));
			}
		}
		if(data.has("seat_url")){
			seatUrl = data.optString("seat_url");
		}
		seatWidth = data.optInt("seats_image_width");
		seatHeight = data.optInt("seats_image_height");
		JSONArray caterings = data.optJSONArray("caterings");
		if(caterings != null && caterings.length() > 0){
			// With two caterings, stores_id, name and imageUrl (read from "res_id") end with the
			// second entry's values. spec_id and attrs likewise keep the last spec id and the last
			// attrs "values", and they keep an earlier entry's value when a later entry has none.
			for(int i = 0; i < caterings.length(); i++){
				JSONObject object =  caterings.optJSONObject(i);
				stores_id = object.optString("stores_id");
				imageUrl = object.optString("res_id");
				name = object.optString("name");
				JSONArray specs = object.optJSONArray("specs");
				if(specs != null && specs.length() > 0){
					for(int j = 0; j <specs.length(); j++){
						spec_id = specs.optJSONObject(j).optString("id");
					}
				}
				JSONArray attr = object.optJSONArray("attrs");
				if(attr != null && attr.length() > 0){
					for(int j = 0; j <attr.length(); j++){
						attrs = attr.optJSONObject(j).optString("values");
					}
				}
			}
		}
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public List<String> getSeatList() {
		return seatList;
	}

	public String getSeatUrl() {
		return seatUrl;
	}
	
	public String getStores_id() {
		return stores_id;
	}

	public void setStores_id(String stores_id) {
		this.stores_id = stores_id;
	}

	public String getSpec_id() {
		return spec_id;
	}

	public String getAttrs() {
		return attrs;
	}

	public void setAttrs(String attrs) {
		this.attrs = attrs;
	}

	public int getSeatWidth() {
		return seatWidth;
	}

	public int getSeatHeight() {
		return seatHeight;
	}

}
