/*
 * Opens the article detail screen for a tapped row on the search result page, reading the item
 * from noteAdapter at position - 1 and passing its id as the "id" extra.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.model.IndexDaRenItemVo;

class SearchResultStrategyItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultStrategyItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, StrategyDetailActivity.class);
        // Row 1 maps to adapter item 0; the item is cast to IndexDaRenItemVo, and getId's value is
        // put as is, not turned into a String.
        intent.putExtra("id",
                ((IndexDaRenItemVo) activity.noteAdapter.getItem(position - 1)).getId());
        activity.startActivity(intent);
    }
}
