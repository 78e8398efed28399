/*
 * Mutable holder for ten int values, precent1 through precent10, each with its own getter and
 * setter and no logic linking one value to another.
 */
package com.syrizo.kkshop.model;

public class LeftPrecent {
    /**
     * Every field starts at 0 through Java defaults, since the constructor assigns nothing;
     * setters store any int without range checks, so negative or large values pass through
     * unchanged.
     */
    private int precent1;
    private int precent2;
    private int precent3;
    private int precent4;
    private int precent5;
    private int precent6;
    private int precent7;
    private int precent8;
    private int precent9;
    private int precent10;

    /**
     * Only constructor; callers fill the values afterwards through the setters.
     */
    public LeftPrecent(){

    }

    public int getPrecent1() {
        return precent1;
    }

    public void setPrecent1(int precent1) {
        this.precent1 = precent1;
    }

    public int getPrecent2() {
        return precent2;
    }

    public void setPrecent2(int precent2) {
        this.precent2 = precent2;
    }

    public int getPrecent3() {
        return precent3;
    }

    public void setPrecent3(int precent3) {
        this.precent3 = precent3;
    }

    public int getPrecent4() {
        return precent4;
    }

    public void setPrecent4(int precent4) {
        this.precent4 = precent4;
    }

    public int getPrecent5() {
        return precent5;
    }

    public void setPrecent5(int precent5) {
        this.precent5 = precent5;
    }

    public int getPrecent6() {
        return precent6;
    }

    public void setPrecent6(int precent6) {
        this.precent6 = precent6;
    }

    public int getPrecent7() {
        return precent7;
    }

    public void setPrecent7(int precent7) {
        this.precent7 = precent7;
    }

    public int getPrecent8() {
        return precent8;
    }

    public void setPrecent8(int precent8) {
        this.precent8 = precent8;
    }

    public int getPrecent9() {
        return precent9;
    }

    public void setPrecent9(int precent9) {
        this.precent9 = precent9;
    }

    public int getPrecent10() {
        return precent10;
    }

    public void setPrecent10(int precent10) {
        this.precent10 = precent10;
    }
}
