/*
 * Builds one content segment from JSON: an id, an optional PicVo resource, a description, and a
 * list of TagPicVo thumbtacks whose style codes are translated through
 * AppConfig.categoryCodeReverseMap. index and loadtime are not set by the JSON constructor and
 * change only through setters.
 */
package com.syrizo.kkshop.model;

import com.syrizo.kkshop.util.AppConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Segment implements Serializable{
	private String id;
	private PicVo resource;
	private String description;
	private List<TagPicVo> thumbtacks;
	private int index;
	private int loadtime;
	public Segment()
	{}
	public Segment(JSONObject json)
	{
		// json must be non-null; an absent or empty thumbtacks array leaves an empty list, not
		// null.
		id=json.optString("id");
		JSONObject re=json.optJSONObject("resource");
		// resource stays null when the key is absent or not an object.
		if(re!=null)
			resource=new PicVo(re);
		description=json.optString("description");
		JSONArray list=json.optJSONArray("thumbtacks");
		thumbtacks=new ArrayList<TagPicVo>();
		if(list!=null&&list.length()>0)
		{
			int length=list.length();
			// The reverse map is filled on first use: only when it is empty, and only when there
			// is at least one tag to translate.
			if(AppConfig.categoryCodeReverseMap.size()<1)
				AppConfig.initCategoryCodeReverseMap();
			for(int i=0;i<length;i++)
			{
				TagPicVo tag=new TagPicVo(list.optJSONObject(i));
				// Each tag's style is replaced in place by the map's value for its current style.
				tag.setStyle(AppConfig.categoryCodeReverseMap.get(tag.getStyle())
						);
				thumbtacks.add(tag);
			}
		}
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public PicVo getResource() {
		return resource;
	}
	public void setResource(PicVo resource) {
		this.resource = resource;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public List<TagPicVo> getThumbtacks() {
		return thumbtacks;
	}
	public void setThumbtacks(List<TagPicVo> thumbtacks) {
		this.thumbtacks = thumbtacks;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getLoadtime() {
		return loadtime;
	}
	public void setLoadtime(int loadtime) {
		this.loadtime = loadtime;
	}
	
}
