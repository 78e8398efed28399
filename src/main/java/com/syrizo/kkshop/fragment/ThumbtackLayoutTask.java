/*
 * Places the saved thumbtack labels on the filter image using the measured size of imageWrap. Each
 * tag's stored coordinates are turned from fractions into pixel positions before the label is
 * added, and a countdown timer is then created unless the screen was opened to edit.
 */
package com.syrizo.kkshop.fragment;

import android.text.TextUtils;

import com.obtevo.model.LabelInfo;
import com.syrizo.kkshop.model.TagPicVo;
import com.syrizo.kkshop.util.CountdownTimer;

class ThumbtackLayoutTask implements Runnable {

    final FilterFragment fragment;

    ThumbtackLayoutTask(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
// 等图片确定位置后再显示标签
        int imageHeight = fragment.imageWrap.getMeasuredHeight();
        int imageWidth = fragment.imageWrap.getMeasuredWidth();
        for (TagPicVo tag : fragment.segment.getThumbtacks()) {
            LabelInfo labelInfo = new LabelInfo();
            labelInfo.brand = tag.getBrand();
            labelInfo.country = tag.getCountry();
            labelInfo.text = tag.getText();
            try {
                // Coordinates are stored as fractions of the image size: an x of "0.5" on a
                // 1080-pixel-wide image gives 540.
                labelInfo.x = Float.parseFloat(tag.getX_coordinate())
                        * imageWidth;
                labelInfo.y = Float.parseFloat(tag.getY_coordinate())
                        * imageHeight;
                fragment.labelView.moveTo(labelInfo.x, labelInfo.y);
                labelInfo.style = tag.getStyle();
                fragment.addLabel(labelInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The timer is created when the intent is missing, the action is missing, or the action is
        // anything but "edit".
        if (fragment.getActivity().getIntent()==null||TextUtils.isEmpty(fragment.getActivity().getIntent().getStringExtra("action"))||!fragment.getActivity().getIntent().getStringExtra("action").equals("edit")) {
        fragment.timer = new CountdownTimer(fragment, -1, 5000);
        }
    }

}
