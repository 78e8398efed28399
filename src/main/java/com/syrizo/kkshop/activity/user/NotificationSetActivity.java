/*
 * Shows the notification settings layout, whose only wired behaviour is the back image, which
 * closes the screen.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

/***
 *
 * 通知设置页
 *
 */
public class NotificationSetActivity extends BaseSwipeBackActivity {
    private ImageView backImageView;

    @Override
    protected int getLayoutResource() {
        return R.layout.person_notify_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    /** 界面初始化 **/
    private void initViews(){
        // The back image id is spelled imgbcak, and onViewClick matches the same id, so the two
        // must change together.
        backImageView = (ImageView)findViewById(R.id.imgbcak);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.imgbcak:
                finish();
                break;
        }
    }
}
