/*
 * Handles a tap on a catering row's add button. The length of the item's attrs string decides
 * whether the item goes straight into the cart or the row's attribute panel opens or closes.
 */
package com.syrizo.kkshop.coffee;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.CateringsVo;

class AddToCartClickListener extends ThrottledClickListener {
    final CateringsAdapter outer;
    
    final CateringsVo tempData;
    
    final int position;
    
    AddToCartClickListener(final CateringsAdapter outer, final CateringsVo tempData, final int position) {
        this.outer = outer;
        this.tempData = tempData;
        this.position = position;
    }
    
    @Override
    public void onClicked(final View view) {
        // Any attrs length other than 2 marks the item selected, shows the added button and adds
        // one unit. The view's tag must be the row's ViewHolder, which getView sets.
        if (this.tempData.getAttrs().length() != 2) {
            this.tempData.setSelected(1);
            this.outer.updateSelection(true, view);
            this.outer.addToCart(view, this.position, true);
        }
        // With exactly two characters the panel toggles instead, and nothing is added until an
        // attribute option is tapped.
        if (this.tempData.getAttrs().length() == 2) {
            if (((CateringsAdapter.ViewHolder)view.getTag()).expandPanel.getVisibility() == View.VISIBLE) {
                this.outer.collapseItem(view);
            }
            else {
                this.outer.expandItem(view);
            }
        }
    }
}
