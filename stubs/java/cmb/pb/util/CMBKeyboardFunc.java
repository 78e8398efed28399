/* Stand-in for the CMB (China Merchants Bank) payment keyboard library. There is no bank: it handles no URL, so the
 * pay page loads as it is and the payment stays unpaid. */
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {
    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
