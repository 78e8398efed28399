package com.syrizo.kkshop.model.user;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A delivery method offered when confirming an order (shipping_list): its id, sent with the order,
 * and the name shown in the picker.
 */
public class Shipping implements Serializable {
    private String id;
    private String name;

    public Shipping(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
