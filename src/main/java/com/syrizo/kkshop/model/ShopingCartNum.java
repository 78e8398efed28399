package com.syrizo.kkshop.model;

/**
 * Event posted when the cart count changes. state 1: an order was made, 3: the cart was redrawn.
 */
public class ShopingCartNum {
    private int state;
    private int num; // 购物车商品数量

    public void setState(int state) {
        this.state = state;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
