/*
 * Places one pulsing AnimateLabelView per tag on a SquareHolder's container, scaling each tag's
 * coordinates by the image view's measured size. Sizes are read when run, so it must run after the
 * image view is measured; before that both are 0 and every label lands at the top-left corner.
 */
package com.syrizo.kkshop.adapter4;

import android.view.ViewGroup;

import com.obtevo.AnimateLabelView;
import com.obtevo.model.LabelInfo;
import com.syrizo.kkshop.model.TagPicVo;

import java.util.List;

class TagLabelUpdater implements Runnable {
    final List tags;
    final StrategyDetailAdapter.SquareHolder owner;

    TagLabelUpdater(StrategyDetailAdapter.SquareHolder owner, List tags) {
        this.owner = owner;
        this.tags = tags;
    }

    @Override
    public void run() {
        for (TagPicVo tagPicVo : (List<TagPicVo>) tags) {
            final AnimateLabelView animateLabelView = new AnimateLabelView(owner.adapter.context);
            try {
                // tag coordinates are fractions of the image's measured size
                float x = Float.parseFloat(tagPicVo.getX_coordinate());
                float y = Float.parseFloat(tagPicVo.getY_coordinate());
                // Only a positive style is applied; zero or below keeps the view's default.
                if (tagPicVo.getStyle() > 0) {
                    animateLabelView.setPendingStyle(tagPicVo.getStyle());
                }
                LabelInfo info = new LabelInfo();
                info.brand = tagPicVo.getBrand();
                info.country = tagPicVo.getCountry();
                info.text = tagPicVo.getText();
                animateLabelView.setLabelInfo(info);
                // Example: measured width 1080 and x 0.25 give a left offset of 270.
                animateLabelView.attachTo((ViewGroup) owner.container, (int) (owner.imageView.getMeasuredWidth() * x), (int) (owner.imageView.getMeasuredHeight() * y));
                animateLabelView.moveTo(owner.imageView.getMeasuredWidth() * x, owner.imageView.getMeasuredHeight() * y);
                animateLabelView.startPulseAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
