/*
 * Holds one tag placed on a picture: its text, brand, country, style and position. It is read from
 * JSON or built empty, and every field has a getter and a setter, so it can be edited and sent
 * back.
 */
package com.syrizo.kkshop.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 图片上的标签。The fields are also the keys sent when a strategy is published.
 */
public class TagPicVo implements Serializable {
    private String text; // 标签文字
    private String brand; // 品牌
    private String country; // 国家
    private int style; // 标签样式
    /**
     * The coordinates are fractions of the picture's width and height, as text, e.g. "0.25".
     */
    private String x_coordinate;
    private String y_coordinate;

    public TagPicVo() {

    }

    /**
     * A missing text key becomes an empty string and a missing style becomes 0, through the opt
     * methods.
     */
    public TagPicVo(JSONObject json) {
        text = json.optString("text");
        brand = json.optString("brand");
        country = json.optString("country");
        style = json.optInt("style");
        // The coordinates stay strings as read. To place the tag, parse the value and multiply it
        // by the picture's size: "0.25" on a picture 800 pixels wide gives x = 200.
        x_coordinate = json.optString("x_coordinate");
        y_coordinate = json.optString("y_coordinate");
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getX_coordinate() {
        return x_coordinate;
    }

    public void setX_coordinate(String x_coordinate) {
        this.x_coordinate = x_coordinate;
    }

    public String getY_coordinate() {
        return y_coordinate;
    }

    public void setY_coordinate(String y_coordinate) {
        this.y_coordinate = y_coordinate;
    }
}
