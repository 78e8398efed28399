package com.syrizo.kkshop.model.user;

import java.io.Serializable;

/**
 * A tag of an article in a list (search results, the expert feed, the user center), filled
 * through the setters: its id, name and type.
 */
public class TagVo implements Serializable {
    private String id;
    private String name;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
