/*
 * Handles the search key of the goods search field. Blank text only shows a toast. Other text
 * closes the keyboard, stores the keyword, and resets the activity's shared paging state and
 * parameters before asking for page 1 and showing loading.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.syrizo.kkshop.util.ToastUtil;

/**
 * The keyboard's search key searches goods for the text typed, from page 1, replacing the list.
 */
class RelateGoodsSearchEditorListener implements TextView.OnEditorActionListener {
    final RelateGoodsSearchActivity activity;

    RelateGoodsSearchEditorListener(RelateGoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action is left to the framework.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String text = activity.searchEditText.getText().toString().trim();
        // Whitespace alone counts as empty after trim; returning true marks the key as handled.
        if (text.length() == 0) {
            ToastUtil.show(activity, "请输入搜索内容");
            return true;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
        // Load-more goes on with this keyword.
        activity.keyword = text;
        // Set together with page 1, so this request counts as a new search rather than a further
        // page.
        activity.refreshing = true;
        activity.page = 1;
        activity.searchParams.setKeywords(text);
        activity.searchParams.setPage(String.valueOf(activity.page));
        activity.searchPresenter.searchGoods(activity.searchParams);
        activity.showLoading();
        return true;
    }
}
