package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zhy.view.CircleMenuLayout;

class SkinMenuClickListener implements CircleMenuLayout.OnMenuItemClickListener {

    final SetSkinActivity activity;

    SkinMenuClickListener(final SetSkinActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void itemClick(View view, int pos) {
        // This only records the chosen key, so menu positions must follow skinVoList order.
        activity.selectSkin = activity.skinVoList.get(pos).getKey();
    }

    /**
     * Taps on the centre item are ignored.
     */
    @Override
    public void itemCenterClick(View view) {
    }
}
