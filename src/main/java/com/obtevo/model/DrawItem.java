package com.obtevo.model;

/**
 * Something drawn on the image: its kind and its text.
 */
public class DrawItem {

    private int type;
    private String text;

    public DrawItem(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
