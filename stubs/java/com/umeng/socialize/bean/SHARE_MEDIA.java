/* Stand-in for the Umeng U-Share SDK's platform list (only the platforms the app shares to). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
