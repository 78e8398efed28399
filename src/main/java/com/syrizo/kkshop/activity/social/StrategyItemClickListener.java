/*
 * Opens StrategyDetailActivity for the article tapped in AssocitaionListActivity and sends that
 * article's id as a string extra under "id".
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.model.user.StrategySummary;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final AssocitaionListActivity activity;

    StrategyItemClickListener(AssocitaionListActivity associtaionListActivity) {
        this.activity = associtaionListActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes articles directly, with no offset, unlike RankItemClickListener's i
        // - 1.
        StrategySummary strategySummary = this.activity.articles.get(i);
        Intent intent = new Intent();
        // Appending "" turns the id into a String, so an id of 42 is sent as "42" and must be read
        // with getStringExtra.
        intent.putExtra("id", strategySummary.getId() + "");
        intent.setClass(this.activity, StrategyDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
