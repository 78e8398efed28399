/*
 * Holds one ordered product's image path and product id, filled by UserCoffeeOrderVo while it
 * parses each order's "items" array.
 */
package com.syrizo.kkshop.model.coffee;

public class UserCoffeeOrderItemVo {
    private String img;//商品图片路径
    private String catering_id;//商品id
    public String getCatering_id() {
        return catering_id;
    }

    public void setCatering_id(String catering_id) {
        this.catering_id = catering_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
