/*
 * Opens StrategyDetailActivity for the article captured when its row was bound. It puts the
 * article's id in the "id" extra and starts the activity from the adapter's context.
 */
package com.syrizo.kkshop.detail;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.social.StrategyDetailActivity;
import com.syrizo.kkshop.model.category.ArticleVo;

class ArticleClickListener extends ThrottledClickListener {

    final ArticleAdapter adapter;
    final ArticleVo article;

    ArticleClickListener(ArticleAdapter adapter, ArticleVo article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClicked(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, StrategyDetailActivity.class);
        intent.putExtra("id", article.getId());
        // The article was fixed at bind time rather than looked up by position, so later list
        // changes do not retarget this tap.
        adapter.context.startActivity(intent);

    }
}
