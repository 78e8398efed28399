package com.syrizo.kkshop.model.param;

/**
 * Goods list filter. It adds the category, brand, country, price and ordering filters to the
 * search values, so the same object can also be sent as a goods search.
 */
public class CateParam extends SearchParam {
    private String cates; // 品类
    private String brands; // 品牌
    private String country; // 产地
    private String price; // 价格区间
    private String order; // 排序类型
    private String sort; // 排序方式

    public String getCates() {
        return cates;
    }

    public void setCates(String cates) {
        this.cates = cates;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
