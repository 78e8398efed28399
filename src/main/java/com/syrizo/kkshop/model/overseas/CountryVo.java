/*
 * Builds a country tag detail page model from one JSON response. The "tag" block supplies identity
 * fields and a nested country object. Three sections, goods_list, follower_list and article_list,
 * each contribute a "count" and a "list" array. The response also supplies a category array and a
 * top-level carousel array. The constructor keeps the raw section objects and fills typed lists
 * through setList, which reflectively calls each target type's (JSONObject) constructor. The
 * fields last, page, perpage, tags, cates and cates2 are set only through their setters.
 */
package com.syrizo.kkshop.model.overseas;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.FollowerVo;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.category.CatesVo;
import com.syrizo.kkshop.model.user.StrategySummary;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryVo implements Serializable {
	private String id;

	/**
	 * Raw tag object from the response, null when the response has none.
	 */
	private JSONObject tag;

	private String name;
	private String logo_square;
	private String logo_rectangle;//大图
	/**
	 * Raw section object, read for its "count" and "list" in the constructor. getGoods_list
	 * returns the parsed goodslist, not this object.
	 */
	private JSONObject goods_list;//商品列表值；
	private JSONObject follower_list;//意见领袖列表
	private JSONObject article_list;//攻略列表
	private JSONObject carousel_List;//轮播图
	private JSONObject country;
	private String background;
	/**
	 * Filled with optInt, so it stays 0 when the country object or its "id" is missing.
	 */
	private int country_id;
	private String country_name;
	private String country_name_en;
	private String country_thumb;

	/**
	 * Read from the tag object itself, not from its country.
	 */
	private String is_followed;

	private String last;
	private String page;
	private String perpage;
	private String tags;
	private String cates;
	private String cates2;

	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
	}

	public String getIs_followed() {
		return is_followed;
	}

	public void setIs_followed(String is_followed) {
		this.is_followed = is_followed;
	}

	public void setGoods_list(JSONObject goods_list) {
		this.goods_list = goods_list;
	}

	public String getCates() {
		return cates;
	}

	public String getCates2() {
		return cates2;
	}

	public void setCates2(String cates2) {
		this.cates2 = cates2;
	}

	public void setCates(String cates) {
		this.cates = cates;
	}

	/**
	 * Read as strings from each section's "count" key, and null when that section is absent.
	 */
	private String goods_list_count;
	private String follower_list_count;
	private String article_list_count;

	public String getGoods_list_count() {
		return goods_list_count;
	}

	public void setGoods_list_count(String goods_list_count) {
		this.goods_list_count = goods_list_count;
	}

	public String getFollower_list_count() {
		return follower_list_count;
	}

	public void setFollower_list_count(String follower_list_count) {
		this.follower_list_count = follower_list_count;
	}

	public String getArticle_list_count() {
		return article_list_count;
	}

	public void setArticle_list_count(String article_list_count) {
		this.article_list_count = article_list_count;
	}

	public List<StrategySummary> getArticlelist() {
		return articlelist;
	}

	public void setArticlelist(List<StrategySummary> articlelist) {
		this.articlelist = articlelist;
	}

	public String getPage() {
		return page;
	}

	public String getPerpage() {
		return perpage;
	}

	public void setPerpage(String perpage) {
		this.perpage = perpage;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo_square() {
		return logo_square;
	}

	public void setLogo_square(String logo_square) {
		this.logo_square = logo_square;
	}

	public String getLogo_rectangle() {
		return logo_rectangle;
	}

	public void setLogo_rectangle(String logo_rectangle) {
		this.logo_rectangle = logo_rectangle;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public JSONObject getCountry() {
		return country;
	}

	public void setCountry(JSONObject country) {
		this.country = country;
	}

	public int getCountry_id() {
		return country_id;
	}

	public void setCountry_id(int country_id) {
		this.country_id = country_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getCountry_name_en() {
		return country_name_en;
	}

	public void setCountry_name_en(String country_name_en) {
		this.country_name_en = country_name_en;
	}

	/**
	 * All five lists are created in the JSON constructor and are null after the no-arg
	 * constructor.
	 */
	private List<CatesVo> catesVoList;//查询到的cates列表；
	private List<GoodVo> goodslist;//查询到的商品列表
	private List<FollowerVo> followerlist;//关注数据；
	private List<StrategySummary> articlelist;//攻略；
	private List<CarouselVo> carousellist;//轮播广告；

	public CountryVo() {

	}

	public List<FollowerVo> getFollowerlist() {
		return followerlist;
	}

	public void setFollowerlist(List<FollowerVo> followerlist) {
		this.followerlist = followerlist;
	}

	/**
	 * Returns the same list as getGoodslist.
	 */
	public List<GoodVo> getGoods_list() {
		return goodslist;
	}

	public void setGoodslist(List<GoodVo> list) {
		this.goodslist = list;
	}

	public String getCountry_thumb() {
		return country_thumb;
	}

	public void setCountry_thumb(String country_thumb) {
		this.country_thumb = country_thumb;
	}

	public JSONObject getTag() {
		return tag;
	}

	public void setTag(JSONObject tag) {
		this.tag = tag;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public List<CatesVo> getCatesVoList() {
		return catesVoList;
	}

	public void setCatesVoList(List<CatesVo> catesVoList) {
		this.catesVoList = catesVoList;
	}

	public List<GoodVo> getGoodslist() {
		return goodslist;
	}

	public List<CarouselVo> getCarousellist() {
		return carousellist;
	}

	public void setCarousellist(List<CarouselVo> carousellist) {
		this.carousellist = carousellist;
	}

	/**
	 * Parsing runs in this order: tag identity, raw sections with their counts, categories, then
	 * the typed lists. The lists must exist before setList runs, because setList only adds to
	 * them.
	 */
	public CountryVo(JSONObject json) {
		this.tag = json.optJSONObject("tag");

		// Without a tag object, id, name, logos, background, country fields and is_followed all
		// stay at their defaults.
		if (tag != null) {
			this.id = tag.optString("id");
			this.name = tag.optString("name");
			this.logo_square = tag.optString("logo_square");
			this.logo_rectangle = tag.optString("logo_rectangle");
			this.background = tag.optString("background");
			this.country = tag.optJSONObject("country");

			if (country != null) {
				this.country_id = country.optInt("id");
				this.country_name = country.optString("name");
				this.country_name_en = country.optString("name_en");
				this.country_thumb = country.optString("thumb");
			}
			this.is_followed = tag.optString("is_followed");
		}


		goods_list = json.optJSONObject("goods_list");
		follower_list = json.optJSONObject("follower_list");
		article_list = json.optJSONObject("article_list");

		if(article_list!=null){
			article_list_count = article_list.optString("count");
		}
		if(follower_list!=null){
			follower_list_count = follower_list.optString("count");
		}
		if(goods_list!=null){
			goods_list_count = goods_list.optString("count");
		}
		// 分类列表的值
		JSONArray cate_jsonarray = json.optJSONArray("cates_list");

		// The first entry is always the synthetic "全部产品" category with id "-1". For example, a
		// cates_list of 3 gives 4 entries, with the real categories at indexes 1 to 3.
		catesVoList = new ArrayList<CatesVo>();

		// 添加“全部产品”分类
		CatesVo catesVo0 = new CatesVo();
		catesVo0.setName("全部产品");
		catesVo0.setId("-1");
		catesVoList.add(catesVo0);
		if (cate_jsonarray != null) {
			CatesVo catesVo;
			for (int i = 0; i < cate_jsonarray.length(); i++) {
				// Each element is passed to CatesVo's JSONObject constructor as returned by
				// optJSONObject, which may be null for non-object elements.
				catesVo = new CatesVo(cate_jsonarray.optJSONObject(i));
				catesVoList.add(catesVo);
			}
		}

		goodslist = new ArrayList<>();
		followerlist = new ArrayList<>();
		articlelist = new ArrayList<>();
		carousellist = new ArrayList<CarouselVo>();

		setList(followerlist,"list",follower_list,FollowerVo.class);
		setList(articlelist,"list",article_list,StrategySummary.class);
		setList(goodslist,"list",goods_list,GoodVo.class);
		// The carousel is read from the top-level response, not from a section object.
		setList(carousellist,"carousel",json,CarouselVo.class);
	}

	// 通过反射调用类型的 (JSONObject) 构造方法，把数组各项加入 list
	public void setList(List list,String key,JSONObject jsonObject,Class T){
		// A null section or a missing array under the key leaves the list untouched. Each target
		// class must have a public constructor taking a JSONObject; otherwise
		// NoSuchMethodException is printed and no items are added.
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray(key);
			if (jsonArray != null) {
				int length = jsonArray.length();
				Class<?>[] clazzs = new Class[]{JSONObject.class};
				try {
					Constructor c = T.getConstructor(clazzs);
					for (int i = 0; i < length; i++) {
						try {
							// Elements that are not objects reach the constructor as null.
							list.add(c.newInstance(jsonArray.optJSONObject(i)));
						} catch (InstantiationException e) {
							e.printStackTrace();
							break;
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							break;
						} catch (InvocationTargetException e) {
							e.printStackTrace();
							continue;
						}
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}

			}
		}
	}

}
