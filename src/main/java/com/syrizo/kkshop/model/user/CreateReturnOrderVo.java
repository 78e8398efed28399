package com.syrizo.kkshop.model.user;

import com.syrizo.kkshop.model.ApplyGoodsVo;

/**
 * An after-sale request (UserCenter\MyOrder\Pullback_doApplyPullback), sent as Gson text. It
 * carries the order, goods and address fields of the ApplyGoodsVo it is made from, plus what the
 * user enters: the quantity, the proof picture ids (comma separated) and the description. Unset
 * fields stay null and are left out of the request.
 */
public class CreateReturnOrderVo extends ApplyGoodsVo {
    private String apply_qty;
    private String proof_image;
    private String description;

    public void setApply_qty(String apply_qty) {
        this.apply_qty = apply_qty;
    }

    public void setProof_image(String proof_image) {
        this.proof_image = proof_image;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
