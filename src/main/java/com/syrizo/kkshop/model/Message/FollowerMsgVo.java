package com.syrizo.kkshop.model.Message;

import org.json.JSONObject;

/**
 * 粉丝消息: one entry of the follower notices, read like any message entry.
 */
public class FollowerMsgVo extends MessageVoV2 {

    public FollowerMsgVo(JSONObject json) {
        super(json);
    }
}
