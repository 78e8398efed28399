/*
 * Describes a points ranking. The JSON constructor builds a list of KKMoneyRankVo rows, each
 * filled through the setters from one entry of the "list" array. The same class serves as both the
 * container and its rows, so only the outer object has a list.
 */
package com.syrizo.kkshop.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *用户的排名信息
 * 
 */
public class KKMoneyRankVo {
	private String id;
	private String name;
	private String avatra;
	private String integral;
	private String relation;
	private String article_count;
	/**
	 * Null on rows made by the no-argument constructor; non-null, possibly empty, on an object
	 * built from JSON.
	 */
	private List<KKMoneyRankVo> list;
	/**
	 * 构造
	 * */
	public KKMoneyRankVo(){

	}
	/**
	 * 输入json算出排名列表
	 * @param json
	 */
	public KKMoneyRankVo(JSONObject json) {
		JSONArray jsonarray=json.optJSONArray("list");
		// Created before the check so getList never returns null after JSON parsing, even when
		// "list" is missing.
		list = new ArrayList<KKMoneyRankVo>();
		if(jsonarray!=null && jsonarray.length()>0){
			for (int i = 0; i < jsonarray.length(); i++) {
				// Each entry is expected to be a JSON object. Rows are appended in array order, so
				// they keep the server's order.
				JSONObject o=jsonarray.optJSONObject(i);
				KKMoneyRankVo vo=new KKMoneyRankVo();
				vo.setId(o.optString("id"));
				vo.setName(o.optString("name"));
				// The JSON key is "avatar", while the field and its accessors use the spelling
				// avatra.
				vo.setAvatra(o.optString("avatar"));
				vo.setIntegral(o.optString("integral"));
				vo.setArticle_count(o.optString("article_count"));
				vo.setRelation(o.optString("relation"));
				list.add(vo);
			}
		}
	}

	public List<KKMoneyRankVo> getList() {
		return list;
	}

	public void setList(List<KKMoneyRankVo> list) {
		this.list = list;
	}

	/**
	 * 获取的用户ID
	 * */
	public String getId() {
		return id;
	}
	/**
	 * 设置的用户ID
	 * */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 获取的用户名字
	 * */
	public String getName() {
		return name;
	}
	/**
	 * 设置的用户名字
	 * */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取的用户头像
	 * */
	public String getAvatra() {
		return avatra;
	}
	/**
	 * 设置的用户头像
	 * */
	public void setAvatra(String avatra) {
		this.avatra = avatra;
	}
	/**
	 * 获取的用积分
	 * */
	public String getIntegral() {
		return integral;
	}
	/**
	 * 设置的积分
	 * @param integral 积分值
	 * */
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	/**
	 * 获取的文章数
	 * */
	public String getArticle_count() {
		return article_count;
	}
	/**
	 * 设置的文章数
	 * */
	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}
	/**
	 * 获取关系
	 * 
	 * */
	public String getRelation() {
		return relation;
	}
	/**
	 * 设置关系
	 * */
	public void setRelation(String relation) {
		this.relation = relation;
	}
}
