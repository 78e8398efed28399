/*
 * Parses a return request from JSON into a two-level structure built from this one class. The top
 * object keeps the request fields (id, order number and three times) and an mList with one child
 * per goodsDetail entry. Each child carries only the goods-detail fields plus the parent's id. The
 * parent's own goodsDetail_* fields stay null, and children get no order number, times or mList.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReturnGoodVo implements Serializable {
	/**
	 * id and order_no are public, so they can be read and written without the accessors.
	 */
	public String id;// 详情ID
	public String order_no; // 订单号
	private String create_time; // 申请时间
	private String accept_time; // 受理时间
	private String finish_time; // 完成时间

	private String goodsDetail_pullbackStatus; // 是否退货
	private String goodsDetail_pullback_id; // 退货商品ID
	private String goodsDetail_goods_id; // 商品id
	private String goodsDetail_goods_name; // 商品名字
	private String goodsDetail_qty; // 退货商品数量
	private String goodsDetail_spec; // 商品规格
	private String goodsDetail_url; // 商品url。即超链接
	private String goodsDetail_pic; // 商品图片链接
	/**
	 * Empty, never null, after the JSON constructor; children built inside it keep this field
	 * null.
	 */
	private List<ReturnGoodVo> mList;

	public ReturnGoodVo() {
	}

	/**
	 * jsonObject must be non-null. Only goodsDetail is nested; an absent, empty or non-array
	 * goodsDetail leaves mList empty.
	 */
	public ReturnGoodVo(JSONObject jsonObject) {

		this.id = jsonObject.optString("id");
		this.order_no = jsonObject.optString("order_no");
		this.create_time = jsonObject.optString("create_time");
		this.accept_time = jsonObject.optString("accept_time");
		this.finish_time = jsonObject.optString("finish_time");
		JSONArray jsonArr = jsonObject.optJSONArray("goodsDetail");
		mList = new ArrayList<ReturnGoodVo>();
		if (jsonArr != null && jsonArr.length() > 0) {
			for (int i = 0; i < jsonArr.length(); i++) {
				// Each child is made with the no-argument constructor, so it holds nothing except
				// the values set just below. Example: two goodsDetail entries and parent id "9"
				// yield two children, both with id "9" and each with its own goods_id, qty and the
				// rest.
				ReturnGoodVo entity = new ReturnGoodVo();
				// Each goodsDetail slot must be a JSON object: optJSONObject returns null for
				// anything else, and the calls below dereference the result.
				JSONObject jsonDetailObj = jsonArr.optJSONObject(i);

				entity.setGoodsDetail_pullbackStatus(jsonDetailObj
						.optString("pullbackStatus"));
				entity.setGoodsDetail_pullback_id(jsonDetailObj
						.optString("pullback_id"));
				entity.setGoodsDetail_goods_id(jsonDetailObj
						.optString("goods_id"));
				entity.setGoodsDetail_goods_name(jsonDetailObj
						.optString("goods_name"));

				// qty, like every other field here, is kept as a string, so a numeric quantity
				// arrives as its text.
				entity.setGoodsDetail_qty(jsonDetailObj.optString("qty"));
				entity.setGoodsDetail_spec(jsonDetailObj.optString("spec"));
				entity.setGoodsDetail_url(jsonDetailObj.optString("url"));
				entity.setGoodsDetail_pic(jsonDetailObj.optString("pic"));
				// The child's id is copied from the outer object, not read from the detail entry,
				// so every child shares the parent's id.
				entity.setId(jsonObject.optString("id"));

				mList.add(entity);

			}
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getAccept_time() {
		return accept_time;
	}

	public void setAccept_time(String accept_time) {
		this.accept_time = accept_time;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public String getGoodsDetail_pullbackStatus() {
		return goodsDetail_pullbackStatus;
	}

	public void setGoodsDetail_pullbackStatus(String goodsDetail_pullbackStatus) {
		this.goodsDetail_pullbackStatus = goodsDetail_pullbackStatus;
	}

	public String getGoodsDetail_pullback_id() {
		return goodsDetail_pullback_id;
	}

	public void setGoodsDetail_pullback_id(String goodsDetail_pullback_id) {
		this.goodsDetail_pullback_id = goodsDetail_pullback_id;
	}

	public String getGoodsDetail_goods_id() {
		return goodsDetail_goods_id;
	}

	public void setGoodsDetail_goods_id(String goodsDetail_goods_id) {
		this.goodsDetail_goods_id = goodsDetail_goods_id;
	}

	public String getGoodsDetail_goods_name() {
		return goodsDetail_goods_name;
	}

	public void setGoodsDetail_goods_name(String goodsDetail_goods_name) {
		this.goodsDetail_goods_name = goodsDetail_goods_name;
	}

	public String getGoodsDetail_qty() {
		return goodsDetail_qty;
	}

	public void setGoodsDetail_qty(String goodsDetail_qty) {
		this.goodsDetail_qty = goodsDetail_qty;
	}

	public String getGoodsDetail_spec() {
		return goodsDetail_spec;
	}

	public void setGoodsDetail_spec(String goodsDetail_spec) {
		this.goodsDetail_spec = goodsDetail_spec;
	}

	public String getGoodsDetail_url() {
		return goodsDetail_url;
	}

	public void setGoodsDetail_url(String goodsDetail_url) {
		this.goodsDetail_url = goodsDetail_url;
	}

	public String getGoodsDetail_pic() {
		return goodsDetail_pic;
	}

	public void setGoodsDetail_pic(String goodsDetail_pic) {
		this.goodsDetail_pic = goodsDetail_pic;
	}

	public List<ReturnGoodVo> getmList() {
		return mList;
	}

	public void setmList(List<ReturnGoodVo> mList) {
		this.mList = mList;
	}

}
