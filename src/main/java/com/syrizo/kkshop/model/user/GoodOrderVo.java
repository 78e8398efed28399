/*
 * Turns an order-list response into a flat list of order objects, each carrying shipping, amount,
 * status, payment, group-buy and nested sub-order data. The JSON constructor is meant for a
 * wrapper instance: it reads the response's data object, builds one new instance per element of
 * data.list through the no-argument constructor and the setters, and stores them in goodOrderVos,
 * leaving the wrapper's own order fields unset. Sub-orders become ChildGoodOrderVo objects holding
 * ChildGoodVo goods, while allow_payments entries and the groupbuy object are handed to the
 * PaymentsVo and GroupBuyVo constructors. The whole parse sits in one try block, so a failure
 * stops it midway and keeps whatever orders were already added.
 */
package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both as a single order and, when built from a response, as the holder of the parsed list;
 * the two roles use different fields of the same class.
 */
public class GoodOrderVo implements Serializable{
    /**
     * Stays null unless the order's JSON carries a groupbuy object.
     */
    private GroupBuyVo groupBuyVo;//团购

    private String is_pullback;

    private String shipping_info_ship_id_card;
    private String count;
    private String status_id;
    private String status_key;
    private String status_name;
    private String order_no;
    private String is_comment;
    private String can_comment;
    private String can_received;
    private String can_cancel;
    private String can_pay;
    private String is_cod;
    private String prepay_code;
    private String order_type;
    private String create_time;
    private String free_import_price_message;
    private String shipping_info_ship_name;
    private String shipping_info_ship_mobile;
    private String shiping_info_ship_address;
    private String shipping_info_ship_store_id;
    private String shipping_info_ship_idcard_positive;//身份证正面
    private String shipping_info_ship_idcard_reverse;//身份证反面
    /**
     * Never null on a parsed order: an absent or empty child_order_list yields an empty list.
     */
    private List<ChildGoodOrderVo> childGoodOrderVoList;
    private String amount_info_shipping_fee;
    private String amount_info_itemamt;
    private String amount_info_discamt;
    private String amount_info_promotion;
    private String amount_info_amount;
    private String amount_info_import_price;
    private String amount_info_qty;
    private String amount_order_integral;
    /**
     * Stays false unless amount_info is present and holds a true need_import_price, since
     * optBoolean falls back to false.
     */
    private boolean need_import_price;
    private boolean enable;

    /**
     * Filled only on the wrapper built by the JSON constructor; the orders inside it leave this
     * null.
     */
    private List<GoodOrderVo> goodOrderVos;
    private String message;

    /**
     * Null when the order has no allow_payments array, and an empty list when that array is empty.
     */
    private List<PaymentsVo> paymentsVoList;//该订单应付信息

    /**
     * Used by the parser for each order in the list; all fields start null or false until the
     * setters run.
     */
    public GoodOrderVo(){

    }

