package com.syrizo.kkshop.model.param;

/**
 * Change of the login password: the old one, the new one and its repetition.
 */
public class ChangeLoginPasswordParam {
    private String password;
    private String new_password;
    private String anew_password;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setAnew_password(String anew_password) {
        this.anew_password = anew_password;
    }
}
