/*
 * Builds and sends one share through the Umeng ShareAction API. shareInfo and a platform code come
 * from a constructor or setShareInfo, then share picks the platform by code and attaches the
 * fields that are not empty. The listener passed to setCallback2 receives the outcome when set;
 * otherwise a ShareCallback shows it as a toast on activity.
 */
package com.syrizo.kkshop.util;

import android.app.Activity;
import android.text.TextUtils;

import com.syrizo.kkshop.model.ShareInfoVo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareHelper {
    private ShareInfoVo shareInfo;
    /**
     * Package-visible so ShareCallback can show toasts on it.
     */
    Activity activity;
    /**
     * Built in the field initializer, before either constructor body sets activity; ShareCallback
     * reads activity only when a result arrives, and by then it is set.
     */
    private UMShareListener defaultCallback = new ShareCallback(this);
    /**
     * Stays 0, which selects the QQ branch, when the one-argument constructor is used and
     * setShareInfo is never called.
     */
    private int shareType;
    UMShareListener callback;

    public void setCallback2(UMShareListener callback) {
        this.callback = callback;
    }

    /**
     * Leaves shareInfo null, so setShareInfo must run before share, or every branch fails at its
     * first field read.
     */
    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public ShareHelper(Activity activity, ShareInfoVo shareInfo, int share_type) {
        this.activity = activity;
        this.shareInfo = shareInfo;
        shareType = share_type;
    }

    public void setShareInfo(ShareInfoVo shareInfo, int shareType) {
        this.shareInfo = shareInfo;
        this.shareType=shareType;
    }

    public void share() {
        // Codes: 0 QQ, 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 SINA, 4 QZONE; any other code sends nothing
        // and calls no listener.
        switch (shareType) {
            case 1:
                ShareAction action = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(callback == null ? defaultCallback : callback);
                // Text, title, target URL and image URL are attached only when not empty; a
                // missing field is simply left out.
                if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                    action.withText(shareInfo.getShareContent());
                }
                if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                    action.withTitle(shareInfo.getTitle());
                }
                if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                    action.withTargetUrl(shareInfo.getShareUrl());
                }
                if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                    action.withMedia(new UMImage(activity, shareInfo.getImgUrl()));
                }
                // The resource image is the fallback when both imgUrl and localImg are empty; in
                // this branch localImg is only tested, never attached, so a non-empty localImg
                // with no imgUrl leaves the share without an image.
                if (TextUtils.isEmpty(shareInfo.getImgUrl()) && TextUtils.isEmpty(shareInfo.getLocalImg())) {
                    action.withMedia(new UMImage(activity, shareInfo.getResourimg()));
                }
                action.share();
                break;
            case 2:
                ShareAction action1 = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(callback == null ? defaultCallback : callback);
                if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                    action1.withText(shareInfo.getShareContent());
                }
                if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                    action1.withTitle(shareInfo.getTitle());
                }
                if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                    action1.withMedia(new UMImage(activity, shareInfo.getImgUrl()));
                }
                // WEIXIN_CIRCLE is the only branch that also attaches shareInfo's bitmap, after
                // the image URL.
                if (shareInfo.getBitmap() != null) {
                    action1.withMedia(new UMImage(activity, shareInfo.getBitmap()));
                }
                if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                    action1.withTargetUrl(shareInfo.getShareUrl());
                }
                // A bitmap with no imgUrl or localImg still gets the resource image attached after
                // it.
                if (TextUtils.isEmpty(shareInfo.getImgUrl()) && TextUtils.isEmpty(shareInfo.getLocalImg())) {
                    action1.withMedia(new UMImage(activity, shareInfo.getResourimg()));
                }
                action1.share();
                break;
            case 3:
                ShareAction action2 = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(callback == null ? defaultCallback : callback);
                // SINA carries the URL inside the text: a strategy share sends title then URL, any
                // other share sends content then URL, with no separator and nulls read as empty;
                // when content is null, no text is set.
                if (shareInfo.getShareContent() != null) {
                    if (!TextUtils.isEmpty(shareInfo.getType()) && shareInfo.getType().equals("strategy")) {
                        action2.withText((shareInfo.getTitle() == null ? "" : shareInfo.getTitle()) + (shareInfo.getShareUrl() == null ? "" : shareInfo.getShareUrl()));
                    } else {
                        action2.withText(shareInfo.getShareContent() + (shareInfo.getShareUrl() == null ? "" : shareInfo.getShareUrl()));
                    }
                }
                if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                    action2.withTitle(shareInfo.getTitle());
                }
                if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                    action2.withMedia(new UMImage(activity, shareInfo.getImgUrl()));
                }
                // SINA is the only branch that attaches localImg, after any image URL.
                if (!TextUtils.isEmpty(shareInfo.getLocalImg())) {
                    action2.withMedia(new UMImage(activity, shareInfo.getLocalImg()));
                }
                if (TextUtils.isEmpty(shareInfo.getImgUrl()) && TextUtils.isEmpty(shareInfo.getLocalImg())) {
                    action2.withMedia(new UMImage(activity, shareInfo.getResourimg()));
                }
                if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                    action2.withTargetUrl(shareInfo.getShareUrl());
                }
                action2.share();
                break;
            case 0:
                // QQ and QZONE attach the same fields as WEIXIN; QZONE adds the target URL before
                // the title.
                ShareAction action3 = new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(callback == null ? defaultCallback : callback);
                if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                    action3.withText(shareInfo.getShareContent());
                }
                if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                    action3.withTitle(shareInfo.getTitle());
                }
                if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                    action3.withMedia(new UMImage(activity, shareInfo.getImgUrl()));
                }
                if (TextUtils.isEmpty(shareInfo.getImgUrl()) && TextUtils.isEmpty(shareInfo.getLocalImg())) {
                    action3.withMedia(new UMImage(activity, shareInfo.getResourimg()));
                }
                if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                    action3.withTargetUrl(shareInfo.getShareUrl());
                }
                action3.share();
                break;
            case 4:
                ShareAction action4 = new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).setCallback(callback == null ? defaultCallback : callback);
                if (!TextUtils.isEmpty(shareInfo.getShareContent())) {
                    action4.withText(shareInfo.getShareContent());
                }
                if (!TextUtils.isEmpty(shareInfo.getShareUrl())) {
                    action4.withTargetUrl(shareInfo.getShareUrl());
                }
                if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                    action4.withTitle(shareInfo.getTitle());
                }
                if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                    action4.withMedia(new UMImage(activity, shareInfo.getImgUrl()));
                }
                if (TextUtils.isEmpty(shareInfo.getImgUrl()) && TextUtils.isEmpty(shareInfo.getLocalImg())) {
                    action4.withMedia(new UMImage(activity, shareInfo.getResourimg()));
                }
                action4.share();
                break;
        }

    }

}
