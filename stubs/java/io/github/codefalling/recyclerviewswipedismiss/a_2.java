/* Stand-in for the RecyclerViewSwipeDismiss library (io.github.codefalling.recyclerviewswipedismiss): the
 * holder (ProGuard name a_2) of its two callback types. b_2: a(int) may the item at this adapter position
 * be dismissed, a(View) the item view has been dismissed. c_2: a(int) the position just dismissed. */
package io.github.codefalling.recyclerviewswipedismiss;

import android.view.View;

public interface a_2 {

    interface b_2 {
        boolean a(int position);

        void a(View view);
    }

    interface c_2 {
        void a(int position);
    }
}
