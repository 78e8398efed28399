/*
 * Handles a tap on the first attribute option. It records the choice in the item's selected value,
 * shows the added button, collapses the panel and adds one unit keyed by id plus attrs.
 */
package com.syrizo.kkshop.coffee;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.CateringsVo;

class SelectAttr01ClickListener extends ThrottledClickListener {
    final CateringsAdapter outer;
    
    final CateringsVo tempData;
    
    final int position;
    
    SelectAttr01ClickListener(final CateringsAdapter outer, final CateringsVo tempData, final int position) {
        this.outer = outer;
        this.tempData = tempData;
        this.position = position;
    }
    
    @Override
    public void onClicked(final View view) {
        // selected behaves like flags: this option sets 1 and attrs02 sets 2. So 2 becomes 3, 3
        // stays 3, and 0, 1 or any other value becomes 1.
        if (this.tempData.getSelected() == 0) {
            this.tempData.setSelected(1);
        }
        else if (this.tempData.getSelected() == 2) {
            this.tempData.setSelected(3);
        }
        else if (this.tempData.getSelected() == 3) {
            this.tempData.setSelected(3);
        }
        else {
            this.tempData.setSelected(1);
        }
        this.outer.updateSelection(true, view);
        this.outer.collapseItem(view);
        this.outer.addToCart(view, this.position, true);
    }
}
