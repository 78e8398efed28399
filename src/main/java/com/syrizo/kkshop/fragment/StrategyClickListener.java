/*
 * Passes the id of the clicked strategy summary, turned into a string, to the fragment's onAction.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

class StrategyClickListener extends ThrottledClickListener
{
    final SocialScrollListener owner;
    final int position;

    StrategyClickListener(SocialScrollListener owner, int position)
    {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClicked(View v)
    {
        // position is one above the list index, so position 1 reads entry 0; position 0 would
        // throw.
        StrategySummary summary = (StrategySummary) owner.list.get(position - 1);
        owner.fragment.onAction(summary.getId() + "");
    }
}
