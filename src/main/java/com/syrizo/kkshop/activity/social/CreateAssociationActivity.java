/*
 * Shows a form for a new association with name and description fields, an icon area and a commit
 * button. onCreate looks up the views and registers this activity as their click listener, and
 * onViewClick closes the screen when the back image is tapped. Pause and resume are forwarded to
 * the Umeng analytics agent and to JPush, so both SDKs see when this screen enters and leaves the
 * foreground.
 */
package com.syrizo.kkshop.activity.social;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.umeng.analytics.MobclickAgent;

public class CreateAssociationActivity extends BaseSwipeBackActivity{

    private ImageView backImageView;
    private Button commitButton;
    private EditText nameEditText,descriptionEditText;
    private RelativeLayout iconLayout;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_create_association;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById only finds views once the content layout exists, so view lookup has to
        // follow super.onCreate.
        initViews();
    }

    private void initViews(){
        backImageView= (ImageView) findViewById(R.id.create_associaton_back_imageview);
        nameEditText= (EditText) findViewById(R.id.create_association_name_editext);
        descriptionEditText= (EditText) findViewById(R.id.create_association_discription_editext);
        commitButton= (Button) findViewById(R.id.create_association_commint_button);
        iconLayout= (RelativeLayout) findViewById(R.id.create_association_icon_relativelayout);
        // All three views share this activity as listener, so each click is told apart by view id
        // in onViewClick.
        iconLayout.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.create_associaton_back_imageview:
                this.finish();
                break;
        }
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
