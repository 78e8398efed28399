/*
 * Plain holder of one organization's values, all kept as strings and written one field at a time
 * through the setters; it reads no JSON itself and checks nothing, so whatever text the caller
 * passes, null included, is stored as it is.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;

/**
 * An organization (association) shown in the user center, filled by UserCenterVo through the
 * setters.
 */
public class UserMyOrganizationVo implements Serializable {
    private String id;
    private String name;
    private String description;
    private String logo;
    private String background;
    /**
     * Counts and liveness stay as the server's text, not numbers, so a caller must parse them
     * before doing arithmetic.
     */
    private String follower_count;
    private String article_count;
    private String liveness;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public void setArticle_count(String article_count) {
        this.article_count = article_count;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }
}
