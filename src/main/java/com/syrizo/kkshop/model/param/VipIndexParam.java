/*
 * Holds a single group_id string, which stays null until setGroup_id runs.
 */
package com.syrizo.kkshop.model.param;

public class VipIndexParam {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
