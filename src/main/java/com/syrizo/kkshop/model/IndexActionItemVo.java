/*
 * Pairs a target string with a single CarouselVo or a list of them; nothing here parses JSON, so
 * every value comes from setters and stays null until set.
 */
package com.syrizo.kkshop.model;

import cn.jiajixin.nuwa.Hack;

import java.util.List;

public class IndexActionItemVo {

    private String target;
    private CarouselVo carouselVo;
    private List<CarouselVo> list;

    public IndexActionItemVo() {
        Class cls = Hack.class;
    }

    public String getTarget() {
        return target;
    }

    public CarouselVo getCarouselVo() {
        return carouselVo;
    }

    public void setCarouselVo(CarouselVo carouselVo) {
        this.carouselVo = carouselVo;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<CarouselVo> getList() {
        return list;
    }

    public void setList(List<CarouselVo> list) {
        this.list = list;
    }


}
