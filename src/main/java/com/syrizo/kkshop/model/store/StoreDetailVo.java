package com.syrizo.kkshop.model.store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体验店。The reply constructor fills only storeList, whose items are StoreDetailVo objects too,
 * each holding one store.
 */
public class StoreDetailVo {
    private String id;
    private String name; // 店名
    private String phone; // 电话
    private String address; // 地址
    private String business_time; // 营业时间
    private String map_x; // 经度
    private String map_y; // 纬度
    private List<String> image; // 店铺照片地址
    private List<StoreDetailVo> storeList;

    /**
     * Parses the store list reply: the stores are the array data.list, in order. The list is empty
     * when it is absent.
     */
    public StoreDetailVo(JSONObject json) {
        storeList = new ArrayList<StoreDetailVo>();
        JSONObject data = json.optJSONObject("data");
        JSONArray array = data != null ? data.optJSONArray("list") : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                storeList.add(new StoreDetailVo(array.optJSONObject(i), 0));
            }
        }
    }

    /**
     * Parses one store. The int argument only selects this overload.
     */
    public StoreDetailVo(JSONObject json, int i) {
        id = json.optString("id");
        name = json.optString("name");
        phone = json.optString("phone");
        address = json.optString("address");
        business_time = json.optString("business_time");
        map_x = json.optString("map_x");
        map_y = json.optString("map_y");
        image = new ArrayList<String>();
        JSONArray array = json.optJSONArray("image");
        if (array != null) {
            for (int j = 0; j < array.length(); j++) {
                image.add(array.optString(j));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public String getMap_x() {
        return map_x;
    }

    public String getMap_y() {
        return map_y;
    }

    public List<String> getImage() {
        return image;
    }

    public List<StoreDetailVo> getStoreList() {
        return storeList;
    }
}
