/* Stand-in for the QR scanner module's CaptureActivity (camera device). There is no camera: it is a plain, empty
 * screen. */
package zxing.activity;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
