/*
 * Saves the user's interest tags: collects the adapter's tags marked as followed and sends them
 * through the tag requester, or shows a toast when none are chosen.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.TagVo;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class InterestedTagSaveClickListener extends ThrottledClickListener {
    final SetInterestedTagActivity activity;

    InterestedTagSaveClickListener(final SetInterestedTagActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // Loading is shown before validation, so the empty-selection branch must hide it again.
        activity.showLoading();
        List<TagVo> tagVoList = activity.tagAdapter.getTags();
        List<TagVo> selected = new ArrayList<>();
        for (TagVo tagVo : tagVoList) {
            if (tagVo.isfollow())
                selected.add(tagVo);
        }
        // With zero followed tags no request is sent; the toast asks the user to choose a tag.
        if (selected.size() < 1) {
            activity.hideLoading();
            ToastUtil.show(activity, "请选择标签");
        } else {
            // Loading stays visible here, since hiding it is left to the requester's result
            // handling.
            activity.tagRequester.modifyTags(selected);
        }
    }
}
