/*
 * Dialog callback bound to one carousel entry: confirming opens that entry's link from the
 * fragment's host activity, and cancelling leaves everything unchanged.
 */
package com.syrizo.kkshop.fragment;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.util.AppUtils2;

class CarouselClickCallback implements AppDialog.ActionListener {
    final CarouselVo carousel;
    final IndexFragment fragment;

    CarouselClickCallback(IndexFragment fragment, CarouselVo carouselVo) {
        this.fragment = fragment;
        this.carousel = carouselVo;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // com.syrizo.kkshop.ui.AppDialog.ActionListener
    public void onOk() {
        // getActivity() is read when the user confirms, not when the callback is built, so the
        // link opens from whatever activity hosts the fragment at that moment.
        AppUtils2.openCarouselLink(this.fragment.getActivity(), this.carousel);
    }

    @Override // com.syrizo.kkshop.ui.AppDialog.ActionListener
    public void onCancel() {
    }
}
