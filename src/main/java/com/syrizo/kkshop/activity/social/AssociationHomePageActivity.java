/*
 * Shows the association index: onCreate finds the custom list view, gives it an
 * AssociationIndexAdapter and registers this activity as its TouchCallback, whose onTouch does
 * nothing here. Pause and resume are passed on to Umeng analytics and JPush, so their tracking
 * follows this activity's lifecycle.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import cn.jpush.android.api.JPushInterface;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter4.AssociationIndexAdapter;
import com.syrizo.kkshop.ui.AssociatioinIndexListView;
import com.umeng.analytics.MobclickAgent;

public class AssociationHomePageActivity extends Activity implements
        AssociatioinIndexListView.TouchCallback {

    private AssociationIndexAdapter adapter;
    private AssociatioinIndexListView indexListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_index);
        // initViews must run before the adapter is attached, because it is what assigns
        // indexListView.
        initViews();
        adapter = new AssociationIndexAdapter(this);
        indexListView.setAdapter(adapter);
        indexListView.setZDYOnClickLitener(this);
    }

    private void initViews() {
        indexListView = (AssociatioinIndexListView) findViewById(R.id.association_index_list_view);
    }

    @Override
    public void onTouch(MotionEvent event) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }
}
