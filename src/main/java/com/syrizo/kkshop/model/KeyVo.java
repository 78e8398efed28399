/*
 * Holds an application key read from JSON: keyStr comes from "encrypt" and key from "key", and key
 * is then replaced by what RsaCrypto.readPemBody returns for its bytes.
 */
package com.syrizo.kkshop.model;

import com.syrizo.kkshop.util.RsaCrypto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * 应用密钥
 */
public class KeyVo implements Serializable{
    /**
     * Not set by the JSON constructor; stays 0 until setId is called.
     */
    private int id;
    private String keyStr; // 加密key
    private String key;

    public KeyVo(){ }


    public KeyVo(JSONObject ijsonObject){
        this.keyStr = ijsonObject.optString("encrypt");
        this.key = ijsonObject.optString("key");
        try {
            // The bytes use the platform default charset; if readPemBody throws IOException, key
            // keeps the raw JSON string.
            this.key = RsaCrypto.readPemBody(new ByteArrayInputStream(key.getBytes()));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
