package com.syrizo.kkshop.model.Message;

import org.json.JSONObject;

/**
 * 其他消息: one entry of the other notices. It carries a title, content, image and destination like
 * the fixed entries, and has no message category of its own, so its category stays 0.
 */
public class OtherMsgVo extends MessageVoV2 {

    public OtherMsgVo(JSONObject json) {
        super(json, 0);
    }
}
