/* Stand-in for the AndroidSwipeLayout library's BaseSwipeAdapter (ProGuard name b_2): a BaseAdapter whose
 * getView makes or fills the row through a(int, View, ViewGroup), binds the row's swipe view (id from
 * a(int)), and whose a() closes all swiped rows. */
package com.daimajia.swipe.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class b_2 extends BaseAdapter {
    private final SwipeItems items = new SwipeItems(new SwipeItems.SwipeId() {
        @Override
        public int of(int position) {
            return a(position);
        }
    });

    /** The id of the swipe view in the row at this position. */
    public abstract int a(int position);

    /** Makes (when convertView is null) and fills the row at this position. */
    public abstract View a(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = a(position, convertView, parent);
        items.a(row, position);
        return row;
    }

    /** Closes all swiped rows. */
    public void a() {
        items.a();
    }
}
