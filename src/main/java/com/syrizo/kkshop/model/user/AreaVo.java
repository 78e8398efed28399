package com.syrizo.kkshop.model.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A region (province, city or district) of the address picker. Built from a whole
 * UserCenter\Address_region reply, it holds the regions of its "data" array in getList.
 */
public class AreaVo {
    private String id;
    private String name;
    private List<AreaVo> list;

    public AreaVo() {
    }

    /**
     * The list is an ArrayList, as the picker casts it, and is empty when "data" is missing.
     */
    public AreaVo(JSONObject json) {
        list = new ArrayList<AreaVo>();
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                AreaVo vo = new AreaVo();
                vo.id = item.optString("id");
                vo.name = item.optString("name");
                list.add(vo);
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaVo> getList() {
        return list;
    }
}
