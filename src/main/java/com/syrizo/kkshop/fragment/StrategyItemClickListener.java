/*
 * Item click handler for the strategy list: it reads the tapped row from the fragment's daren
 * adapter as a StrategySummary and opens StrategyDetailActivity with that row's id.
 */
package com.syrizo.kkshop.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.model.user.StrategySummary;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment fragment;

    StrategyItemClickListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.context, StrategyDetailActivity.class);
        // String.valueOf turns the id into text whatever its numeric type, so the detail screen
        // must read the "id" extra as a String.
        intent.putExtra("id", String.valueOf(((StrategySummary) this.fragment.darenAdapter.getItem(position)).getId()));
        this.fragment.startActivity(intent);
    }
}
