/*
 * Group click listener for the cart that returns true on every click, consuming it so the list
 * never expands or collapses groups.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.ExpandableListView;

import cn.jiajixin.nuwa.Hack;

class NoGroupExpandListener implements ExpandableListView.OnGroupClickListener {

    final ShopingCartActivity activity;

    NoGroupExpandListener(final ShopingCartActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