    /**
     * Expects an object whose data member holds list (the orders), free_import_price_message and
     * count. If data is missing, the NullPointerException from data.optJSONArray is caught and
     * goodOrderVos stays an empty list.
     */
    public GoodOrderVo(JSONObject response) {
        try {
            JSONObject data = response.optJSONObject("data");
            goodOrderVos = new ArrayList<>();
            // Declared outside the loop so the count step below can tell whether at least one
            // order was built.
            GoodOrderVo goodOrderVo = null;
            JSONArray list = data.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jsonObject = list.optJSONObject(i);
                    goodOrderVo = new GoodOrderVo();
                    // The payments list is created only when the array exists, so readers of
                    // paymentsVoList must handle null.
                    if (jsonObject != null && jsonObject.optJSONArray("allow_payments") != null) {
                        JSONArray payments = jsonObject.optJSONArray("allow_payments");
                        goodOrderVo.paymentsVoList = new ArrayList<>();
                        for (int j = 0; j < payments.length(); j++) {
                            PaymentsVo paymentsVo = new PaymentsVo(payments.optJSONObject(j));
                            goodOrderVo.paymentsVoList.add(paymentsVo);
                        }
                    }
                    // Read from data rather than from the order, so every order in one response
                    // carries the same message.
                    goodOrderVo.free_import_price_message = data.optString("free_import_price_message");
                    // Missing keys give empty strings here, while fields inside an absent
                    // shipping_info, amount_info or status block stay null. A list element that is
                    // not an object reaches this call as null; the resulting exception ends the
                    // parse in the catch, keeping the orders added before it and skipping the
                    // count.
                    goodOrderVo.setOrder_no(jsonObject.optString("order_no"));
                    goodOrderVo.setIs_comment(jsonObject.optString("is_comment"));
                    goodOrderVo.setCan_comment(jsonObject.optString("can_comment"));
                    goodOrderVo.setCan_received(jsonObject.optString("can_received"));
                    goodOrderVo.setCan_cancel(jsonObject.optString("can_cancel"));
                    goodOrderVo.setCan_pay(jsonObject.optString("can_pay"));
                    goodOrderVo.setIs_cod(jsonObject.optString("is_cod"));
                    goodOrderVo.setIs_pullback(jsonObject.optString("is_pullback"));
                    goodOrderVo.setPrepay_code(jsonObject.optString("prepay_code"));
                    goodOrderVo.setOrder_type(jsonObject.optString("order_type"));
                    goodOrderVo.setCreate_time(jsonObject.optString("create_time"));
                    //收货人信息
                    JSONObject shipping_info = jsonObject.optJSONObject("shipping_info");
                    // Without shipping_info the recipient fields, including both ID-card image
                    // fields, stay null.
                    if(shipping_info!=null){
                        goodOrderVo.setShipping_info_ship_name(shipping_info.optString("ship_name"));
                        goodOrderVo.setShipping_info_ship_mobile(shipping_info.optString("ship_mobile"));
                        goodOrderVo.setShiping_info_ship_address(shipping_info.optString("ship_address"));
                        goodOrderVo.setShipping_info_ship_store_id(shipping_info.optString("store_id"));
                        goodOrderVo.setShipping_info_ship_id_card(shipping_info.optString("ship_idcard"));
                        goodOrderVo.setShipping_info_ship_idcard_positive(shipping_info.optString("ship_idcard_positive"));
                        goodOrderVo.setShipping_info_ship_idcard_reverse(shipping_info.optString("ship_idcard_reverse"));
                    }
                    //子订单列表
                    JSONArray child_order_list = jsonObject.optJSONArray("child_order_list");
                    // Created before the check so that every order gets a list, even one with no
                    // sub-orders.
                    List<ChildGoodOrderVo> child_order_vos = new ArrayList<>();
                    if (child_order_list != null && child_order_list.length() > 0) {
                        for (int j = 0; j < child_order_list.length(); j++) {
                            ChildGoodOrderVo childGoodOrderVo = new ChildGoodOrderVo();
                            JSONObject child = child_order_list.optJSONObject(j);
                            childGoodOrderVo.setOrder_no(child.optString("order_no"));
                            //商品列表
                            List<ChildGoodVo> goods_list = new ArrayList<>();
                            // Each sub-order likewise always gets a goods list, empty when
                            // goods_list is absent or empty.
                            JSONArray goods = child.optJSONArray("goods_list");
                            if (goods != null && goods.length() > 0) {
                                for (int k = 0; k < goods.length(); k++) {
                                    JSONObject goodobject = goods.optJSONObject(k);
                                    ChildGoodVo child_goods = new ChildGoodVo();
                                    child_goods.setGoods_id(goodobject.optString("goods_id"));
                                    child_goods.setImg(goodobject.optString("img"));
                                    child_goods.setName(goodobject.optString("name"));
                                    child_goods.setPrice(goodobject.optString("price"));
                                    child_goods.setQty(goodobject.optString("qty"));
                                    child_goods.setPay_integral(goodobject.optString("pay_integral"));
                                    child_goods.setTotal_import_price(goodobject.optString("total_import_price"));
                                    goods_list.add(child_goods);
                                }
                            }
                            childGoodOrderVo.setList(goods_list);
                            childGoodOrderVo.setQty(child.optString("qty"));
                            childGoodOrderVo.setAmount(child.optString("amount"));
                            childGoodOrderVo.setImport_price(child.optString("import_price"));
                            childGoodOrderVo.setItemamt(child.optString("itemamt"));
                            childGoodOrderVo.setDiscamt(child.optString("discamt"));
                            childGoodOrderVo.setOrder_integral(child.optString("order_integral"));
                            childGoodOrderVo.setPay_name(child.optString("pay_name"));
                            // The supplier id first comes from the nested supplier object, with
                            // company_referred taken as the name.
                            JSONObject supplier = child.optJSONObject("supplier");
                            if (supplier != null) {
                                childGoodOrderVo.setSupplier_id(supplier.optString("id"));
                                childGoodOrderVo.setSupplier_name(supplier.optString("company_referred"));
                            }
                            // A top-level supplier_id, when the key exists, wins because it is
                            // applied second; for example supplier {id "5"} plus supplier_id "7"
                            // leaves "7". Checking has() keeps an absent key from replacing the
                            // nested id with an empty string.
                            if (child.has("supplier_id")) {
                                childGoodOrderVo.setSupplier_id(child.optString("supplier_id"));
                            }
                            childGoodOrderVo.setSeller_name(child.optString("seller_name"));
                            childGoodOrderVo.setIs_cod(child.optString("is_cod"));
                            childGoodOrderVo.setIs_comment(child.optString("is_comment"));
                            childGoodOrderVo.setShipping_fee(child.optString("shipping_fee"));
                            childGoodOrderVo.setPrepay_code(child.optString("prepay_code"));
                            childGoodOrderVo.setCan_comment(child.optString("can_comment"));
                            childGoodOrderVo.setCan_received(child.optString("can_received"));
                            childGoodOrderVo.setStore_id(child.optString("store_id"));

                            child_order_vos.add(childGoodOrderVo);
                        }
                    }
                    goodOrderVo.setChildGoodOrderVoList(child_order_vos);
                    //提示信息
                    if (jsonObject.optJSONObject("message") != null) {
                        goodOrderVo.enable = jsonObject.optJSONObject("message").optBoolean("enable");
                        goodOrderVo.message = jsonObject.optJSONObject("message").optString("message");
                    }
                    // GroupBuyVo reads the nested group, participants and share data itself.
                    if (jsonObject.optJSONObject("groupbuy") != null ) {
                        goodOrderVo.groupBuyVo=new GroupBuyVo(jsonObject.optJSONObject("groupbuy"));
                    }
                    //订单总数量金额
                    JSONObject amount_info = jsonObject.optJSONObject("amount_info");
                    // Quantities and money amounts are kept as the server's strings; nothing here
                    // adds or checks them.
                    if(amount_info!=null){
                        goodOrderVo.setNeed_import_price(amount_info.optBoolean("need_import_price"));
                        goodOrderVo.setAmount_info_shipping_fee(amount_info.optString("shipping_fee"));
                        goodOrderVo.setAmount_info_itemamt(amount_info.optString("itemamt"));
                        goodOrderVo.setAmount_info_discamt(amount_info.optString("discamt"));
                        goodOrderVo.setAmount_info_promotion(amount_info.optString("promotion"));
                        goodOrderVo.setAmount_info_amount(amount_info.optString("amount"));
                        goodOrderVo.setAmount_info_import_price(amount_info.optString("import_price"));
                        goodOrderVo.setAmount_info_qty(amount_info.optString("qty"));
                        goodOrderVo.setAmount_order_integral(amount_info.optString("order_integral"));
                    }
                    //订单状态
                    JSONObject status = jsonObject.optJSONObject("status");
                    if (status != null) {
                        goodOrderVo.setStatus_id(status.optString("id"));
                        goodOrderVo.setStatus_key(status.optString("key"));
                        goodOrderVo.setStatus_name(status.optString("name"));
                    }
                    // Added only after every block above has run, so an order whose parsing throws
                    // is never put in the list.
                    goodOrderVos.add(goodOrderVo);
                }
            }
            // The total count lives on data, not on any order, and is attached to the first order
            // only.
            JSONObject countresponse = data.optJSONObject("count");
            if (countresponse!=null) {
                // goodOrderVo is non-null only if the loop built at least one order, and reaching
                // this line means each built order was added, so get(0) cannot fail; e.g. three
                // orders with count.all "12" give the first order count "12" and the other two
                // null.
                if (goodOrderVo != null) {
                    goodOrderVos.get(0).setCount(countresponse.optString("all"));
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the constructor still returns normally, leaving
            // goodOrderVos with the orders parsed so far.
            e.printStackTrace();
        }

    }

