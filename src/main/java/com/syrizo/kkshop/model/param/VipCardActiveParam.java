package com.syrizo.kkshop.model.param;

/**
 * Activation of a VIP card by its code and password.
 */
public class VipCardActiveParam {
    private String code;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
