/*
 * Lists the stores returned by ShopApi2 and lets the user pick one, showing the current pick in a
 * header above the remaining stores. The pick's id and name are saved to the "CurrentStoreId"
 * preferences that ExperenceIndexActivity reads. Depending on the launch extras, a pick may then
 * open that activity or the coffee home page before this screen finishes. When launched with
 * is_location_failed, the screen shows a relocate header instead, and a location fix picks the
 * nearest store through the same onStoreSelected path. storeList keeps the full list, while the
 * adapter is given lists with the shown store removed.
 */
package com.syrizo.kkshop.activity.store;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.coffee.CoffeeIndexActivity1;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.experience.StoreListAdapter;
import com.syrizo.kkshop.model.store.StoreDetailVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.util.ToastUtil;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * <p>体验店列表</p>
 */
public class ExperenceStoreListActivity extends BaseSwipeBackActivity implements StoreListAdapter.OnStoreSelectListener{

    /**店铺列表*/
    private List<StoreDetailVo> storeList = new ArrayList<StoreDetailVo>();
    /**店铺营业列表适配器*/
    private StoreListAdapter storeAdapter;
    private ListView storeListView;
    private ImageView backButton9;
    private ShopApi2 storePresenter;
    /**
     * Set from the "coffeeindex" extra. While firstGotoCoffee is false, leaving this screen with
     * the back button or system back opens CoffeeIndexActivity1.
     */
    private boolean fromCoffeeIndex;
    /**
     * Set from the "is_goto_experence" extra. When true, a pick opens ExperenceIndexActivity.
     */
    private boolean gotoExperience;
    /**
     * Read from the first_gotocoffee preference only in the multi-store branch of showStores;
     * until then it stays false.
     */
    private boolean firstGotoCoffee;
    /** 选择店铺*/
    private StoreDetailVo selectStore;
    /**店铺内容*/
    View headerView;
    /**定位进度显示条*/
    ProgressBar progressBar; 
    /**自动定位进度条父布局*/
    private LinearLayout retryLayout;
    /**定位失败显示图片*/
    ImageView replaceImage;
    /**容错标志key*/
    private boolean locationFailed;
    /**创建定位类*/
    LocationClient locationClient;
    /** The pending 10-second timeout of the last relocate tap, cancelled when a fix arrives. */
    Runnable locationTimeout;
    /**百度定位监听接口*/
    BDLocationListener locationListener = new LocationListener();
    private int pendingIndex = 0;
    
    /**公用显示控件*/
    private TextView nameView;
    private TextView phoneView;
    private TextView timeView;
    private TextView addressView;
    
