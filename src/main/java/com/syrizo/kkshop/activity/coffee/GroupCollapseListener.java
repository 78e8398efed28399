/*
 * Keeps the coffee list's selection in step with collapses: collapsing the currently selected
 * group resets the adapter's selection to -1, and collapsing any other group changes nothing.
 */
package com.syrizo.kkshop.activity.coffee;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
  final CoffeeIndexActivity1 activity;

  GroupCollapseListener(CoffeeIndexActivity1 activity) {
    this.activity = activity;
  }

  @Override
  public void onGroupCollapse(int groupPosition) {
    if (groupPosition == activity.coffeeAdapter.getSelectedGroup()){
      activity.coffeeAdapter.setSelectedGroup(-1);
    }
  }
}
