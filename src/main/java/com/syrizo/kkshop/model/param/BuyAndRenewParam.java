/*
 * Collects the inputs of a buy-or-renew request: an action string, two int times, a payment code
 * and a payment password, with plain accessors and no validation.
 */
package com.syrizo.kkshop.model.param;

public class BuyAndRenewParam {
    private String action;
    /**
     * Both int fields default to 0 when their setters are never called, so an unset value cannot
     * be told apart from an explicit 0.
     */
    private int expire_time;
    private int renew_time;
    private String pay_code;
    private String pay_password;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getRenew_time() {
        return renew_time;
    }

    public void setRenew_time(int renew_time) {
        this.renew_time = renew_time;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }
}
