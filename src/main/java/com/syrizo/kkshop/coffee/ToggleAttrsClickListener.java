/*
 * Handles a tap on the added button. Items whose attrs string has two characters open or close the
 * attribute panel; others get another unit added to the cart.
 */
package com.syrizo.kkshop.coffee;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.CateringsVo;

class ToggleAttrsClickListener extends ThrottledClickListener {
    final CateringsAdapter outer;
    
    final CateringsVo tempData;
    
    final int position;
    
    ToggleAttrsClickListener(final CateringsAdapter outer, final CateringsVo tempData, final int position) {
        this.outer = outer;
        this.tempData = tempData;
        this.position = position;
    }
    
    @Override
    public void onClicked(final View view) {
        if (this.tempData.getAttrs().length() == 2) {
            if (((CateringsAdapter.ViewHolder)view.getTag()).expandPanel.getVisibility() == View.VISIBLE) {
                this.outer.collapseItem(view);
            }
            else {
                this.outer.expandItem(view);
            }
            // Keeps the added button showing after the panel toggles.
            this.outer.updateSelection(true, view);
        }
        else {
            // Adds one unit under id plus attrs; selected is left unchanged here.
            this.outer.addToCart(view, this.position, true);
        }
    }
}
