package com.syrizo.kkshop.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The "dialog" block of an order reply. Only its presence is used: the order screen then asks the
 * user in a dialog instead of showing a toast.
 */
public class DialogVo implements Serializable {

    public DialogVo(JSONObject json) {
    }
}
