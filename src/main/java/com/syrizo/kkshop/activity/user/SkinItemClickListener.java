/*
 * Applies a tapped skin in ChooseSkinActivity: it marks the screen changed, stores the index,
 * highlights the item, sends the item's key through the presenter in a ModifySkinParam, then
 * redraws the list and shows loading.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.model.param.ModifySkinParam;

class SkinItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChooseSkinActivity activity;

    SkinItemClickListener(ChooseSkinActivity chooseskinactivity) {
        activity = chooseskinactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.changed = 1;
        activity.selectedIndex = i;
        // The adapter highlights by the item's value, while the request uses its key.
        activity.skinAdapter.setSelectedValue(activity.skinList.get(i).getValue());
        activity.modifyParam = new ModifySkinParam();
        activity.modifyParam.setSkin(activity.skinList.get(i).getKey());
        activity.presenter.modifySkin(activity.modifyParam);
        activity.skinAdapter.notifyDataSetChanged();
        activity.showLoading();
    }
}
