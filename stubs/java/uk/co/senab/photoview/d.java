/* Stand-in for the PhotoView library (uk.co.senab.photoview): the attacher's interface under its
 * ProGuard name d, with k() (update after the image changed) and the view-tap listener f. */
package uk.co.senab.photoview;

import android.view.View;

public interface d {

    void k();

    interface f {
        void a(View view, float x, float y);
    }
}
