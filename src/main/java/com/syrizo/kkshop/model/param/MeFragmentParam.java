/*
 * Holds a single page value as a String, which stays null until setPage runs.
 */
package com.syrizo.kkshop.model.param;

public class MeFragmentParam {
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
