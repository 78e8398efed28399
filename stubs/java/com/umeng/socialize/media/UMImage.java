/* Stand-in for the Umeng U-Share SDK's UMImage (an image to share: URL or path, resource id, or bitmap). Nothing
 * is uploaded, so the stand-in holds nothing. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
