/*
 * Click handler that passes a strategy summary's list index and its id as a string to the
 * fragment's onActionAt.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

class StrategyPositionClickListener extends ThrottledClickListener
{
    final SocialScrollListener owner;
    final int position;

    StrategyPositionClickListener(SocialScrollListener owner, int position)
    {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClicked(View v)
    {
        // position is one above the list index: position 3 reads entry 2 and reports index 2
        // alongside that entry's id.
        StrategySummary summary = (StrategySummary) owner.list.get(position - 1);
        owner.fragment.onActionAt(position - 1, summary.getId() + "");
    }
}
