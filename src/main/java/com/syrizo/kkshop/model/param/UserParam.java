/*
 * Holds account-related strings: password, phone, phone_code, apassword, identity, keeplogin and
 * credential, all null until set.
 */
package com.syrizo.kkshop.model.param;

public class UserParam {
    private String password;
    private String phone;
    private String phone_code;
    /**
     * apassword is a separate field from password, and nothing here compares them.
     */
    private String apassword;
    private String identity;
    private String keeplogin;
    private String credential;

    public String getApassword() {
        return apassword;
    }

    public void setApassword(String apassword) {
        this.apassword = apassword;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getKeeplogin() {
        return keeplogin;
    }

    public void setKeeplogin(String keeplogin) {
        this.keeplogin = keeplogin;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    /**
     * getUser_phone and setUser_phone read and write the field phone, so the accessor name and the
     * field name differ.
     */
    public String getUser_phone() {
        return phone;
    }

    public void setUser_phone(String phone) {
        this.phone = phone;
    }

    /**
     * Likewise, getUser_pwd and setUser_pwd work on the field password.
     */
    public String getUser_pwd() {
        return password;
    }

    public void setUser_pwd(String password) {
        this.password = password;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }
}
