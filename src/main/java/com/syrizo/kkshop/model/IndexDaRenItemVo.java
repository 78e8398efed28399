/*
 * Turns a JSON response into a list of article items, each carrying author details, counters and
 * tags. Either JSON constructor builds a container whose indexDaRenItemVoList holds one child per
 * JSON entry; the container's own item fields stay null, and each child's list stays null, so
 * callers read items through getIndexDaRenItemVoList. The one-argument form reads entries from a
 * top-level "data" array, the two-argument form from data.article_list.list. String fields are
 * filled with optString, so a missing key gives an empty string rather than null, except is_like
 * in the one-argument form.
 */
package com.syrizo.kkshop.model;

import com.syrizo.kkshop.model.user.TagVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexDaRenItemVo {
    /**
     * Filled only on the container built by a JSON constructor; the items inside it are made with
     * the no-arg constructor and leave this null.
     */
    private List<IndexDaRenItemVo> indexDaRenItemVoList;
    private String author_id;
    private String author_name;
    private String author_avatar;
    private String id;
    private String title;
    private String create_time;
    private String cover_img;
    private String is_like;
    private String like_count;
    private String comment_count;
    /**
     * Set to a new list for every parsed item, empty when the entry has no tags array or it is
     * empty, so parsed items never carry a null tag list.
     */
    private List<TagVo> tagList;

    public IndexDaRenItemVo(){

    }

    public IndexDaRenItemVo(JSONObject ijson){
        // Entries come straight from the top-level "data" array; a missing or empty array leaves
        // the list empty but not null.
        JSONArray icrazyArray = ijson.optJSONArray("data");
        indexDaRenItemVoList = new ArrayList<IndexDaRenItemVo>();
        if(icrazyArray != null && icrazyArray.length()>0){
            for(int i=0;i<icrazyArray.length();i++){
                IndexDaRenItemVo indexDaRenItemVo = new IndexDaRenItemVo();
                JSONObject iciJsonObject = icrazyArray.optJSONObject(i);

                indexDaRenItemVo.setId(iciJsonObject.optString("id"));
                indexDaRenItemVo.setTitle(iciJsonObject.optString("title"));
                indexDaRenItemVo.setCreate_time(iciJsonObject.optString("create_time"));
                indexDaRenItemVo.setCover_img(iciJsonObject.optString("cover_img"));

                //是否有 is_like 字段
                JSONObject isLikeJson = iciJsonObject.optJSONObject("is_like");
                // is_like may arrive as an object wrapping its own is_like key or as a plain
                // value: {"is_like":{"is_like":"1"}} gives "1", {"is_like":true} gives "true", and
                // no key at all leaves the field null instead of empty.
                if (isLikeJson != null){
                    indexDaRenItemVo.setIs_like(isLikeJson.optString("is_like"));
                }else {
                    if (iciJsonObject.has("is_like")){
                        indexDaRenItemVo.setIs_like(iciJsonObject.optString("is_like"));
                    }
                }

                indexDaRenItemVo.setLike_count(iciJsonObject.optString("like_count"));
                indexDaRenItemVo.setComment_count(iciJsonObject.optString("comment_count"));

                // Author id, name and avatar come from the nested author object, not from the
                // entry itself.
                JSONObject icijsonObject = iciJsonObject.optJSONObject("author");
                indexDaRenItemVo.setAuthor_id(icijsonObject.optString("id"));
                indexDaRenItemVo.setAuthor_name(icijsonObject.optString("name"));
                indexDaRenItemVo.setAuthor_avatar(icijsonObject.optString("avatar"));

                //标签数组
                JSONArray iarray = iciJsonObject.optJSONArray("tags");

                // Each TagVo takes id, name and type from one tags entry, kept in array order.
                List<TagVo> tagVos = new ArrayList<TagVo>();
                TagVo iTagVo = null;
                if(iarray!= null && iarray.length()> 0){
                    for(int k=0;k<iarray.length();k++){
                        JSONObject ijsonObject = iarray.optJSONObject(k);
                        iTagVo = new TagVo();
                        iTagVo.setId(ijsonObject.optString("id"));
                        iTagVo.setName(ijsonObject.optString("name"));
                        iTagVo.setType(ijsonObject.optString("type"));
                        tagVos.add(iTagVo);
                    }

                }
                // Tags are attached before the item is added, so every item in the list already
                // carries its tag list.
                indexDaRenItemVo.setTagList(tagVos);
                indexDaRenItemVoList.add(indexDaRenItemVo);
            }
        }
    }

    /**
     * Reads the nested shape data.article_list.list and builds items the same way as the
     * one-argument constructor, except that is_like is read only as a plain value.
     */
    public  IndexDaRenItemVo(JSONObject objects,int i){

        // Both levels are dereferenced directly, so the response must contain data and
        // data.article_list as objects.
        JSONObject data = objects.optJSONObject("data").optJSONObject("article_list");

        JSONArray icrazyArray = data.optJSONArray("list");
        indexDaRenItemVoList = new ArrayList<IndexDaRenItemVo>();
        if(icrazyArray != null && icrazyArray.length()>0){
            for(int j=0;j<icrazyArray.length();j++){
                IndexDaRenItemVo indexDaRenItemVo = new IndexDaRenItemVo();
                JSONObject iciJsonObject = icrazyArray.optJSONObject(j);
                indexDaRenItemVo.setId(iciJsonObject.optString("id"));
                indexDaRenItemVo.setTitle(iciJsonObject.optString("title"));
                indexDaRenItemVo.setCreate_time(iciJsonObject.optString("create_time"));
                indexDaRenItemVo.setCover_img(iciJsonObject.optString("cover_img"));
                // A missing is_like becomes an empty string here, and an object value is kept as
                // its JSON text.
                indexDaRenItemVo.setIs_like(iciJsonObject.optString("is_like"));
                indexDaRenItemVo.setLike_count(iciJsonObject.optString("like_count"));
                indexDaRenItemVo.setComment_count(iciJsonObject.optString("comment_count"));

                JSONObject icijsonObject = iciJsonObject.optJSONObject("author");
                indexDaRenItemVo.setAuthor_id(icijsonObject.optString("id"));
                indexDaRenItemVo.setAuthor_name(icijsonObject.optString("name"));
                indexDaRenItemVo.setAuthor_avatar(icijsonObject.optString("avatar"));

                //标签数组
                JSONArray iarray = iciJsonObject.optJSONArray("tags");

                List<TagVo> tagVos = new ArrayList<TagVo>();
                TagVo iTagVo = null;
                if(iarray!= null && iarray.length()> 0){
                    for(int k=0;k<iarray.length();k++){
                        JSONObject ijsonObject = iarray.optJSONObject(k);
                        iTagVo = new TagVo();
                        iTagVo.setId(ijsonObject.optString("id"));
                        iTagVo.setName(ijsonObject.optString("name"));
                        iTagVo.setType(ijsonObject.optString("type"));
                        tagVos.add(iTagVo);
                    }

                }
                indexDaRenItemVo.setTagList(tagVos);
                indexDaRenItemVoList.add(indexDaRenItemVo);
            }
        }

    }

    /**
     * Returns the list built by a JSON constructor, or null on an instance made by the no-arg
     * constructor unless set.
     */
    public List<IndexDaRenItemVo> getIndexDaRenItemVoList() {
        return indexDaRenItemVoList;
    }

    public void setIndexDaRenItemVoList(List<IndexDaRenItemVo> indexDaRenItemVoList) {
        this.indexDaRenItemVoList = indexDaRenItemVoList;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public List<TagVo> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagVo> tagList) {
        this.tagList = tagList;
    }
}
