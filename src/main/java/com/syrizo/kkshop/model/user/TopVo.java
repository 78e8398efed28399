/*
 * Pairs a list position with a set-to-top flag; both are given to the constructor and read back
 * only through getters.
 */
package com.syrizo.kkshop.model.user;

public class TopVo {
    int position;
    boolean isSetTop;

    public TopVo(int position,boolean isSetTop){
        this.position = position;
        this.isSetTop = isSetTop;
    }

    public int getPosition() {
        return position;
    }


    public boolean isSetTop() {
        return isSetTop;
    }

}
