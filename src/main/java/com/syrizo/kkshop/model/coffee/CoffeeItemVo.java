package com.syrizo.kkshop.model.coffee;

/**
 * One line of a coffee order request, sent as Gson text in CoffeeOrderConfirm's items: the
 * temperature attribute (the first character of the catering's attrs), the quantity and the spec
 * id of the group price that applies.
 */
public class CoffeeItemVo {
    private String attr;
    private String qty;
    private String spec;

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setQty(int qty) {
        this.qty = String.valueOf(qty);
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
