/*
 * Holds order-confirmation inputs as strings: goods_type, goods_id, qty, stock_ids and
 * supplier_id. Here qty is a String, unlike the int qty in ModifyGoodParam, so the caller must
 * convert numeric values, and no range is checked.
 */
package com.syrizo.kkshop.model.param;

public class KKOrderConfirmParam {
    private String goods_type;
    private String goods_id;
    private String qty;
    private String stock_ids;
    private String supplier_id;

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getStock_ids() {
        return stock_ids;
    }

    public void setStock_ids(String stock_ids) {
        this. stock_ids = stock_ids;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }
}