    public GroupBuyVo getGroupBuyVo() {
        return groupBuyVo;
    }

    public void setGroupBuyVo(GroupBuyVo groupBuyVo) {
        this.groupBuyVo = groupBuyVo;
    }

    public String getIs_pullback() {
        return is_pullback;
    }

    public void setIs_pullback(String is_pullback) {
        this.is_pullback = is_pullback;
    }

    public String getShipping_info_ship_id_card() {
        return shipping_info_ship_id_card;
    }

    public void setShipping_info_ship_id_card(String shipping_info_ship_id_card) {
        this.shipping_info_ship_id_card = shipping_info_ship_id_card;
    }

    /**
     * Non-null only on the first order of a parsed list; the other orders return null.
     */
    public String getCount() {
        return count;
    }

    /**
     * The parser calls this only for the first order, with the value of data.count.all.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getStatus_key() {
        return status_key;
    }

    public void setStatus_key(String status_key) {
        this.status_key = status_key;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public List<GoodOrderVo> getGoodOrderVos() {
        return goodOrderVos;
    }

    public void setGoodOrderVos(List<GoodOrderVo> goodOrderVos) {
        this.goodOrderVos = goodOrderVos;
    }

    public boolean isNeed_import_price() {
        return need_import_price;
    }

    public void setNeed_import_price(boolean need_import_price) {
        this.need_import_price = need_import_price;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getCan_comment() {
        return can_comment;
    }

    public void setCan_comment(String can_comment) {
        this.can_comment = can_comment;
    }

    public String getCan_received() {
        return can_received;
    }

    public void setCan_received(String can_received) {
        this.can_received = can_received;
    }

    public String getCan_cancel() {
        return can_cancel;
    }

    public void setCan_cancel(String can_cancel) {
        this.can_cancel = can_cancel;
    }

    public String getCan_pay() {
        return can_pay;
    }

    public void setCan_pay(String can_pay) {
        this.can_pay = can_pay;
    }

    public String getIs_cod() {
        return is_cod;
    }

    public void setIs_cod(String is_cod) {
        this.is_cod = is_cod;
    }

    public String getPrepay_code() {
        return prepay_code;
    }

    public void setPrepay_code(String prepay_code) {
        this.prepay_code = prepay_code;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }



    public String getShipping_info_ship_name() {
        return shipping_info_ship_name;
    }

    public void setShipping_info_ship_name(String shipping_info_ship_name) {
        this.shipping_info_ship_name = shipping_info_ship_name;
    }

    public String getShipping_info_ship_mobile() {
        return shipping_info_ship_mobile;
    }

    public void setShipping_info_ship_mobile(String shipping_info_ship_mobile) {
        this.shipping_info_ship_mobile = shipping_info_ship_mobile;
    }

    public String getShiping_info_ship_address() {
        return shiping_info_ship_address;
    }

    public void setShiping_info_ship_address(String shiping_info_ship_address) {
        this.shiping_info_ship_address = shiping_info_ship_address;
    }

    public String getShipping_info_ship_store_id() {
        return shipping_info_ship_store_id;
    }

    public void setShipping_info_ship_store_id(String shipping_info_ship_store_id) {
        this.shipping_info_ship_store_id = shipping_info_ship_store_id;
    }

    public List<ChildGoodOrderVo> getChildGoodOrderVoList() {
        return childGoodOrderVoList;
    }

    /**
     * The parser always passes a non-null list here, possibly empty.
     */
    public void setChildGoodOrderVoList(List<ChildGoodOrderVo> childGoodOrderVoList) {
        this.childGoodOrderVoList = childGoodOrderVoList;
    }


