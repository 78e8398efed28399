package com.syrizo.kkshop.model.user;

/**
 * A carrier that the buyer can pick when sending goods back, from the ship_type list of a return
 * request. code is what the return form sends, company_name what the picker shows.
 */
public class MyShipVo {
    private String id;
    private String name;
    private String type;
    private String company_name;
    private String code;
    private String description;
    private String status;
    private String create_time;
    private String ordering;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }
}
