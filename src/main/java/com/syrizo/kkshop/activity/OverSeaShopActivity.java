/*
 * Shows the list of country pavilions. onCreate and onRetry both show the loading view and request
 * the country index. The reply comes back through the base handler into handleMessage2. Code 101
 * fills the list, and codes 0 and 505 show the error view, whose retry starts the same request
 * again.
 */
package com.syrizo.kkshop.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.callback.CountryPavilionApi;
import com.syrizo.kkshop.model.overseas.CountryIndexVo;
import com.syrizo.kkshop.overseas.OverseasIndexAdapter;

import de.greenrobot.event.EventBus;

/**
 * 海外馆: the country pavilions (CountryPavilion_index), each opening its OverSeaDetailActivity,
 * and a way back to the shop's home tab.
 */
public class OverSeaShopActivity extends BaseSwipeBackActivity {

    private ListView listView;
    private CountryPavilionApi presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.oversea_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("海外馆");
        listView = (ListView) findViewById(R.id.oversea_shop_listview);
        findViewById(R.id.oversea_shop_home).setOnClickListener(new OverSeaShopClickListener(this));
        // Built with the activity's handler, so the index reply arrives in handleMessage2.
        presenter = new CountryPavilionApi(this, handler);
        showLoading();
        presenter.loadCountryIndex();
    }

    @Override
    protected void onRetry() {
        // Hides the error from the failed load before the spinner and the new request start.
        hideErrorView();
        showLoading();
        presenter.loadCountryIndex();
    }

    /**
     * Closes the screens above the main one, which then shows its home tab.
     */
    void onShopClick() {
        EventBus.getDefault().post("BackToHome");
    }

    @Override
    public void handleMessage2(Message msg) {
        // Runs before the switch, so the spinner is hidden for every reply code, even one that
        // changes nothing else.
        hideLoading();
        switch (msg.what) {
            case 101:
                CountryIndexVo index = (CountryIndexVo) msg.obj;
                // Each successful reply sets a new adapter, so a later load replaces the list
                // instead of adding to it.
                listView.setAdapter(new OverseasIndexAdapter(this, index.getCountryIndexVoList()));
                break;
            case 0:
            case 505:
                showErrorView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
    }
}
