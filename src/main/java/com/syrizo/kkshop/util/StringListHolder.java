/*
 * Wraps a list of strings; getItems returns the same list passed to the constructor, not a copy.
 */
package com.syrizo.kkshop.util;

import java.util.ArrayList;

public class StringListHolder {
    private ArrayList<String> items;

    public StringListHolder(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }

}
