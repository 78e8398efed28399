/*
 * Turns a paged article-collection response into one page object. The JSON constructor copies the
 * paging strings, then builds a single list of StrategySummary entries out of two arrays. The
 * no-arg constructor and the setters let callers fill it by hand instead.
 */
package com.syrizo.kkshop.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectArticleVo {
	private String total = "0";
	private List<StrategySummary> strategySummaryList;
	private String page;
	private String perpage;
	
	public CollectArticleVo(){}
	public CollectArticleVo(JSONObject json){
		
		total = json.optString("total");
		page = json.optString("page");
		perpage = json.optString("perpage");
		
    	
		// The list is created before either array is checked, so it is empty rather than null when
		// the response has neither array.
		strategySummaryList = new ArrayList<StrategySummary>();
    	JSONArray jsonArray = json.optJSONArray("list");
    	if(jsonArray != null){
    		for(int i=0 ;i<jsonArray.length();i++){
        		StrategySummary strategySummary = new StrategySummary(jsonArray.optJSONObject(i));
        		strategySummaryList.add(strategySummary);
        	}
    	}
    	// Entries from "my_article" are appended after those from "list"; with 3 and 2 entries,
    	// indices 0-2 come from "list" and 3-4 from "my_article".
    	JSONArray myarray = json.optJSONArray("my_article");
    	if(myarray != null){
    		for(int i=0 ;i<myarray.length();i++){
        		StrategySummary strategySummary = new StrategySummary(myarray.optJSONObject(i));
        		strategySummaryList.add(strategySummary);
        	}
    	}
	}
	
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public List<StrategySummary> getStrategySummaryList() {
		return strategySummaryList;
	}
	public void setStrategySummaryList(List<StrategySummary> strategySummaryList) {
		this.strategySummaryList = strategySummaryList;
	}
	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPerpage() {
		return perpage;
	}

	public void setPerpage(String perpage) {
		this.perpage = perpage;
	}
}
