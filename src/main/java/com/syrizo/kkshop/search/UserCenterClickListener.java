/*
 * Opens the tapped search-result user's centre page, passing that user's id under the "id" extra;
 * the adapter attaches it to each row view when binding.
 */
package com.syrizo.kkshop.search;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;
import com.syrizo.kkshop.model.category.SearchResultUserVo;

class UserCenterClickListener extends ThrottledClickListener {

    final SearchResultAdapter adapter;
    final SearchResultUserVo user;

    UserCenterClickListener(SearchResultAdapter adapter, SearchResultUserVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        // The user is fixed when the row is bound, so a recycled row gets a new listener for its
        // new user.
        intent.putExtra("id", user.getId());
        intent.setClass(adapter.context, TaUserCenterActivity.class);
        adapter.context.startActivity(intent);
    }
}
