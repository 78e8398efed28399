/*
 * Holds the other-message and promotion lists together; MessageVo's JSON constructor creates one
 * and passes in its own list objects, so both classes refer to the same lists.
 */
package com.syrizo.kkshop.model.Message;

import java.util.List;

/**
 * 所有其他消息类
 */
public class AllOtherVo {
    private List<OtherMsgVo> otherMsgVo;
    private List<PromotionsVo> promotionsVo;

    public AllOtherVo() {

    }

    public List<OtherMsgVo> getOtherMsgVo() {
        return otherMsgVo;
    }

    public void setOtherMsgVo(List<OtherMsgVo> otherMsgVo) {
        this.otherMsgVo = otherMsgVo;
    }

    public List<PromotionsVo> getPromotionsVo() {
        return promotionsVo;
    }

    public void setPromotionsVo(List<PromotionsVo> promotionsVo) {
        this.promotionsVo = promotionsVo;
    }
}
