/*
 * Turns a group-buy order response into a flat value object for display. The JSON constructor
 * reads everything from the response's "data" object: the status, time and participant-count
 * fields, an optional share block, a participants array that becomes ParticipantsVo entries, and a
 * recommend array that becomes RecommendVo entries. Any exception during parsing is printed and
 * swallowed, so a partly read response leaves the later fields at their defaults. The no-argument
 * constructor and the setters allow the same object to be built by hand.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.home.RecommendVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupOrderCompleteVo implements Serializable{
	
	private String status;
	private String create_time;
	private String end_time;
	private String required_number_of_participants;
	private String participants_number;
	private int remaining_participants_number;
	private int remaining_time;
	/**
	 * Stays null, not empty, unless the response carries a "participants" array, so callers must
	 * check for null.
	 */
	private List<ParticipantsVo> participantsVoList = null;
	/**
	 * Like the participants list, this stays null unless a "recommend" array is present.
	 */
	private List<RecommendVo> recommendVoList;
	private String sharecontent;
	private String shareimg;
	private String sharetitle;
	private String sharelink;

	public GroupOrderCompleteVo(){
		
	}
	public GroupOrderCompleteVo(JSONObject json){
		try {
			// If "data" is missing or not an object, result is null and the next line throws a
			// NullPointerException, which the catch below absorbs, leaving every field at its
			// default.
			JSONObject result = json.optJSONObject("data");
			this.status = result.optString("status");
			this.create_time = result.optString("create_time");
			this.end_time = result.optString("end_time");
			this.required_number_of_participants = result.optString("required_number_of_participants");
			this.participants_number = result.optString("participants_number");
			// optInt yields 0 when the key is missing or not numeric, so 0 remaining participants
			// can also mean the value was absent.
			this.remaining_participants_number = result.optInt("remaining_participants_number");
			this.remaining_time = result.optInt("remaining_time");
			// The four share fields are set only when share_button is an object; otherwise they
			// stay null, while a key missing inside it gives an empty string.
			if(result.has("share_button")){
				JSONObject share_button=result.optJSONObject("share_button");
				if(share_button!=null){
					sharecontent = share_button.optString("content");
					shareimg = share_button.optString("img");
					sharelink = share_button.optString("link");
					sharetitle = share_button.optString("title");
				}
			}
			if (result.has("participants")) {
				JSONArray participants = result.optJSONArray("participants");
				if (participants != null) {
					participantsVoList = new ArrayList<ParticipantsVo>();
					for (int i = 0; i < participants.length(); i++) {
						JSONObject jsonobject = participants.optJSONObject(i);
						// A ParticipantsVo is added even for a non-object entry, so the list
						// length always matches the array: three entries with one null give three
						// items, one of them blank.
						ParticipantsVo participantsVo = new ParticipantsVo();
						if (jsonobject != null) {
							participantsVo.setId(jsonobject.optString("id"));
							participantsVo.setAvatar(jsonobject.optString("avatar"));
							participantsVo.setName(jsonobject.optString("name"));
						}
						participantsVoList.add(participantsVo);
					}
				}
			}
			if (result.has("recommend")) {
				JSONArray recommend = result.optJSONArray("recommend");
				if (recommend != null) {
					recommendVoList = new ArrayList<RecommendVo>();
					for (int i = 0; i < recommend.length(); i++) {
						RecommendVo recommendVo = new RecommendVo();
						JSONObject recommenItem = recommend.optJSONObject(i);
						// Unlike participants, non-object recommend entries are skipped, so this
						// list can be shorter than the array.
						if (recommenItem == null) {
							continue;
						}
						recommendVo.setRequired_number_of_participants(recommenItem.optString("required_number_of_participants"));
						recommendVo.setStock_id(recommenItem.optString("stock_id"));
						recommendVo.setActive_id(recommenItem.optString("active_id"));
						// The response key is "good_name", not "goods_name".
						recommendVo.setGoods_name(recommenItem.optString("good_name"));
						recommendVo.setGood_description(recommenItem.optString("good_description"));
						recommendVo.setPromotion(recommenItem.optString("promotion"));
						recommendVo.setShop_price(recommenItem.optString("shop_price"));
						if(recommenItem.has("image")){
							if(recommenItem.optJSONObject("image")!=null){
								JSONObject image = recommenItem.optJSONObject("image");
								if(image.has("photo")){
									// Only the first photo is used: for photo ["a","b"] the good
									// photo becomes "a". An empty or missing array leaves it
									// unset.
									if(image.optJSONArray("photo")!=null&&image.optJSONArray("photo").length()>0){
										recommendVo.setGood_photo(image.optJSONArray("photo").optString(0));
									}
								}
							}
						}
						recommendVoList.add(recommendVo);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the stored list itself, so changes the caller makes are seen by this object.
	 */
	public List<RecommendVo> getRecommendVoList() {
		return recommendVoList;
	}

	public void setRecommendVoList(List<RecommendVo> recommendVoList) {
		this.recommendVoList = recommendVoList;
	}

	public String getSharelink() {
		return sharelink;
	}

	public void setSharelink(String sharelink) {
		this.sharelink = sharelink;
	}

	public String getShareimg() {
		return shareimg;
	}

	public void setShareimg(String shareimg) {
		this.shareimg = shareimg;
	}

	public String getSharetitle() {
		return sharetitle;
	}

	public void setSharetitle(String sharetitle) {
		this.sharetitle = sharetitle;
	}

	public String getSharecontent() {
		return sharecontent;
	}

	public void setSharecontent(String sharecontent) {
		this.sharecontent = sharecontent;
	}

	public List<ParticipantsVo> getParticipantsVoList() {
		return participantsVoList;
	}

	public void setParticipantsVoList(List<ParticipantsVo> participantsVoList) {
		this.participantsVoList = participantsVoList;
	}

	public int getRemaining_time() {
		return remaining_time;
	}

	public void setRemaining_time(int remaining_time) {
		this.remaining_time = remaining_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getRequired_number_of_participants() {
		return required_number_of_participants;
	}

	public void setRequired_number_of_participants(
			String required_number_of_participants) {
		this.required_number_of_participants = required_number_of_participants;
	}

	public String getParticipants_number() {
		return participants_number;
	}

	public void setParticipants_number(String participants_number) {
		this.participants_number = participants_number;
	}

	public int getRemaining_participants_number() {
		return remaining_participants_number;
	}

	public void setRemaining_participants_number(int remaining_participants_number) {
		this.remaining_participants_number = remaining_participants_number;
	}
}
