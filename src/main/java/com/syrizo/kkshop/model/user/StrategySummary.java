/*
 * Holds one article summary parsed from a JSON object, plus a position field that callers set
 * afterward. The JSON constructor does all the parsing in one pass. It reads the scalar fields
 * through the opt accessors, turns the nested arrays into lists of Segment, TagVo, tag names,
 * image strings and RecommendAgentsVo, and builds an AuthorVo from the author object. Fields left
 * absent in the JSON keep their Java defaults, and some lists stay null while others are always
 * created, so callers must check each one as documented below.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.TagVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrategySummary implements Serializable{

    protected int id;
    protected String title;
    protected long create_time;
    protected int like_count;
    protected String cover_img;
    protected int comment_count;
    protected AuthorVo author;
    protected List<TagVo> tags;
    /**
     * True only when the "is_like" object's "type" equals 1; it is set together with islike.
     */
    protected boolean isLikeType;
    /**
     * Names taken from the same "tags" array that fills tags; null, not empty, when "tags" is
     * absent.
     */
    protected List<String> tag;
    private List<String> imagesStr;
    private String content;
    protected boolean islike;
    private List<RecommendAgentsVo> agentsVoList;
    /**
     * Not read from JSON; set only through setPosition.
     */
    private int position;
    private List<Segment> segmentList;



    public List<RecommendAgentsVo> getAgentsVoList() {
        return agentsVoList;
    }

    public void setAgentsVoList(List<RecommendAgentsVo> agentsVoList) {
        this.agentsVoList = agentsVoList;
    }

    public StrategySummary(JSONObject jsonObject){
        // With null input every field keeps its default: numbers 0, booleans false, and every list
        // null, including tags and imagesStr.
        if(jsonObject == null) return;
        this.id = jsonObject.optInt("id");
        this.title = jsonObject.optString("title");
        // A missing "is_like" object leaves both islike and isLikeType false. Example:
        // {"is_like":true,"type":2} gives islike true and isLikeType false.
        JSONObject isLikeObject = jsonObject.optJSONObject("is_like");
        if(isLikeObject != null)
        {
            this.islike = isLikeObject.optBoolean("is_like");
            this.isLikeType = isLikeObject.optInt("type") == 1;
        }
        this.create_time = jsonObject.optLong("create_time");
        this.cover_img = jsonObject.optString("cover_img");
        this.like_count = jsonObject.optInt("like_count");
        this.comment_count = jsonObject.optInt("comment_count");

        // segmentList stays null when "segments" is absent, so callers must check for null rather
        // than for an empty list.
        JSONArray jSegmentArray = jsonObject.optJSONArray("segments");
        if(jSegmentArray != null)
        {
            segmentList = new ArrayList<Segment>();
            for(int i = 0; i < jSegmentArray.length(); i++)
            {
                JSONObject jObject = jSegmentArray.optJSONObject(i);
                Segment mSegment = new Segment(jObject);
                segmentList.add(mSegment);
            }
        }
        // The AuthorVo is built only when "author" is an object; otherwise author stays null.
        if(jsonObject.optJSONObject("author") != null) {
            this.author = new AuthorVo(jsonObject.optJSONObject("author"));
        }

        // Created before the check below, so tags is an empty list, not null, when "tags" is
        // absent.
        tags = new ArrayList<TagVo>();
        this.content = jsonObject.optString("content");
        JSONArray jTagsArr = jsonObject.optJSONArray("tags");
        if(jTagsArr != null)
        {
            int length = jTagsArr.length();
            for(int i=0; i < length; i++)
            {
                JSONObject jTagObj = jTagsArr.optJSONObject(i);
                TagVo tagVo = new TagVo(jTagObj);
                tags.add(tagVo);
            }
        }

        // Second pass over the same "tags" array that keeps only each object's "name". It assumes
        // every element is a JSON object.
        JSONArray jTagsArr2 = jsonObject.optJSONArray("tags");
        if(jTagsArr2 != null)
        {
            tag = new ArrayList<String>();
            int length = jTagsArr2.length();
            for(int i=0; i < length; i++)
            {
                JSONObject jTagObj = jTagsArr2.optJSONObject(i);
                String s = jTagObj.optString("name");
                tag.add(s);
            }
        }

        // Always non-null. optString with the "" fallback stores each element's string form, and
        // "" where no value exists.
        imagesStr = new ArrayList<String>();
        JSONArray jArray = jsonObject.optJSONArray("images");
        if(jArray != null)
        {
            int l = jArray.length();
            for(int j=0; j < l; j++)
            {
                String imgs = jArray.optString(j,"");
                imagesStr.add(imgs);
            }
        }

        // agentsVoList stays null when "recommend_agents" is absent; each element goes to
        // RecommendAgentsVo exactly as optJSONObject returns it.
        JSONArray jsonArray = jsonObject.optJSONArray("recommend_agents");// 推荐团购Arrays
        if(jsonArray != null)
        {
            this.agentsVoList = new ArrayList<RecommendAgentsVo>();
            for(int i = 0; i < jsonArray.length(); i++)
            {
                RecommendAgentsVo recommendAgentsVo = new RecommendAgentsVo(jsonArray.optJSONObject(i));
                agentsVoList.add(recommendAgentsVo);
            }
        }
    }

    /**
     * Leaves every field at its default, with all lists null, for code that fills the object
     * through setters.
     */
    public StrategySummary() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Writes the same field as setLikeType.
     */
    public void setIsLikeType(boolean islikeType) {
        this.isLikeType = islikeType;
    }

    public List<Segment> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<Segment> segmentList) {
        this.segmentList = segmentList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long createTime) {
        this.create_time = createTime;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public AuthorVo getAuthor() {
        return author;
    }

    public void setAuthor(AuthorVo author) {
        this.author = author;
    }

    public List<TagVo> getTags() {
        return tags;
    }

    public void setTags(List<TagVo> tags) {
        this.tags = tags;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getImagesStr() {
        return imagesStr;
    }

    public void setImagesStr(List<String> imagesStr) {
        this.imagesStr = imagesStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean islike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLikeType() {
        return isLikeType;
    }

    public void setLikeType(boolean likeType) {
        isLikeType = likeType;
    }
}
