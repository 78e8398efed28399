/*
 * Handles a tap on the second attribute option. The cart counts this choice as a separate line,
 * keyed by the item's id plus a fixed attrs string. The listener updates selected, collapses the
 * panel, and adds or increments that line itself. It then calls addToCart only for the panel and
 * the fly animation.
 */
package com.syrizo.kkshop.coffee;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.util.AppConfig;

class SelectColdAttrClickListener extends ThrottledClickListener {
    final CateringsAdapter outer;
    
    final CateringsVo tempData;
    
    final int position;
    
    SelectColdAttrClickListener(final CateringsAdapter outer, final CateringsVo tempData, final int position) {
        this.outer = outer;
        this.tempData = tempData;
        this.position = position;
    }
    
    @Override
    public void onClicked(final View view) {
        // Mirrors the first option: 1 becomes 3, 3 stays 3, and 0 or any other value becomes 2.
        if (this.tempData.getSelected() == 0) {
            this.tempData.setSelected(2);
        }
        else if (this.tempData.getSelected() == 1) {
            this.tempData.setSelected(3);
        }
        else if (this.tempData.getSelected() == 3) {
            this.tempData.setSelected(3);
        }
        else {
            this.tempData.setSelected(2);
        }
        this.outer.updateSelection(true, view);
        this.outer.collapseItem(view);
        // On the first tap, a new CateringsVo copies id, name, image, group prices and store id
        // from the item and takes the fixed attrs. It gets the count "1", is appended to
        // cateringList and is also left in the adapter's tempItem.
        if (AppConfig.paramMap.get(this.tempData.getId() + "冷冷") == null) {
            (this.outer.tempItem = new CateringsVo()).setId(this.tempData.getId());
            this.outer.tempItem.setAttrs("冷冷");
            this.outer.tempItem.setName(this.tempData.getName());
            this.outer.tempItem.setCaterings_img(this.tempData.getCaterings_img());
            this.outer.tempItem.setGroup_price(this.tempData.getGroup_price());
            this.outer.tempItem.setStores_id(this.tempData.getStores_id());
            AppConfig.paramMap.put(this.tempData.getId() + this.outer.tempItem.getAttrs(), "1");
            AppConfig.cateringList.add(this.outer.tempItem);
        }
        else {
            // Later taps parse the count and add one, so "1" becomes "2"; the copy already in
            // cateringList is not appended again.
            AppConfig.paramMap.put(this.tempData.getId() + "冷冷", "" + (Integer.parseInt(AppConfig.paramMap.get(this.tempData.getId() + "冷冷")) + 1));
        }
        // false because this line was already counted above; true would also add a unit under the
        // item's own id-plus-attrs key.
        this.outer.addToCart(view, this.position, false);
    }
}