    public String getAmount_info_shipping_fee() {
        return amount_info_shipping_fee;
    }

    public void setAmount_info_shipping_fee(String amount_info_shipping_fee) {
        this.amount_info_shipping_fee = amount_info_shipping_fee;
    }

    public String getAmount_info_itemamt() {
        return amount_info_itemamt;
    }

    public void setAmount_info_itemamt(String amount_info_itemamt) {
        this.amount_info_itemamt = amount_info_itemamt;
    }

    public String getAmount_info_discamt() {
        return amount_info_discamt;
    }

    public void setAmount_info_discamt(String amount_info_discamt) {
        this.amount_info_discamt = amount_info_discamt;
    }

    public String getAmount_info_promotion() {
        return amount_info_promotion;
    }

    public void setAmount_info_promotion(String amount_info_promotion) {
        this.amount_info_promotion = amount_info_promotion;
    }

    public String getAmount_info_amount() {
        return amount_info_amount;
    }

    public void setAmount_info_amount(String amount_info_amount) {
        this.amount_info_amount = amount_info_amount;
    }

    public String getAmount_info_import_price() {
        return amount_info_import_price;
    }

    public void setAmount_info_import_price(String amount_info_import_price) {
        this.amount_info_import_price = amount_info_import_price;
    }

    public String getAmount_info_qty() {
        return amount_info_qty;
    }

