/*
 * Splits a search response into three lists: recommended articles for the left column, goods for
 * the centre, and users for the right. The constructor reads data.article_list, data.goods_list
 * and data.user_list in that order, with no try block. A missing data or section object therefore
 * throws a NullPointerException to the caller, and sections after it are never read. Each list is
 * always created and stays empty when its array is missing or empty.
 */
package com.syrizo.kkshop.model.category;

import com.syrizo.kkshop.model.IndexDaRenItemVo;
import com.syrizo.kkshop.model.user.TagVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 搜索返回来的数据集
 */
public class SearchResultVo {
	private String mleftCount;
	private List<IndexDaRenItemVo> mLeftList; // 左侧红人推荐
	private List<GoodListVo> mCenterList; // 中间商品列表
	/**
	 * Holds the price list of the last goods item that had group prices.
	 */
	private List<GroupPriceVo> mPriceList; // 价格集合
	private List<SearchResultUserVo> mRightList; // 右侧用户列表

	public SearchResultVo() {
	}

	/**
	 * Every element of each array must be a JSON object, since optJSONObject returns null
	 * otherwise and the following calls on it throw.
	 */
	public SearchResultVo(JSONObject json) {
		JSONObject jsondata = json.optJSONObject("data");
		// 红人推荐
		JSONArray array = jsondata.optJSONObject("article_list").optJSONArray(
				"list");
		mLeftList = new ArrayList<IndexDaRenItemVo>();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				IndexDaRenItemVo vo = new IndexDaRenItemVo();
				JSONObject js = array.optJSONObject(i);
				vo.setId(js.optString("id"));
				vo.setTitle(js.optString("title"));
				vo.setCreate_time(js.optString("create_time"));
				vo.setCover_img(js.optString("cover_img"));
				if (js.has("is_like")) {
					vo.setIs_like(js.optString("is_like"));
				}
				vo.setLike_count(js.optString("like_count"));
				vo.setComment_count(js.optString("comment_count"));

				// author must be a JSON object on every article, or parsing throws.
				JSONObject jsauthor = js.optJSONObject("author");
				vo.setAuthor_id(jsauthor.optString("id"));
				vo.setAuthor_name(jsauthor.optString("name"));
				vo.setAuthor_avatar(jsauthor.optString("avatar"));

				// 标签
				JSONArray jsonTagsArray = js.optJSONArray("tags");
				// Each article gets its own tag list, set even when there are no tags, so the
				// article's list is empty rather than null.
				List<TagVo> tags = new ArrayList<TagVo>();
				TagVo tagvo = null;
				if (jsonTagsArray != null && jsonTagsArray.length() > 0) {
					for (int j = 0; j < jsonTagsArray.length(); j++) {
						JSONObject jstag = jsonTagsArray.optJSONObject(j);
						tagvo = new TagVo();
						tagvo.setId(jstag.optString("id"));
						tagvo.setName(jstag.optString("name"));
						tagvo.setType(jstag.optString("type"));
						tags.add(tagvo);
					}
				}
				vo.setTagList(tags);
				mLeftList.add(vo);
			}
		}

		// 商品
		JSONArray goodsArray = jsondata.optJSONObject("goods_list").optJSONArray(
				"list");
		mCenterList = new ArrayList<GoodListVo>();
		if (goodsArray != null && goodsArray.length() > 0) {
			for (int i = 0; i < goodsArray.length(); i++) {
				JSONObject jsongoods = goodsArray.optJSONObject(i);
				GoodListVo listvo = new GoodListVo();
				listvo.setId(jsongoods.optString("id"));
				listvo.setStock_id(jsongoods.optString("stock_id"));
				listvo.setName(jsongoods.optString("name"));
				listvo.setCategory_name(jsongoods.optString("category_name"));
				listvo.setShop_price(jsongoods.optString("shop_price"));
				listvo.setStore_num(jsongoods.optString("store_num"));
				listvo.setType(jsongoods.optString("type"));
				listvo.setImage(jsongoods.optString("image"));
				JSONObject is_free_json = jsongoods
						.optJSONObject("is_free_shipping_fee");
				if (is_free_json != null) {
					listvo.setIs_free(is_free_json.optString("is_free"));
				}
				// Unlike the active price, active_id is set unconditionally, so items without it
				// get an empty string instead of null.
				listvo.setIs_action(jsongoods.optString("active_id"));
				if (jsongoods.has("active_price")) {
					listvo.setActiviprice(jsongoods.optString("active_price"));
				}

				JSONArray groupArray = jsongoods.optJSONArray("group_price");
				if (groupArray != null && groupArray.length() > 0) {
					// A new list is built per item and also kept in mPriceList, so that field ends
					// up holding the last such list.
					mPriceList = new ArrayList<GroupPriceVo>();
					for (int j = 0; j < groupArray.length(); j++) {
						JSONObject jsongroup = groupArray.optJSONObject(j);
						GroupPriceVo vo = new GroupPriceVo();
						vo.setId(jsongroup.optString("id"));
						vo.setPrice(jsongroup.optString("price"));
						vo.setPrice_name(jsongroup.optString("price_name"));
						mPriceList.add(vo);
					}
					listvo.setPriceList(mPriceList);
				}
				mCenterList.add(listvo);
			}
		}

		// 用户
		JSONArray userArray = jsondata.optJSONObject("user_list").optJSONArray(
				"list");
		// Users carry only the summary fields read below; missing keys become empty strings.
		mRightList = new ArrayList<SearchResultUserVo>();
		if (userArray != null && userArray.length() > 0) {
			for (int j = 0; j < userArray.length(); j++) {
				JSONObject jsonuser = userArray.optJSONObject(j);
				SearchResultUserVo vo = new SearchResultUserVo();
				vo.setId(jsonuser.optString("id"));
				vo.setName(jsonuser.optString("name"));
				vo.setAvatar(jsonuser.optString("avatar"));
				vo.setBelike_count(jsonuser.optString("belike_count"));
				vo.setArticle_count(jsonuser.optString("article_count"));
				vo.setRelation(jsonuser.optString("relation"));
				mRightList.add(vo);
			}
		}
	}

	public String getMleftCount() {
		return mleftCount;
	}

	public void setMleftCount(String mleftCount) {
		this.mleftCount = mleftCount;
	}

	public List<IndexDaRenItemVo> getmLeftList() {
		return mLeftList;
	}

	public void setmLeftList(List<IndexDaRenItemVo> mLeftList) {
		this.mLeftList = mLeftList;
	}

	public List<GoodListVo> getmCenterList() {
		return mCenterList;
	}

	public void setmCenterList(List<GoodListVo> mCenterList) {
		this.mCenterList = mCenterList;
	}

	public List<SearchResultUserVo> getmRightList() {
		return mRightList;
	}

	public void setmRightList(List<SearchResultUserVo> mRightList) {
		this.mRightList = mRightList;
	}

}
