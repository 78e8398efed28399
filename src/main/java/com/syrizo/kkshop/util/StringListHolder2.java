package com.syrizo.kkshop.util;

import java.util.ArrayList;

/**
 * An event that carries a list of strings. It is a type of its own, beside StringListHolder, so
 * that EventBus hands each to its own subscribers.
 */
public class StringListHolder2 {
    private ArrayList<String> list;

    public StringListHolder2(ArrayList<String> list) {
        this.list = list;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
