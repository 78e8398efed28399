package com.syrizo.kkshop.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of account records, and each record of it. The page is read from a whole reply: the
 * records sit in data.list and their total in data.total_count. The three lists share this shape:
 * the wallet (UserCenter\Wallet_index, the one-argument constructor) shows the signed amount and
 * description, the K points (Integral_index, (json, int)) the unsigned amount with type "1" for
 * income, and the talent earnings (Brokerage_index, (json, int, int)) profit, order_no and content.
 * The int arguments only select the overload.
 */
public class AccountSumVo implements Serializable {
    private String id;
    private String type;
    private String amount;
    private String profit;
    private String description;
    private String content;
    private String order_no;
    private String create_time;
    private String totalCount;
    private List<AccountSumVo> list;

    public AccountSumVo() {
    }

    public AccountSumVo(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        list = new ArrayList<AccountSumVo>();
        if (data == null) {
            return;
        }
        totalCount = data.optString("total_count");
        JSONArray array = data.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                AccountSumVo vo = new AccountSumVo();
                vo.id = item.optString("id");
                vo.type = item.optString("type");
                vo.amount = item.optString("amount");
                vo.profit = item.optString("profit");
                vo.description = item.optString("description");
                vo.content = item.optString("content");
                vo.order_no = item.optString("order_no");
                vo.create_time = item.optString("create_time");
                list.add(vo);
            }
        }
    }

    public AccountSumVo(JSONObject json, int flag) {
        this(json);
    }

    public AccountSumVo(JSONObject json, int flag, int page) {
        this(json);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getProfit() {
        return profit;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<AccountSumVo> getList() {
        return list;
    }
}
