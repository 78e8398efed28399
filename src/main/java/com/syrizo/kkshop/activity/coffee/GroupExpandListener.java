/*
 * Makes the coffee category list accordion-like: expanding one group collapses every other group,
 * scrolls the list to the expanded group, marks it selected in the adapter and moves the cart
 * panel's position to it.
 */
package com.syrizo.kkshop.activity.coffee;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
  final CoffeeIndexActivity1 activity;

  GroupExpandListener(CoffeeIndexActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onGroupExpand(int groupPosition) {
    for (int j = 0; j < activity.coffeeAdapter.getGroupCount(); j++) {
      if (groupPosition != j){
        this.activity.coffeeListView.collapseGroup(j);
      } else {
        this.activity.coffeeListView.setSelection(groupPosition);
        this.activity.coffeeAdapter.setSelectedGroup(j);
        this.activity.cartPanel.setPosition(j);
      }
    }
  }
}
