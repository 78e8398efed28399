package com.syrizo.kkshop.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order messages page. Everything is expected under an "order" object that holds unread, total and
 * a "list" array.
 */
public class OrderMsgListVo {

    private int unread;
    private int total;

    private List<OrderMsgVo> orderMsgVoList;

    public OrderMsgListVo(JSONObject jsonObject) {
        JSONObject jsonObject1 = jsonObject.optJSONObject("order");
        this.unread = jsonObject1.optInt("unread");
        // total is kept as sent, independent of how many items the list yields.
        this.total = jsonObject1.optInt("total");
        JSONArray jsonArray = jsonObject1.optJSONArray("list");
        int length = jsonArray.length();
        orderMsgVoList = new ArrayList<>();
        // Entries keep the array's order. A slot that is not an object is passed on as null.
        for (int i = 0; i < length; i++) {
            orderMsgVoList.add(new OrderMsgVo(jsonArray.optJSONObject(i)));
        }
    }

    public int getUnread() {
        return unread;
    }

    public int getTotal() {
        return total;
    }

    public List<OrderMsgVo> getOrderMsgVoList() {
        return orderMsgVoList;
    }

    /**
     * This is an inner class, not a static one, so each OrderMsgVo holds a reference to its
     * enclosing list. It can only be created through an instance of that list.
     */
    public class OrderMsgVo {

        private String id;
        private String title;
        private long createTime;
        private boolean readed;
        private int priority;
        private String identification;
        private String content;
        private int type;
        private String goodsImg;
        private String goodsName;
        private String status;

        /**
         * readed is true only for 1. Missing strings read as "" and missing numbers as 0.
         */
        public OrderMsgVo(JSONObject jsonObject) {
            this.id = jsonObject.optString("id");
            this.title = jsonObject.optString("title");
            this.createTime = jsonObject.optLong("create_time");
            this.readed = jsonObject.optInt("readed") == 1;
            this.priority = jsonObject.optInt("priority");
            this.identification = jsonObject.optString("identification");
            this.content = jsonObject.optString("content");
            this.type = jsonObject.optInt("type");
            this.goodsImg = jsonObject.optString("goods_img");
            this.goodsName = jsonObject.optString("goods_name");
            this.status = jsonObject.optString("status");
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public boolean isReaded() {
            return readed;
        }

        public int getPriority() {
            return priority;
        }

        public String getIdentification() {
            return identification;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getStatus() {
            return status;
        }
    }
}
