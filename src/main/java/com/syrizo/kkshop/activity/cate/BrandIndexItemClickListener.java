/*
 * Opens the brand detail screen for a tapped row of the brand index list, passing that brand's id
 * and name as the extras brands and brands_name.
 */
package com.syrizo.kkshop.activity.cate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class BrandIndexItemClickListener implements AdapterView.OnItemClickListener {
    final BrandIndexActivity activity;

    BrandIndexItemClickListener(BrandIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.letterHint.setVisibility(View.GONE);
        Intent it = new Intent();
        // The tapped position indexes getAllBrandVoList directly, so the list rows must follow
        // that list's order with nothing before them; tapping row 4 sends the fifth brand.
        it.putExtra("brands", activity.brandList.getAllBrandVoList().get(position).getId());
        it.putExtra("brands_name", activity.brandList.getAllBrandVoList().get(position).getName());
        it.setClass(activity, BrandsDetailActivity.class);
        activity.startActivity(it);
    }
    
}
