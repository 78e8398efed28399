/*
 * Maps user JSON onto one serializable bean. The one-argument constructor reads a full response,
 * taking status and message from the top level and the user fields from data.userInfo. The
 * two-argument constructor reads a bare user object and fills a partly different set of fields,
 * including contribution and the myFans counts. Numeric fields use optInt or optLong and become 0
 * when absent, and string fields become empty strings. Any field a constructor does not touch
 * keeps its Java default.
 */
package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserLoginVo implements Serializable {
    private String status;
    private String message;
    private String id;
    private String phone;
    private String group_id;
    /**
     * Both constructors store the server value prefixed with AppConfig.webBaseUrl, so an absent
     * avatar key still yields the base URL alone rather than an empty string.
     */
    private String avatar;
    private String displayName;
    private String integral;
    private String integral_frozen;
    private String wallet;
    private String wallet_frozen;
    /**
     * Filled from the JSON key is_pay_password.
     */
    private String is_pay_passwrod;
    private String cart_count;
    private String relation;
    /**
     * Read from followerCount in the envelope constructor but from follower_count in the
     * bare-object constructor.
     */
    private int followerCount;
    private long experience;
    private int level;
    private int article_count;
    /**
     * True only when followed_tags is an array with at least one element; set only by the envelope
     * constructor.
     */
    private boolean hasTags;
    private long birthday;
    private String skin;
    private int gender;
    private String nickname;
    /**
     * Set only by the bare-object constructor, and only when the key exists, so it stays null, not
     * empty, when the key is absent.
     */
    private String myFans_article_count;
    private String myFans_follower_count;
    private String contribution;
    /**
     * No constructor reads this; it changes only through setFollower_id.
     */
    private String follower_id;
    /**
     * 是否完善资料
     */
    private boolean improved_information;

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public UserLoginVo() {

    }

    public UserLoginVo(JSONObject jsonObject) {
        // The raw response is logged through LogUtil before any field is read.
        LogUtil.log("chc","chc-------"+jsonObject);
        try {
            // status and message are read before data is touched, so they are kept even when the
            // parsing below throws.
            status = jsonObject.optString("status");
            message = jsonObject.optString("message");

            JSONObject dataObject = jsonObject.optJSONObject("data");
            // If data is missing, dataObject is null and this call throws. The catch below then
            // leaves every later field at its default, including improved_information as false.
            JSONObject userInfoObject = dataObject.optJSONObject("userInfo");

            // Read from data rather than userInfo, and set before userInfo is used, so it is kept
            // even if userInfo is missing; an absent key gives false.
            improved_information = dataObject.optBoolean("improved_information");

            id = userInfoObject.optString("id");
            phone = userInfoObject.optString("phone");
            group_id = userInfoObject.optString("group_id");
            avatar = AppConfig.webBaseUrl + userInfoObject.optString("avatar");
            displayName = userInfoObject.optString("displayName");
            integral = userInfoObject.optString("integral");
            integral_frozen = userInfoObject.optString("integral_frozen");
            wallet = userInfoObject.optString("wallet");
            wallet_frozen = userInfoObject.optString("wallet_frozen");
            is_pay_passwrod = userInfoObject.optString("is_pay_password");
            cart_count = userInfoObject.optString("cart_count");

            // A name key, even one holding an empty string, replaces the displayName read above,
            // because has() tests presence only.
            if (userInfoObject.has("name")) {
                displayName = userInfoObject.optString("name");
            }
            relation = userInfoObject.optString("relation");
            followerCount = userInfoObject.optInt("followerCount");
            experience = userInfoObject.optLong("experience");
            level = userInfoObject.optInt("level");
            article_count = userInfoObject.optInt("article_count");
            JSONArray tagArray = userInfoObject.optJSONArray("followed_tags");
            // A missing key and an empty array both give false; for ["a"], hasTags becomes true.
            if (tagArray != null && tagArray.length() > 0) {
                hasTags = true;
            } else {
                hasTags = false;
            }
            // optLong returns 0 when birthday is absent, so a stored 0 cannot be told apart from a
            // missing value.
            birthday = userInfoObject.optLong("birthday");
            skin = userInfoObject.optString("skin");
            gender = userInfoObject.optInt("gender");
            nickname = userInfoObject.optString("nickname");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds the bean from a bare user object with no data/userInfo envelope. It does not set
     * status, message, improved_information, hasTags, birthday, skin or gender, so those keep
     * their defaults (null, false or 0).
     */
    public UserLoginVo(JSONObject jsonObject, int a) {

        id = jsonObject.optString("id");
        phone = jsonObject.optString("phone");
        group_id = jsonObject.optString("group_id");
        avatar = AppConfig.webBaseUrl + jsonObject.optString("avatar");
        displayName = jsonObject.optString("displayName");
        integral = jsonObject.optString("integral");
        integral_frozen = jsonObject.optString("integral_frozen");
        wallet = jsonObject.optString("wallet");
        wallet_frozen = jsonObject.optString("wallet_frozen");
        is_pay_passwrod = jsonObject.optString("is_pay_password");
        cart_count = jsonObject.optString("cart_count");

        if (jsonObject.has("name")) {
            displayName = jsonObject.optString("name");
        }

        relation = jsonObject.optString("relation");

        // follower_count feeds two fields. optInt here coerces a numeric string, so
        // {"follower_count":"12"} gives followerCount 12, and the check below keeps the same text
        // "12" in myFans_follower_count.
        followerCount = jsonObject.optInt("follower_count");
        // article_count is likewise stored twice: as text here and as an int in article_count
        // below.
        if (jsonObject.has("article_count")) {
            myFans_article_count = jsonObject.optString("article_count");
        }
        if (jsonObject.has("follower_count")) {
            myFans_follower_count = jsonObject.optString("follower_count");
        }

        experience = jsonObject.optLong("experience");
        level = jsonObject.optInt("level");
        article_count = jsonObject.optInt("article_count");
        nickname = jsonObject.optString("nickname");
        // Only this constructor reads contribution; the envelope constructor leaves it null.
        contribution = jsonObject.optString("contribution");

    }

    public boolean isImproved_information() {
        return improved_information;
    }

    public void setImproved_information(boolean improved_information) {
        this.improved_information = improved_information;
    }

    public String getMyFans_article_count() {
        return myFans_article_count;
    }

    public void setMyFans_article_count(String myFans_article_count) {
        this.myFans_article_count = myFans_article_count;
    }

    public String getMyFans_follower_count() {
        return myFans_follower_count;
    }

    public void setMyFans_follower_count(String myFans_follower_count) {
        this.myFans_follower_count = myFans_follower_count;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral_frozen() {
        return integral_frozen;
    }

    public void setIntegral_frozen(String integral_frozen) {
        this.integral_frozen = integral_frozen;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getWallet_frozen() {
        return wallet_frozen;
    }

    public void setWallet_frozen(String wallet_frozen) {
        this.wallet_frozen = wallet_frozen;
    }

    public String getIs_pay_passwrod() {
        return is_pay_passwrod;
    }

    public void setIs_pay_passwrod(String is_pay_passwrod) {
        this.is_pay_passwrod = is_pay_passwrod;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public long getExperience() {
        return experience;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getArticle_count() {
        return article_count;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public boolean isHasTags() {
        return hasTags;
    }

    public void setHasTags(boolean hasTags) {
        this.hasTags = hasTags;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFollower_id() {
        return follower_id;
    }

    public void setFollower_id(String follower_id) {
        this.follower_id = follower_id;
    }
}
