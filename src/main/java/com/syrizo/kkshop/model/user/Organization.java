package com.syrizo.kkshop.model.user;

import org.json.JSONObject;

/**
 * The organization or talent behind an article (StrategyDetail's "organization"); the same keys
 * as the organizations of the user center.
 */
public class Organization extends UserMyOrganizationVo {

    public Organization(JSONObject json) {
        setId(json.optString("id"));
        setName(json.optString("name"));
        setDescription(json.optString("description"));
        setLogo(json.optString("logo"));
        setBackground(json.optString("background"));
        setFollower_count(json.optString("follower_count"));
        setArticle_count(json.optString("article_count"));
        setLiveness(json.optString("liveness"));
    }
}
