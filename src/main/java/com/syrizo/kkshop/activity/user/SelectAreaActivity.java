/*
 * Lets the user pick a delivery area level by level from the regions returned by
 * ApiClient.getRegions, starting from id "1". Each reply (what 116) replaces the list shown
 * through AreaAdapter, and taps on the list go to SelectAreaItemClickListener. When a level comes
 * back empty, the activity returns RESULT_OK with shipDist as "ship_dist" and addressBuilder as
 * "address".
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.AreaAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.user.AreaVo;

import java.util.ArrayList;

/**
 * Description: 选择收货地区
 */
public class SelectAreaActivity extends BaseSwipeBackActivity {

    TextView titleView;

    private ImageView backButton;

    private ListView listView;

    private AreaAdapter areaAdapter;

    ArrayList<AreaVo> areas;

    ApiClient requester;

    CommonParam param;

    /**
     * Returned as "ship_dist" when an empty level ends the selection.
     */
    String shipDist;

    /**
     * Address text returned as "address" together with shipDist.
     */
    StringBuffer addressBuilder = new StringBuffer();

    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 0:
            case 505:
                showErrorView();
                break;
            case 116:
                ArrayList<AreaVo> vos = (ArrayList<AreaVo>) msg.obj;
                // An empty child list means the last level has been reached, so the selection is
                // returned to the caller. The return skips showAreas.
                if (vos.size() == 0) {
                    Intent intent = getIntent();
                    intent.putExtra("ship_dist", shipDist);
                    intent.putExtra("address", addressBuilder.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                areas = vos;
                showAreas();
                break;
        }
    }

    /**
     * The adapter is created on the first reply; later replies only swap its items.
     */
    private void showAreas() {
        if (areaAdapter == null) {
            areaAdapter = new AreaAdapter(this, areas);
            listView.setAdapter(areaAdapter);
        } else {
            areaAdapter.setAreas(areas);
            areaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        requester = new ApiClient(this, handler);
        param = new CommonParam();
        param.setId("1");
        requester.getRegions(param);
        showLoading();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.choose_area_textview);
        backButton = (ImageView) findViewById(R.id.choose_area_back_imageview);
        backButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.choose_area_listview);
        listView.setOnItemClickListener(new SelectAreaItemClickListener(this));
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.choose_area_back_imageview:
                onBackPressed();
                break;
        }
    }

    /**
     * Back also returns RESULT_OK, but with only a "finish" extra, so the caller receives no
     * "ship_dist" or "address".
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("finish", "finish");
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
