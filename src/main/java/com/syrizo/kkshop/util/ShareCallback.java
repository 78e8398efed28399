/*
 * Default UMShareListener for ShareHelper: it reports each share outcome as a short toast on the
 * helper's activity.
 */
package com.syrizo.kkshop.util;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class ShareCallback implements UMShareListener {
    final ShareHelper helper;

    ShareCallback(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);

        // A WEIXIN_FAVORITE result shows a saved-to-favourites message; every other platform shows
        // the share-succeeded message.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(helper.activity, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(helper.activity, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The throwable is neither logged nor shown.
        Toast.makeText(helper.activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(helper.activity, "分享取消", Toast.LENGTH_SHORT).show();
    }
}
