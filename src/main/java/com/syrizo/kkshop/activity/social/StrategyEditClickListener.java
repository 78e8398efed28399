package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

/**
 * Opens the publish screen in edit mode with this article. The edited article comes back under
 * request code 11 as "vo".
 */
class StrategyEditClickListener extends ThrottledClickListener {
    final StrategyDetailActivity activity;

    StrategyEditClickListener(StrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.editDialog.dismiss();
        Intent intent = new Intent(activity, ReleaseStrategyActivity.class);
        intent.putExtra("action", "edit");
        intent.putExtra("strategy", activity.detail);
        activity.startActivityForResult(intent, 11);
    }
}
