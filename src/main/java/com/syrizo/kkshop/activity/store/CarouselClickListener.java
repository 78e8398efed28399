/*
 * Handles a tap on one page of the store carousel, using the store index and carousel list held by
 * the activity that owns the pager adapter. When the index's target is "1", it opens the picture
 * browser over every carousel image, starting at the tapped page. When the target is "2", it opens
 * an ad page with the tapped item's title and link. A null index, an empty target or any other
 * target value leaves the tap with no effect.
 */
package com.syrizo.kkshop.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.PicBrowserActivity;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.PicVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CarouselClickListener extends ThrottledClickListener {

        final ExperenceIndexActivity.CarouselPagerAdapter holder;
        /**
         * Page index this listener was built for. It is both the starting picture in the browser
         * and the index into carouselList for the ad page, so it must stay within the list's
         * bounds.
         */
        final int position;
        CarouselClickListener(ExperenceIndexActivity.CarouselPagerAdapter holder, int position) {
            this.holder = holder;
            this.position = position;
        }
        @Override
        public void onClicked(View view) {
            if (holder.activity.storeIndex != null && !TextUtils.isEmpty(holder.activity.storeIndex.getTarget())) {
                // 什么都不做\查看图片\跳转页面
                if (holder.activity.storeIndex.getTarget().equals("1")) {
                    // 1：查看图片
                    // 浏览大轮播图的时候的地址
                    List<PicVo> pictures = new ArrayList<PicVo>();
                    // Copies only each carousel item's image into a PicVo, so the browser receives
                    // exactly one picture per page, in page order. For example, 3 carousel items
                    // with a tap on page 1 open the browser on the second of 3 pictures.
                    if (holder.activity.carouselList != null && holder.activity.carouselList.size() > 0) {
                        for (int i = 0; i < holder.activity.carouselList.size(); i++) {
                            PicVo p = new PicVo();
                            p.setImage(holder.activity.carouselList.get(i).getImg());
                            pictures.add(p);
                        }
                    }
                    // 开启图片浏览
                    if (pictures.size() > 0) {
                        Intent intent = new Intent();
                        // The list is passed under this key with type "2", the same extras
                        // ExperienceStoreMapActivity.openPicBrowser sends, so both screens open
                        // the browser the same way.
                        intent.putExtra("", (Serializable) pictures);
                        intent.putExtra("position", position);
                        intent.putExtra("type", "2");
                        intent.setClass(holder.activity, PicBrowserActivity.class);
                        holder.activity.startActivity(intent);
                    }
                }
                if (holder.activity.storeIndex.getTarget().equals("2")) {
                    // 2：跳转页面
                    Intent intent = new Intent();
                    intent.setClass(holder.activity, AdsActivity.class);
                    intent.putExtra("title", holder.activity.carouselList.get(position).getTitle());
                    intent.putExtra("ads_url", holder.activity.carouselList.get(position).getLink());
                    holder.activity.startActivity(intent);
                }
            }
        }
    }
