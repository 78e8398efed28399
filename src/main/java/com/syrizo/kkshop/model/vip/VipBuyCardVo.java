package com.syrizo.kkshop.model.vip;

import org.json.JSONObject;

/**
 * Reply to a VIP card order. The tips come from the parent, which reads them from "data" too.
 */
public class VipBuyCardVo extends VipPaySuccessVo {
    /**
     * Whether the order is already paid, as with a wallet payment: data.status 1.
     */
    private boolean status;
    private String mess; // 提示信息
    private String orderno; // 订单号
    private String amount; // 支付金额

    public VipBuyCardVo(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject == null) {
            dataObject = new JSONObject();
        }
        mess = jsonObject.optString("message");
        status = dataObject.optInt("status") == 1;
        orderno = dataObject.optString("order_no");
        amount = dataObject.optString("amount");
    }

    public boolean isStatus() {
        return status;
    }

    public String getMess() {
        return mess;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getAmount() {
        return amount;
    }
}
