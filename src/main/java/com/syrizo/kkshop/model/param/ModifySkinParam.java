/*
 * Holds one skin string with a plain getter and setter.
 */
package com.syrizo.kkshop.model.param;

public class ModifySkinParam {
    private String skin;

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }
}
