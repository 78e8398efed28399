/*
 * Listens to image loads for the carousel adapter. Start, complete and cancel events are only
 * logged. A failure triggers one retry through the shared ImageLoader, and the view's tag records
 * whether that retry has already been used.
 */
package com.syrizo.kkshop.activity.store;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syrizo.kkshop.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

 class ImageLoadingCallback implements ImageLoadingListener {

        final ExperenceIndexActivity.CarouselPagerAdapter holder;
        ImageLoadingCallback(ExperenceIndexActivity.CarouselPagerAdapter holder) {
            this.holder = holder;
        }
        @Override
        public void onLoadingStarted(String s, View view) {
            LogUtil.log("img---", "开始加载1");
        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
            LogUtil.log("img---", "开始失败1");
            try {
                // A view tagged "load" is retagged "failed" before the second request, so a second
                // failure finds "failed" and stops instead of retrying forever. Any exception,
                // such as a tag that is not a String, is swallowed and the view is left as it is.
                String flag = (String) view.getTag(); // 加载失败的时候，尝试再一次加载
                if (!TextUtils.isEmpty(flag) && flag.equals("load")) {
                    view.setTag("failed");
                    ImageLoader.getInstance().displayImage(s, (ImageView) view);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            LogUtil.log("img---", "开始加载完1");
        }

        @Override
        public void onLoadingCancelled(String s, View view) {
            LogUtil.log("img---", "开始取消1");
        }
    }
