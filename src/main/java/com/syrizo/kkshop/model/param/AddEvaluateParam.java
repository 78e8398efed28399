/*
 * Pairs an order number with comment text, both kept as plain strings whose setters accept empty
 * or null values without any check.
 */
package com.syrizo.kkshop.model.param;

public class AddEvaluateParam {
    //订单号
    private String order_no;
    //评论内容
    private String comments;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
