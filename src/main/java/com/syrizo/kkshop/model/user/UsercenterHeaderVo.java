/*
 * Immutable pair of an int named res and a name string, both fixed in the constructor with no
 * setters.
 */
package com.syrizo.kkshop.model.user;

public class UsercenterHeaderVo {
    private int res;
    private String name;


    public UsercenterHeaderVo(int res, String name) {
        this.res = res;
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }
}
