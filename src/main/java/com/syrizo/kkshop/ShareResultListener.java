/*
 * Reacts to the outcome of a share: every path shows a toast and finishes the share screen, and
 * only a successful share that is not a favorite also reports back through the activity result and
 * the event bus.
 */
package com.syrizo.kkshop;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

class ShareResultListener implements UMShareListener {
    final ShareActivity activity;
    ShareResultListener(ShareActivity activity) { this.activity = activity; }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);

        // A favorite save shows "saved to favorites" and neither sets a result nor marks shareInfo
        // as successful.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity.getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            // Only share type 1 returns RESULT_OK with a true "success" extra to the caller; other
            // types post the event alone.
            if(activity.shareType == 1){
                Intent intent = new Intent();
                intent.putExtra("success",true);
                activity.setResult(Activity.RESULT_OK,intent);
            }

            activity.shareInfo.setIsSuccess(true);
            EventBus.getDefault().post(activity.shareInfo);
        }
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity.getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
