/*
 * Builds one group-buy record from a JSON object. Server time, help text, detail link and share
 * button come from the top level; the group's id, head counts, end time, stock and activity ids
 * and status come from the nested group object; participants come from an array turned into
 * AuthorVo objects. Each nested part is read only when present, so a missing part leaves its
 * fields null, while missing keys inside a present part give empty strings or 0.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.ShareInfoVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 团购详情
 */
public class GroupBuyVo implements Serializable {
    private String now_timestamp;   //服务器当前时间
    private String id;              //团购ID
    /**
     * Read with optInt, so a missing or non-numeric value becomes 0, unlike remain_participants,
     * which is kept as a string.
     */
    private int idrequired_number_of_participants;//需要人数
    private String remain_participants;            //剩余人数
    private String end_time;        //结束时间
    private String stock_id;        //库存ID
    private String active_id;       //活动ID
    private String status_id;       //状态ID
    private String status_key;      //状态关键字
    private String status_name;     //状态名称
    private String status_helper;     //状态提示
    private String active_goods_url;     //团购详情地址
    /**
     * Null when participants is absent, and an empty list when the array is empty.
     */
    private List<AuthorVo> participantsList;//参与人列表
    /**
     * Null unless share_button is an object.
     */
    private ShareInfoVo shareInfoVo;


    /**
     * The only constructor, with no try block, so a null argument throws NullPointerException to
     * the caller on its first line. GoodOrderVo calls it only after checking that groupbuy is an
     * object.
     */
    public GroupBuyVo(JSONObject jsonObject) {
        now_timestamp = jsonObject.optString("now_timestamp");
        JSONObject group = jsonObject.optJSONObject("group");
        if (group != null) {
            id = group.optString("id");
            idrequired_number_of_participants = group.optInt("required_number_of_participants");
            remain_participants = group.optString("remain_participants");
            end_time = group.optString("end_time");
            stock_id = group.optString("stock_id");
            active_id = group.optString("active_id");
            // Status id, key and name stay null if group or its status object is missing.
            JSONObject status = group.optJSONObject("status");
            if (status != null) {
                status_id = status.optString("id");
                status_key = status.optString("key");
                status_name = status.optString("name");
            }
        }
        JSONArray participants = jsonObject.optJSONArray("participants");
        if (participants != null) {
            participantsList = new ArrayList<>();
            for (int i = 0; i < participants.length(); i++) {
                AuthorVo authorVo = new AuthorVo(participants.optJSONObject(i));
                participantsList.add(authorVo);
            }
        }
        // Read whether or not the group object exists.
        status_helper = jsonObject.optString("status_helper");
        active_goods_url = jsonObject.optString("active_goods_url");
        if (jsonObject.optJSONObject("share_button") != null) {
            shareInfoVo = new ShareInfoVo(jsonObject.optJSONObject("share_button"));
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 when the count was missing or not a number.
     */
    public int getIdrequired_number_of_participants() {
        return idrequired_number_of_participants;
    }

    public void setIdrequired_number_of_participants(int idrequired_number_of_participants) {
        this.idrequired_number_of_participants = idrequired_number_of_participants;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getStatus_key() {
        return status_key;
    }

    public void setStatus_key(String status_key) {
        this.status_key = status_key;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_helper() {
        return status_helper;
    }

    public void setStatus_helper(String status_helper) {
        this.status_helper = status_helper;
    }

    public String getActive_goods_url() {
        return active_goods_url;
    }

    public void setActive_goods_url(String active_goods_url) {
        this.active_goods_url = active_goods_url;
    }

    public String getNow_timestamp() {
        return now_timestamp;
    }

    public void setNow_timestamp(String now_timestamp) {
        this.now_timestamp = now_timestamp;
    }

    public List<AuthorVo> getParticipantsList() {
        return participantsList;
    }

    public void setParticipantsList(List<AuthorVo> participantsList) {
        this.participantsList = participantsList;
    }

    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public ShareInfoVo getShareInfoVo() {
        return shareInfoVo;
    }

    public void setShareInfoVo(ShareInfoVo shareInfoVo) {
        this.shareInfoVo = shareInfoVo;
    }

    public String getRemain_participants() {
        return remain_participants;
    }

    public void setRemain_participants(String remain_participants) {
        this.remain_participants = remain_participants;
    }
}
