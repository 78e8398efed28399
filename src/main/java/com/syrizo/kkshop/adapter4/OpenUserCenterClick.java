/*
 * Opens TaUserCenterActivity for the recommended agent at position, passing the agent's id as the
 * "id" extra, unless that agent is the logged-in user.
 */
package com.syrizo.kkshop.adapter4;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.user.TaUserCenterActivity;

class OpenUserCenterClick extends ThrottledClickListener {
    final RecommendAgentAdapter adapter;
    final int position;

    OpenUserCenterClick(RecommendAgentAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        // the logged-in user's own entry does not open a user center
        if (KKshopApplication.getInstance().getUserLoginVo() == null
                || !adapter.getItem(position).getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
            // Reached when no user is logged in, because the || short-circuits before the id
            // comparison, or when the ids differ.
            Intent intent = new Intent();
            intent.setClass(adapter.context, TaUserCenterActivity.class);
            // The id is read from getItem(position) at click time, so it follows the adapter's
            // current data.
            intent.putExtra("id", adapter.getItem(position).getId());
            adapter.context.startActivity(intent);
        }
    }
}
