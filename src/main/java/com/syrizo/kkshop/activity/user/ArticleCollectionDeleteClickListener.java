/*
 * Confirms deletion of the selected article collections through the presenter, then dismisses the
 * delete dialog and clears the activity's reference to it.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class ArticleCollectionDeleteClickListener extends ThrottledClickListener {
    final ArticleCollectionActivity activity;

    ArticleCollectionDeleteClickListener(final ArticleCollectionActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onClicked(View v) {
        // The request is sent before the dialog closes; the second argument is passed as 0.
        activity.presenter.deleteArticleCollection(activity.selectedIds, 0);
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
    }
}
