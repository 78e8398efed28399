package com.syrizo.kkshop.model.category;

/**
 * Query of Goods\Goods_subscribeArrivalNotice: the goods stock id and the phone to tell when it
 * is back in stock.
 */
public class NoticeParam {
    private String id;
    private String phone;

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
