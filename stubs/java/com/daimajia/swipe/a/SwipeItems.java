/* Stand-in for the AndroidSwipeLayout library's item manager (kept by the adapters in com.daimajia.swipe.a):
 * a(View, int) finds a row's swipe view by the adapter's id for that position and remembers it;
 * a() closes every remembered swipe view, scrolling it back to its start. */
package com.daimajia.swipe.a;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SwipeItems {

    /** Gives the id of the swipe view in the row at a position. */
    interface SwipeId {
        int of(int position);
    }

    private final SwipeId swipeId;
    private final List<View> swipeViews = new ArrayList<View>();

    SwipeItems(SwipeId swipeId) {
        this.swipeId = swipeId;
    }

    /** Binds a row view shown at the given position. */
    public void a(View row, int position) {
        View swipe = row.findViewById(swipeId.of(position));
        if (swipe != null && !swipeViews.contains(swipe)) {
            swipeViews.add(swipe);
        }
    }

    /** Closes all swiped rows. */
    public void a() {
        for (View swipe : swipeViews) {
            swipe.scrollTo(0, 0);
        }
    }
}
