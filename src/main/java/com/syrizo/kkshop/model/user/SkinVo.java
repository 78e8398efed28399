/*
 * Parses one server response that carries two unrelated things: an optional app upgrade notice
 * under "upgrade.version", and a "data" array of key/value pairs turned into child SkinVo items in
 * list. The upgrade part sets is_need_update to "1" or "0" and copies the new version's details.
 * The array part runs in its own try block, so a failure there does not undo the upgrade fields.
 */
package com.syrizo.kkshop.model.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkinVo implements Serializable {
	private String have_to_upgrade;// 是否强制升级
	private String new_version_number;// 新版本号
	private String new_version_content;// 新版本内容
	private String is_need_update;
	private String new_version_size;// 新版本文件大小
	private String new_version_url;// 新版本文件网址
	private List<SkinVo> list;// 列表
	private String value;// 键值对皮肤的值
	private String key;// 键值对的key
	private String name;
	private String count;
	/**
	 * Stays false unless the new_version object is present.
	 */
	private boolean is_hotfix=false;//是否热修复

	/**
	 * Children created in the parsing loop go through this constructor, so their is_need_update is
	 * "0".
	 */
	public SkinVo() {
		// 是否升级（初始值为0：不升级）
		is_need_update = "0";
	}

	public SkinVo(JSONObject result) {
		JSONObject upgrage = result.optJSONObject("upgrade");
		if (upgrage != null) {// 检测是否更新字段
			JSONObject version = upgrage.optJSONObject("version");
			if (version != null) {
				have_to_upgrade = version.optString("have_to_upgrade");
				// 是否强制升级
				if (!TextUtils.isEmpty(have_to_upgrade)) {
					is_need_update = "1";
				} else {
					is_need_update = "0";
				}

				JSONObject new_version = version.optJSONObject("new_version");
				if (new_version != null) {
					new_version_number = new_version.optString("number");
					new_version_content = new_version.optString("content");
					// optBoolean gives false when is_hotfix is missing.
					is_hotfix=new_version.optBoolean("is_hotfix");
					// Size and url are set only when present, so they stay null rather than empty
					// when absent.
					if (new_version.has("size"))
						new_version_size = new_version.optString("size");
					if (new_version.has("url"))
						new_version_url = new_version.optString("url");
				}
			} else {
				// 是否升级（初始值为0：不升级）
				is_need_update = "0";
			}
		} else {
			// 是否升级（初始值为0：不升级）
			is_need_update = "0";
		}

		list = new ArrayList<SkinVo>();
		// 判断是否能检测到data
		try {
			JSONArray data = result.optJSONArray("data");
			// If "data" is missing, data is null and length() throws; the catch then leaves list
			// empty.
			for (int j = 0; j < data.length(); j++) {

				// getJSONObject throws on a non-object entry, which ends the loop; items added
				// before it are kept.
				JSONObject obj = data.getJSONObject(j);
				SkinVo vo = new SkinVo();
				// 判断是否能检测到value
				if (obj.has("value")) {
					// The JSON "value" goes into key and "name" into value. For example,
					// {"value":"a","name":"b"} yields key "a" and value "b".
					vo.setKey(obj.getString("value"));
				}
				// 判断是否能检测到name
				if (obj.has("name")) {
					vo.setValue(obj.getString("name"));
				}
				list.add(vo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getHave_to_upgrade() {
		return have_to_upgrade;
	}

	public void setHave_to_upgrade(String have_to_upgrade) {
		this.have_to_upgrade = have_to_upgrade;
	}

	public String getNew_version_number() {
		return new_version_number;
	}

	public void setNew_version_number(String new_version_number) {
		this.new_version_number = new_version_number;
	}

	public String getNew_version_content() {
		return new_version_content;
	}

	public void setNew_version_content(String new_version_content) {
		this.new_version_content = new_version_content;
	}

	public String getIs_need_update() {
		return is_need_update;
	}

	public void setIs_need_update(String is_need_update) {
		this.is_need_update = is_need_update;
	}

	public String getNew_version_size() {
		return new_version_size;
	}

	public void setNew_version_size(String new_version_size) {
		this.new_version_size = new_version_size;
	}

	public String getNew_version_url() {
		return new_version_url;
	}

	public void setNew_version_url(String new_version_url) {
		this.new_version_url = new_version_url;
	}

	public List<SkinVo> getList() {
		return list;
	}

	public void setList(List<SkinVo> list) {
		this.list = list;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean is_hotfix() {
		return is_hotfix;
	}

	public void setIs_hotfix(boolean is_hotfix) {
		this.is_hotfix = is_hotfix;
	}
}
