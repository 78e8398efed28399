/*
 * Places animated labels over a strategy item's cover image. StrategyAdapter posts this task to
 * the cover view, so it runs later on the UI thread and reads the cover's measured size. Each
 * thumbtack of the first segment becomes an AnimateLabelView that is styled, filled with brand,
 * country and text, attached to the holder's addLayout and started. getView has already removed
 * labels from earlier binds of the row before posting.
 */
package com.syrizo.kkshop.adapter4;

import com.obtevo.AnimateLabelView;
import com.obtevo.model.LabelInfo;
import com.syrizo.kkshop.model.TagPicVo;
import com.syrizo.kkshop.model.user.StrategySummary;

import java.util.List;

class LabelPlacementTask implements Runnable {
    final StrategyAdapter adapter;
    final StrategySummary summary;
    final int position;
    final StrategyAdapter.ViewHolder holder;

    LabelPlacementTask(StrategyAdapter adapter, StrategySummary summary, int position, StrategyAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.summary = summary;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (summary.getSegmentList().size() > 0) {

            // Only the first segment's thumbtacks become labels.
            List<TagPicVo> mTagPicVos = summary.getSegmentList().get(0).getThumbtacks();
            for (int j = 0; j < mTagPicVos.size(); j++) {
                TagPicVo vo = mTagPicVos.get(j);
                AnimateLabelView animateLabelView = new AnimateLabelView(adapter.context);
                try {
                    // coordinates are fractions of the cover image size
                    float x = Float.parseFloat(vo.getX_coordinate());
                    float y = Float.parseFloat(vo.getY_coordinate());
                    if (vo.getStyle() > 0) {
                        animateLabelView.setPendingStyle(vo.getStyle());
                    }
                    LabelInfo mLabelInfo = new LabelInfo();
                    mLabelInfo.brand = vo.getBrand();
                    mLabelInfo.country = vo.getCountry();
                    mLabelInfo.text = vo.getText();
                    animateLabelView.setLabelInfo(mLabelInfo);
                    // Example: item 3, label 2 gets id 302; ids from different items stay distinct
                    // only while each item has fewer than 100 labels.
                    animateLabelView.setId(position * 100 + j);
                    // The pixel position scales the fraction by the measured size: x "0.25" on a
                    // cover 800 px wide lands at 200.
                    animateLabelView.attachTo(holder.addLayout, (int) (holder.coverImage.getMeasuredWidth() * x), (int) (holder.coverImage.getMeasuredHeight() * y));
                    animateLabelView.moveTo(holder.coverImage.getMeasuredWidth() * x, holder.coverImage.getMeasuredHeight() * y);
                    animateLabelView.startPulseAnimation();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
