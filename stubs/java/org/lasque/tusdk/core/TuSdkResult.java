/* Stand-in for the TuSDK image filter SDK's TuSdkResult: the result handed to a delegate. */
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

public class TuSdkResult {
    public Bitmap image;
}
