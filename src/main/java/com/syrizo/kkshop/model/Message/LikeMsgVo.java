package com.syrizo.kkshop.model.Message;

import org.json.JSONObject;

/**
 * 点赞消息: one entry of the like notices, read like any message entry.
 */
public class LikeMsgVo extends MessageVoV2 {

    public LikeMsgVo(JSONObject json) {
        super(json);
    }
}
