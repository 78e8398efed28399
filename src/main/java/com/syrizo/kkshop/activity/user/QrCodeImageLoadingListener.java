/*
 * Loads the share image and keeps a retry count in activity.state. A failed or cancelled load adds
 * one to state and loads the same URL again through this same listener, as long as state stays
 * under 2. With state starting at 0, that allows one retry before the "分享失败" toast. A successful
 * load resets state and shares the bitmap, through ShareHelper when shareTarget is 2 and through
 * shareBitmapToWeChat otherwise.
 */
package com.syrizo.kkshop.activity.user;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.syrizo.kkshop.model.ShareInfoVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ShareHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class QrCodeImageLoadingListener implements ImageLoadingListener {
    final QrCodeShareActivity activity;

    final ShareInfoVo shareInfo;

    QrCodeImageLoadingListener(QrCodeShareActivity activity, ShareInfoVo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.showLoading();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Worked case: the first failure moves state from 0 to 1 and reloads. The second moves it
        // from 1 to 2, gives up and resets it to 0, so the next share starts with a fresh count.
        activity.state++;
        if (activity.state < 2) {
            AppUtils2.preloadImage(shareInfo.getImgUrl(), activity.imageOptions, this);
        } else {
            activity.state = 0;
            activity.hideLoading();
            Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Resetting state here means a success after one retry leaves no count behind for the next
        // share.
        activity.state = 0;
        activity.hideLoading();
        if (activity.shareTarget == 2) {
            // This changes the shareInfo held by this listener, so getImgUrl() returns "" from
            // here on.
            shareInfo.setImgUrl("");
            shareInfo.setBitmap(loadedImage);
            ShareHelper helper = new ShareHelper(activity, shareInfo, activity.shareTarget);
            helper.share();
        } else {
            activity.shareBitmapToWeChat(loadedImage, activity.shareTarget);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load counts as a failed attempt under the same limit of two.
        activity.state++;
        if (activity.state < 2) {
            AppUtils2.preloadImage(shareInfo.getImgUrl(), activity.imageOptions, this);
        } else {
            activity.state = 0;
            activity.hideLoading();
            Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
