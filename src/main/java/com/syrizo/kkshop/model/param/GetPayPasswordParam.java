/*
 * Holds new_password, anew_password and a code as separate strings that stay null until set.
 * Nothing here compares the two passwords or checks the code.
 */
package com.syrizo.kkshop.model.param;

public class GetPayPasswordParam {
    private String new_password;
    private String anew_password;
    private String code;

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getAnew_password() {
        return anew_password;
    }

    public void setAnew_password(String anew_password) {
        this.anew_password = anew_password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
