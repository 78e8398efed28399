/*
 * Data holder for one tag on the VIP home page, filled field by field through setters by the code
 * that reads the server reply; it converts and checks nothing. Only id, name, type and the square
 * logo have getters here, while title, link, img and sort can only be set.
 */
package com.syrizo.kkshop.model.vip;

/**
 * 会员首页标签。id and type are text here; the screen parses them when it opens the tag.
 */
public class VipTagVo {
    private String id;
    private String name;
    private String type; // 1为社群，其他为全球馆
    private String title;
    private String link;
    private String img;
    private String logo_square; // 方形图标
    /**
     * Kept as the server's text; this class does not order tags by it.
     */
    private String sort;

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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLogo_square() {
        return logo_square;
    }

    public void setLogo_square(String logo_square) {
        this.logo_square = logo_square;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