    /**店铺图片*/
    private RatioImageView photoView1;
    private RatioImageView photoView2;
    private RatioImageView photoView3;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_choose_store;
    }

    @Override
    public void handleMessage2(Message msg) {
        // Code 131 carries the store list. The list is copied into storeList after clearing it, so
        // storeList keeps every store even after showStores removes the shown one from detailList.
        // A null or empty list shows the error view and a no-more-data toast.
        hideLoading();
        switch (msg.what) {
            case 131:
                List<StoreDetailVo> detailList = (List<StoreDetailVo>) msg.obj;
                storeList.clear();
                if (detailList != null) {
                    storeList.addAll(detailList);
                }
                if (detailList != null && detailList.size() > 0) {
                    showStores(detailList);
                } else {
                    showErrorView();
                    ToastUtil.show(ExperenceStoreListActivity.this, getResources()
                            .getString(R.string.no_more_data));
                }
                break;
            case 0:
            case 505:
                showErrorView();
                break;
        }
    }

    @Override
    protected void onRetry() {
        // Sends the same request as onCreate.
        storePresenter.getStoresList();
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSkipCleanup(false);
        // The extras are read before initViews because locationFailed decides which header layout
        // is inflated and which view fields get bound.
        fromCoffeeIndex = getIntent().getBooleanExtra("coffeeindex", false);
        locationFailed  =getIntent().getBooleanExtra("is_location_failed", false);
        gotoExperience = getIntent().getBooleanExtra("is_goto_experence", false);
        initViews();
        storePresenter = new ShopApi2(this, handler);
        storePresenter.getStoresList();
        showLoading();
    }

    /**
     * <p>显示店铺列表 并作初始化</p>
     *
     * @param details  店铺列表
     */
    private void showStores(final List<StoreDetailVo> details) {
        // With exactly one store, that store is shown in the header and saved as the current store
        // right away, so the adapter gets an empty list. commit writes the preferences
        // synchronously.
        if (details.size() == 1) {
            StoreDetailVo store = details.get(0);
            showStoreDetail(store);
            // This remove changes detailList, the list handed over by handleMessage2, not
            // storeList.
            details.remove(store);
            if (storeAdapter == null) {
                storeAdapter = new StoreListAdapter(this, details);
                storeAdapter.setOnStoreSelectedListener(this);
                storeListView.setAdapter(storeAdapter);
            }
            SharedPreferences preference = getSharedPreferences("CurrentStoreId",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString("current_store_id", store.getId());
            editor.putString("current_store_name", store.getName());
            editor.commit();
        } else {
            // 如果不是第一次进入这个页面或者不是第一次配送到店首页 则显示用户最后一次选择的店铺
            SharedPreferences preference = getSharedPreferences("CurrentStoreId",
                    MODE_PRIVATE);
            // A saved id on a normal launch shows that store in the header and lists the rest.
            // Otherwise the header is hidden, or kept as the relocate header, and every store is
            // listed.
            String currentStoreId = preference.getString("current_store_id", "");
            firstGotoCoffee = preference.getBoolean("first_gotocoffee", false);
            if (!TextUtils.isEmpty(currentStoreId) && !locationFailed) {
            	headerView.setVisibility(View.VISIBLE);
                headerView.setPadding(0, 0, 0, 0);
                // The loop has no break, so the last store with a matching id wins. With no match,
                // selectStore keeps its earlier value, which is null on the first load.
                for (int i = 0; i < details.size(); i++) {
                    if (details.get(i).getId().equals(currentStoreId)) {
                        selectStore = details.get(i);
                    }
                }
                if (selectStore != null) {
                    showStoreDetail(selectStore);
                    details.remove(selectStore);
                }
                if (storeAdapter == null) {
                    storeAdapter = new StoreListAdapter(this, details);
                    storeAdapter.setOnStoreSelectedListener(this);
                    storeListView.setAdapter(storeAdapter);
                } else {
                    storeAdapter.setStores(details);
                    storeAdapter.notifyDataSetChanged();
                }
            } else {
                SharedPreferences preferences = getSharedPreferences("CurrentStoreId",
                        MODE_PRIVATE);
                // In relocate mode the header stays visible unless first_gotocoffee is set, which
                // keeps the retry area on screen.
                if (!locationFailed || preferences.getBoolean("first_gotocoffee", false)) {
                	headerView.setVisibility(View.GONE);
                	// HidePaddingRunnable is posted to the header's queue to run 20 ms after the
                	// visibility change.
                	headerView.postDelayed(new HidePaddingRunnable(this), 20L);
                }
                if (storeAdapter == null) {
                    storeAdapter = new StoreListAdapter(this, details);
                    storeAdapter.setOnStoreSelectedListener(this);
                    storeListView.setAdapter(storeAdapter);
                } else {
                    storeAdapter.setStores(details);
                    storeAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * <p>初始化布局</p>
     */
    private void initViews() {
        storeListView = (ListView) findViewById(R.id.choose_store_listview);
        backButton9 = (ImageView) findViewById(R.id.choose_store_back_imageview);
        backButton9.setOnClickListener(this);

        // There are two header layouts. The relocate layout binds the progress bar, retry area and
        // replacement image; the other binds the store text and photo views. Fields of the layout
        // not used stay null, which is why showStoreDetail checks locationFailed.
        if (locationFailed) {
        	headerView = LayoutInflater.from(this).inflate(R.layout.experencestorelist_headview, null);
        	progressBar = (ProgressBar) headerView.findViewById(R.id.header_progressbar);
        	retryLayout = (LinearLayout) headerView.findViewById(R.id.retry_to_location);
        	replaceImage = (ImageView) headerView.findViewById(R.id.img_replace);
        	retryLayout.setOnClickListener(new RelocateClickListener(this));
        } else {
        	headerView = LayoutInflater.from(this).inflate(R.layout.activity_experence_choose_store_list_headerview, null);
        	nameView = (TextView) headerView.findViewById(R.id.choose_store_name);
	    	phoneView = (TextView) headerView.findViewById(R.id.choose_store_phone);
	    	timeView = (TextView) headerView.findViewById(R.id.choose_store_time);
	    	addressView = (TextView) headerView.findViewById(R.id.choose_store_address);
	    	photoView1 = (RatioImageView) headerView.findViewById(R.id.choose_store_imageview01);
	    	photoView2 = (RatioImageView) headerView.findViewById(R.id.choose_store_imageview02);
	    	photoView3 = (RatioImageView) headerView.findViewById(R.id.choose_store_imageview03);
        }
        storeListView.addHeaderView(headerView);
    }
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
        case R.id.choose_store_back_imageview:
            // The back button and system back both apply this rule; a pick in onStoreSelected has
            // its own rule for what to launch.
            if (fromCoffeeIndex && !firstGotoCoffee) {
                Intent intent = new Intent(this, CoffeeIndexActivity1.class);
                startActivity(intent);
            }
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromCoffeeIndex && !firstGotoCoffee) {
            Intent intent = new Intent(this, CoffeeIndexActivity1.class);
            startActivity(intent);
        }
    }

    /**
     * <p>选择店铺的回调方法</p>
     *
     * @param detail  选择的店铺
     */
    @Override
    public void onStoreSelected(StoreDetailVo detail) {
        // Forces the header visible and resets its padding, undoing the hidden state that
        // showStores may have set.
        setSkipCleanup(true);
        headerView.setVisibility(View.VISIBLE);
        headerView.setPadding(0, 0, 0, 0);
        showStoreDetail(detail);
        // Rebuilt from storeList (all stores), so a previously shown store returns to the list and
        // only the new pick is left out. The removal matches with StoreDetailVo.equals.
        List<StoreDetailVo> otherList = new ArrayList<StoreDetailVo>();
        otherList.clear();
        otherList.addAll(storeList);
        otherList.remove(detail);
        if (storeAdapter != null) {
            storeAdapter.setStores(otherList);
            storeAdapter.notifyDataSetChanged();
        }

        // The id and name put here are written by the single editor.apply() at the end, together
        // with any change to first_gotocoffee.
        SharedPreferences preference = getSharedPreferences("CurrentStoreId",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("current_store_id", detail.getId());
        editor.putString("current_store_name", detail.getName());
        // When the shared catering list is non-empty, picking a store clears it, paramMap and the
        // cart count, even if the same store is picked again. The cached coffee groups are cleared
        // whenever they exist.
        if (AppConfig.cateringList.size() > 0) {
            AppConfig.cateringList.clear();
            AppConfig.paramMap.clear();
            CoffeeAddCartPanel.cartCount = 0;
        }
        if (CoffeeIndexActivity1.coffeeGroups != null) {
            CoffeeIndexActivity1.coffeeGroups.clear();
        }
        AppConfig.currentStore = detail;
        // first_gotocoffee is read before the editor writes false to it, so a flag set earlier
        // triggers this branch once and is then cleared. gotoExperience takes priority over
        // fromCoffeeIndex; when only the flag is set, nothing is started.
        if (fromCoffeeIndex || preference.getBoolean("first_gotocoffee", false) 
        		|| gotoExperience) {
            editor.putBoolean("first_gotocoffee", false);
            if(gotoExperience) {
            	startActivity(new Intent(this,
                        ExperenceIndexActivity.class));
            }else if(fromCoffeeIndex) {
            	startActivity(new Intent(this, CoffeeIndexActivity1.class));
            }
            
        }
        editor.apply();
        // Finishing returns to the caller; ExperenceIndexActivity then reloads the store in its
        // onActivityResult.
        finish();
    }

    /**
     * <p>显示店铺信息</p>
     *
     * @param detail  店铺信息
     */
    private void showStoreDetail(StoreDetailVo detail) {
        // Only the normal header has these views, so nothing is shown in relocate mode. Up to
        // three photos are used: with none, all three are hidden and reset to the default image;
        // with one or two, the unused slots are hidden; with more than three, the extras are
        // ignored.
        if (!locationFailed) {
            nameView.setText(detail.getName());
            phoneView.setText(detail.getPhone());
            timeView.setText(detail.getBusiness_time());
            addressView.setText(detail.getAddress());
            if (detail.getImage().size() == 0) {
                photoView1.setVisibility(View.INVISIBLE);
                photoView2.setVisibility(View.INVISIBLE);
                photoView3.setVisibility(View.INVISIBLE);
                photoView1.setImageResource(R.drawable.img_default);
                photoView2.setImageResource(R.drawable.img_default);
                photoView3.setImageResource(R.drawable.img_default);
            } else if (detail.getImage().size() == 1) {
                photoView2.setVisibility(View.INVISIBLE);
                photoView3.setVisibility(View.INVISIBLE);
                photoView1.setVisibility(View.VISIBLE);
                photoView2.setImageResource(R.drawable.img_default);
                photoView3.setImageResource(R.drawable.img_default);
                AppUtils2.displayImage2(detail.getImage().get(0), photoView1);
            } else if (detail.getImage().size() == 2) {
                photoView1.setVisibility(View.VISIBLE);
                photoView2.setVisibility(View.VISIBLE);
                photoView3.setImageResource(R.drawable.img_default);
                AppUtils2.displayImage2(detail.getImage().get(0), photoView1);
                AppUtils2.displayImage2(detail.getImage().get(1), photoView2);
                photoView3.setVisibility(View.INVISIBLE);
            } else {
                photoView1.setVisibility(View.VISIBLE);
                photoView2.setVisibility(View.VISIBLE);
                photoView3.setVisibility(View.VISIBLE);
                AppUtils2.displayImage2(detail.getImage().get(0), photoView1);
                AppUtils2.displayImage2(detail.getImage().get(1), photoView2);
                AppUtils2.displayImage2(detail.getImage().get(2), photoView3);
            }
        }
    }

    /** 容错 当用户点击定位失败后 执行 获取自身GPS位置 并与用户的经纬度
	 * 判断是那家店最近 选择给该店铺 并进入首页*/
    class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored, which leaves the client running and the timeout pending.
            if (null != location) {
                LatLng locationlatLng = new LatLng(location.getLatitude(),
                		location.getLongitude());
                AppConfig.defaultLongitude = location.getLatitude();  
                AppConfig.defaultLatitude = location.getLongitude();
                LogUtil.log("locationXX", location.getLatitude() + ":"
                        + location.getLongitude());
                // Distance -1 marks that no store has been measured yet, so store 0 seeds the
                // minimum, and a later store replaces it only when strictly closer. For example,
                // distances 500, 300, 300 give index 1. Double.parseDouble throws
                // NumberFormatException on a non-numeric map_x or map_y.
                double distance = -1;
                int index = 0;
                for (int i = 0; i < storeList.size(); i++) {
                    double x = Double.parseDouble(storeList.get(i).getMap_x());
                    double y = Double.parseDouble(storeList.get(i).getMap_y());

                    double dis = AppUtils2.distanceMeters(AppConfig.defaultLongitude, AppConfig.defaultLatitude, y, x);
                    if (distance != -1) {
                        if (dis < distance) {
                            index = i;
                            distance = dis;
                        }
                    } else {
                        distance = dis;
                    }
                }
                // Stops further location updates and cancels the timeout before onStoreSelected
                // saves the nearest store and finishes the activity.
                locationClient.stop();
                replaceImage.removeCallbacks(locationTimeout);
                onStoreSelected(storeList.get(index));
            }
        }
    }
}
