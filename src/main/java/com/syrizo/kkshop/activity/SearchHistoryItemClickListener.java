/*
 * Launches a search for a tapped search history row, passing the row's keyword; which screen opens
 * depends on the activity's searchType.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.activity.social.RelateGoodsSearchActivity;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // searchType 1 opens RelateGoodsSearchActivity and expects a result with request code 0;
        // any other value opens SearchResultActivity without expecting a result.
        if (activity.searchType == 1) {
            Intent intent = new Intent();
            // Rows past the end of historyList still launch, only without a "keyword" extra; e.g.
            // with 3 entries, position 3 opens the screen with no keyword.
            if (position < activity.historyList.size())
                intent.putExtra("keyword", activity.historyList.get(position));
            intent.setClass(activity, RelateGoodsSearchActivity.class);
            activity.startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent();
            if (position < activity.historyList.size())
                intent.putExtra("keyword", activity.historyList.get(position));
            intent.setClass(activity, SearchResultActivity.class);
            activity.startActivity(intent);
        }

    }
}
