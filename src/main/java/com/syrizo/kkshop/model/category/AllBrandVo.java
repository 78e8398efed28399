package com.syrizo.kkshop.model.category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One brand, or a container whose list holds every brand flattened out of the letter groups.
 */
public class AllBrandVo {
    private String id;
    private String index;
    private String name;
    private List<AllBrandVo> allBrandVoList;//存储字母对应的品牌

    public AllBrandVo(){}

    /**
     * Each brand copies its group's index. Example: group A with two brands and group B with one
     * give three entries, indexed A, A, B. Groups without "list" add nothing, and the container's
     * own id, index and name stay null.
     */
    public AllBrandVo(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null) {
            allBrandVoList = new ArrayList<>();
            for (int i=0; i<jsonArray.length(); i++) {
                JSONArray jsonArray1 = jsonArray.optJSONObject(i).optJSONArray("list");
                if (jsonArray1 != null) {
                    for (int j=0; j<jsonArray1.length(); j++) {
                        AllBrandVo allBrandVo = new AllBrandVo();
                        allBrandVo.index = jsonArray.optJSONObject(i).optString("index");
                        allBrandVo.id = jsonArray1.optJSONObject(j).optString("id");
                        allBrandVo.name = jsonArray1.optJSONObject(j).optString("name");
                        allBrandVoList.add(allBrandVo);
                    }
                }
            }
        }
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AllBrandVo> getAllBrandVoList() {
        return allBrandVoList;
    }

    public void setAllBrandVoList(List<AllBrandVo> allBrandVoList) {
        this.allBrandVoList = allBrandVoList;
    }
}
