/*
 * Handles a click on one time slot: it marks that slot's position as the adapter's selection,
 * tells the adapter's listener, then rebinds every row so that only the selected slot is expanded.
 */
package com.syrizo.kkshop.crazyindex;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.CrazyIndexVo;

class CrazyTopClickListener extends ThrottledClickListener {
    final int position;
    final CrazyTopAdapter owner;
    final CrazyIndexVo item;

    CrazyTopClickListener(CrazyTopAdapter owner, int position, CrazyIndexVo item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClicked(View v) {
        this.owner.selectionActive=true;
        this.owner.selectedPosition = this.position;
        this.owner.listener.onTopItemClick(this.item,this.position);
        this.owner.notifyDataSetChanged();
    }
}