    public void setAmount_info_qty(String amount_info_qty) {
        this.amount_info_qty = amount_info_qty;
    }

    public String getAmount_order_integral() {
        return amount_order_integral;
    }

    public void setAmount_order_integral(String amount_order_integral) {
        this.amount_order_integral = amount_order_integral;
    }

    public String getShipping_info_ship_idcard_positive() {
        return shipping_info_ship_idcard_positive;
    }

    public void setShipping_info_ship_idcard_positive(String shipping_info_ship_idcard_positive) {
        this.shipping_info_ship_idcard_positive = shipping_info_ship_idcard_positive;
    }

    public String getShipping_info_ship_idcard_reverse() {
        return shipping_info_ship_idcard_reverse;
    }

    public void setShipping_info_ship_idcard_reverse(String shipping_info_ship_idcard_reverse) {
        this.shipping_info_ship_idcard_reverse = shipping_info_ship_idcard_reverse;
    }

    /**
     * Null unless the order's JSON had a message object; empty when that object lacks a message
     * key.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * False when the message object or its enable key is missing.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Holds the same value for every order parsed from one response.
     */
    public String getFree_import_price_message() {
        return free_import_price_message;
    }

    public void setFree_import_price_message(String free_import_price_message) {
        this.free_import_price_message = free_import_price_message;
    }

    public List<PaymentsVo> getPaymentsVoList() {
        return paymentsVoList;
    }

    public void setPaymentsVoList(List<PaymentsVo> paymentsVoList) {
        this.paymentsVoList = paymentsVoList;
    }
}
