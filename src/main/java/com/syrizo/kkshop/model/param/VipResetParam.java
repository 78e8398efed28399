/*
 * Holds a single reset string with a plain getter and setter.
 */
package com.syrizo.kkshop.model.param;

public class VipResetParam {
    private String reset;

    public String getReset() {
        return reset;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }
}
