package com.syrizo.kkshop.model.vip;

import org.json.JSONObject;

/**
 * Holds the "tips" text from "data". A missing "data" leaves the tips empty.
 */
public class VipPaySuccessVo {

    private String tips;

    public VipPaySuccessVo(){}

    public VipPaySuccessVo(JSONObject jsonObject){
       JSONObject dataObject=jsonObject.optJSONObject("data");
       tips=dataObject==null?"":dataObject.optString("tips");
    }

    public String getTips() {
        return tips;
    }
}
