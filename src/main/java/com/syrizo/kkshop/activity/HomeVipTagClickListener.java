/*
 * Click handler bound to one TagVo at construction that opens that tag through AppUtils2.openTag,
 * with the HomeVipActivity as context.
 */
package com.syrizo.kkshop.activity;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.util.AppUtils2;

class HomeVipTagClickListener extends ThrottledClickListener {
    final HomeVipActivity activity;
    final TagVo tag;

    HomeVipTagClickListener(HomeVipActivity activity, TagVo tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClicked(View v) {
        AppUtils2.openTag(activity, tag);
    }
}
