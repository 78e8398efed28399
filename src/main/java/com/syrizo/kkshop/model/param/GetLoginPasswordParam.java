package com.syrizo.kkshop.model.param;

/**
 * Reset of a forgotten login password with the code sent to the phone.
 */
public class GetLoginPasswordParam {
    private String phone;
    private String code;
    private String new_password;
    private String anew_password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setAnew_password(String anew_password) {
        this.anew_password = anew_password;
    }
}
