/*
 * Confirms deletion of the picture at the browser's current position: it posts that index on the
 * event bus before removing the picture, then closes the browser if the list is empty or rebuilds
 * the pager otherwise.
 */
package com.syrizo.kkshop;

import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.util.LogUtil;

import de.greenrobot.event.EventBus;

class PicDeleteHandler implements AppDialog.ActionListener{
    final PicBrowserActivity activity;
    PicDeleteHandler(PicBrowserActivity activity) { this.activity = activity; }

    public void onOk() {
        PicVo picVo = new PicVo();
        picVo.setIndex(activity.position);
        EventBus.getDefault().post(picVo);
        activity.picList.remove(activity.position);
        if (activity.picList.size() < 1) {
            activity.finish();
            return;
        }
        LogUtil.log(PicBrowserActivity.class.getSimpleName(), "chc---delpos:" + activity.position);

        activity.adapter = activity.new PicPagerAdapter(activity.picList);
        activity.viewPager.setAdapter(activity.adapter);
        // Keeps the same index, which now shows the following picture; ViewPager clamps it when
        // the tail was removed, e.g. deleting index 2 of 3 leaves 2 pictures and shows "2/2".
        activity.viewPager.setCurrentItem(activity.position, false);
        activity.titleView3.setText(activity.viewPager.getCurrentItem()+1 + "/" + activity.picList.size());
        activity.deleteDialog.dismiss();
    }

    public void onCancel() {}
}
