/*
 * Parses a JSON response whose "data" array lists entries with id, name, type, description and two
 * logo URLs. The class plays two roles. Built from JSON, it is a container whose only filled field
 * is countryIndexVoList. Built with the no-arg constructor and setters, it is one entry, and its
 * own list stays null.
 */
package com.syrizo.kkshop.model.overseas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryIndexVo {
    private String id;
    private String name;
    private String type;
    private String description;
    private String logo_square;
    private String logo_rectangle;
    private List<CountryIndexVo> countryIndexVoList;

    public CountryIndexVo() {

    }

    /**
     * If "data" is missing or not an array, the result is an empty list, not null. Each array
     * element is expected to be an object, because optJSONObject(i) is dereferenced directly.
     */
    public CountryIndexVo(JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("data");
        countryIndexVoList = new ArrayList<CountryIndexVo>();
        if (jsonArray != null) {
            CountryIndexVo countryIndexVo;
            for (int i = 0; i < jsonArray.length(); i++) {
                countryIndexVo = new CountryIndexVo();
                // Each field is read with optString from element i, so an absent key yields the
                // library default string rather than null.
                countryIndexVo.setId(jsonArray.optJSONObject(i).optString("id"));
                countryIndexVo.setName(jsonArray.optJSONObject(i).optString("name"));
                countryIndexVo.setType(jsonArray.optJSONObject(i).optString("type"));
                countryIndexVo.setDescription(jsonArray.optJSONObject(i).optString("description"));
                countryIndexVo.setLogo_square(jsonArray.optJSONObject(i).optString("logo_square"));
                countryIndexVo.setLogo_rectangle(jsonArray.optJSONObject(i).optString("logo_rectangle"));
                countryIndexVoList.add(countryIndexVo);
            }
        }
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo_square() {
        return logo_square;
    }

    public void setLogo_square(String logo_square) {
        this.logo_square = logo_square;
    }

    public String getLogo_rectangle() {
        return logo_rectangle;
    }

    public void setLogo_rectangle(String logo_rectangle) {
        this.logo_rectangle = logo_rectangle;
    }

    public List<CountryIndexVo> getCountryIndexVoList() {
        return countryIndexVoList;
    }

    public void setCountryIndexVoList(List<CountryIndexVo> countryIndexVoList) {
        this.countryIndexVoList = countryIndexVoList;
    }
}
