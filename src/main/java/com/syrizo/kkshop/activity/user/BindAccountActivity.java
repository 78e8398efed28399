/*
 * Shows the bind-account screen from the person_bind_account layout. Its one behaviour is the back
 * image: it is looked up in onCreate after the base class has run, and a tap on it, routed through
 * onViewClick, finishes the activity.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

public class BindAccountActivity extends BaseSwipeBackActivity {

    private ImageView backButton;

    public BindAccountActivity() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.person_bind_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgbcak);
        // The listener is the activity itself, so this tap arrives in onViewClick below and is
        // matched by view id.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                this.finish();
                break;
        }
    }
}
