package com.syrizo.kkshop.activity.social;

import android.text.TextUtils;

import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Posted 2 s after the article is shown, once its first image has had time to load: when the
 * server's share data names no image, that first image becomes the share picture at
 * AppConfig.strategyTempPath, which sharing attaches for an article with images.
 */
class SharePrepareTask implements Runnable {
    final StrategyDetailActivity activity;

    SharePrepareTask(StrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A share image from the server was already downloaded there with the article.
        if (activity.shareInfo == null || !TextUtils.isEmpty(activity.shareInfo.getImgUrl())
                || activity.detail.getImages().isEmpty()) {
            return;
        }
        // The list keeps its images in the loader's disk cache under the full url.
        File cached = ImageLoader.getInstance().getDiskCache()
                .get(AppUtils2.toFullUrl(activity.detail.getImages().get(0).getImage()));
        if (cached != null && cached.exists()) {
            FileUtil.saveImage(FileUtil.readImage(cached.getPath()), AppConfig.strategyTempPath);
        }
    }
}
