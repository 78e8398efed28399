package com.syrizo.kkshop.model.Message;

import com.syrizo.kkshop.model.user.AuthorVo;

import org.json.JSONObject;

/**
 * 消息的发送者: the user a comment, like or follow message comes from. It is read like any user
 * shown beside content, and a null object leaves every field null.
 */
public class SenderVo extends AuthorVo {

    public SenderVo(JSONObject json) {
        super(json);
    }
}
