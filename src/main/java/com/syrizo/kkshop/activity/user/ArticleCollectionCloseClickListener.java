/*
 * Closes the article collection's delete dialog and clears the activity's reference, so the dialog
 * must be non-null when this is clicked.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.ThrottledClickListener;

class ArticleCollectionCloseClickListener extends ThrottledClickListener {
    final ArticleCollectionActivity activity;

    ArticleCollectionCloseClickListener(final ArticleCollectionActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClicked(View v) {
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
    }
}
