package com.syrizo.kkshop.model.user;

/**
 * The review of one ordered item. A list of them goes to the server as Gson text, one
 * {"goods_id", "content"} object per item.
 */
public class GoodsEvaluateVo {
    private String goods_id;
    private String content;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
