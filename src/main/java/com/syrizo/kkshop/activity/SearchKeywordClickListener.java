/*
 * Runs a search for one fixed keyword when its control is tapped. Like
 * SearchHistoryItemClickListener, it routes by searchType, and it then records the keyword through
 * recordKeyword with 1.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.social.RelateGoodsSearchActivity;

class SearchKeywordClickListener extends ThrottledClickListener {
    final SearchActivity activity;

    final String keyword;

    SearchKeywordClickListener(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
        // keeps a reference to the Nuwa hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View view) {
        if (activity.searchType == 1) {
            Intent intent = new Intent();
            intent.putExtra("keyword", keyword);
            intent.setClass(activity, RelateGoodsSearchActivity.class);
            // searchType 1 expects a result with request code 0 from RelateGoodsSearchActivity;
            // other values start SearchResultActivity without a result.
            activity.startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("keyword", keyword);
            intent.setClass(activity, SearchResultActivity.class);
            activity.startActivity(intent);
        }
        // The keyword is recorded after either screen is started, so both routes record it.
        activity.recordKeyword(keyword, 1);
    }
}
