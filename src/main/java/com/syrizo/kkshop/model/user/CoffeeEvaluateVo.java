package com.syrizo.kkshop.model.user;

/**
 * The review of one item of a coffee order; the same goods_id and content as a goods review.
 */
public class CoffeeEvaluateVo extends GoodsEvaluateVo {
}
