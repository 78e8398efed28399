/* Stand-in for the AndroidSwipeLayout library's BaseSwipeableExpandableListAdapter (ProGuard name a_2):
 * a BaseExpandableListAdapter whose subclass binds its rows through the item manager a (a(View, int)
 * binds, a() closes all); a(int) gives the id of the swipe view in a row. */
package com.daimajia.swipe.a;

import android.widget.BaseExpandableListAdapter;

public abstract class a_2 extends BaseExpandableListAdapter {
    protected final SwipeItems a = new SwipeItems(new SwipeItems.SwipeId() {
        @Override
        public int of(int position) {
            return a(position);
        }
    });

    /** The id of the swipe view in the row at this position. */
    public abstract int a(int position);
}
