/*
 * Opens StrategyDetailActivity for the tapped article. It stores the tapped position in
 * activity.position, passes that position and the item id as extras, and starts the screen for
 * result with request code 10001.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;

import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.adapter5.StrategyAdapter;
import com.syrizo.kkshop.model.user.StrategySummary;

class ArticleItemClickListener implements StrategyAdapter.OnItemSelectListener {

    final MyArticleActivity activity;

    ArticleItemClickListener(MyArticleActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSelect(StrategySummary item, int position) {
        activity.position = position;
        Intent intent = new Intent();
        intent.setClass(activity, StrategyDetailActivity.class);
        intent.putExtra("collet_art_position", position);
        // Concatenating with "" sends the id as a String extra whatever its type, so the receiving
        // screen must read it as a String.
        intent.putExtra("id",""+item.getId());
        activity.startActivityForResult(intent, 10001);
    }
}
