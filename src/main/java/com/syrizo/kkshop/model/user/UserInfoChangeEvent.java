/*
 * Immutable key and value pair: both strings are set once in the constructor and only read
 * afterwards.
 */
package com.syrizo.kkshop.model.user;

public class UserInfoChangeEvent {
    private String key;
    private String value;

    public UserInfoChangeEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
