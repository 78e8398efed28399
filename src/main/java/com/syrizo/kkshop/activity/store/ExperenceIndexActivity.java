/*
 * Shows the home page of the currently chosen store: an image carousel with indicator dots, the
 * store's phone number, and a list of its activities below a header. The store id and name come
 * from the "CurrentStoreId" preferences, which ExperenceStoreListActivity writes. onCreate and
 * onActivityResult read those preferences and ask ShopApi2 for the index data, and handleMessage2
 * turns the reply into views through showStoreIndex. showStoreIndex rebuilds the carousel adapter,
 * the page listener and the dots together, so the dot list and the listener's current position
 * start in step at page 0 on every load.
 */
package com.syrizo.kkshop.activity.store;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.experience.StoreActiveAdapter;
import com.syrizo.kkshop.model.CarouselVo;
import com.syrizo.kkshop.model.param.StoreIndexParam;
import com.syrizo.kkshop.model.store.StoreIndexVo;
import com.syrizo.kkshop.ui.LoopViewPager;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>体验店首页</p>
 */
public class ExperenceIndexActivity extends BaseSwipeBackActivity {

    /**列表控件*/
    private ListView storeListView;
    /**体验店活动适配器*/
    private StoreActiveAdapter activeAdapter;
    /**轮播*/
    private LoopViewPager adsViewPager;
    /**listview header view*/
    private View headerView;
    /**轮播点的导航*/
    private LinearLayout dotsLayout;
    /**轮播导航点*/
    private List<View> dotViews;
    // 适配器
    private CarouselPagerAdapter adsAdapter;
    
    //地图
    private TextView mapButton;
    //选择店铺
    private TextView chooseStoreButton;
    //返回按钮
    private ImageView backButton8;
    //体验馆接口
    private ShopApi2 storePresenter;
    
    /**
     * Fallback store id, used when the preferences hold no non-empty current_store_id; onCreate
     * and onActivityResult overwrite it otherwise.
     */
    private String storeId = "9";
    /**
     * Rebuilt for every request (onCreate, onRetry, onActivityResult) with only the store id set.
     */
    private StoreIndexParam indexParam; 
    /**
     * Carousel items of the last loaded index, shared by the pager adapter and initDots, so the
     * number of dots equals the number of pages; null gives zero of each.
     */
    List<CarouselVo> carouselList;
    /**体验店信息*/
    StoreIndexVo storeIndex;
    /**店铺号码*/
    private TextView phoneView;

    /**用于显示店铺名称*/
	private TextView shopNameView;
	/**体验店名称*/
	private String storeName;
	
	/**体验店活动标题头*/
	private TextView activeTopView;
	
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_experence_store_index_list;
    }

    /**
     * The loading indicator is hidden for every code, including codes not matched below. Code 130
     * carries a StoreIndexVo, which is kept in storeIndex so the phone button can dial its number
     * later. Codes 0 and 505 show the error view, and any other code is ignored.
     */
    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 130:
                storeIndex = (StoreIndexVo) msg.obj;
                showStoreIndex((StoreIndexVo) msg.obj);
                break;
            case 0:
            case 505:
                showErrorView();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews, which writes storeName into the title view. An empty saved id
        // keeps the default id "9", and a missing name falls back to a fixed default name.
        SharedPreferences preference = getSharedPreferences("CurrentStoreId",
                MODE_PRIVATE);
        String currentStoreId = preference.getString("current_store_id", "");
        storeName = preference.getString("current_store_name", "东莞莱蒙店");
        if (!TextUtils.isEmpty(currentStoreId)) {
            storeId = currentStoreId;
        }
        initViews();
        // The presenter is given this activity's handler, so its reply is expected back through
        // handleMessage2.
        storePresenter = new ShopApi2(this, handler);
        indexParam = new StoreIndexParam();
        indexParam.setStores_id(storeId);
        storePresenter.getStoresIndex(indexParam);
        showLoading();
    }

    /**
     * <p>显示店铺首页</p>
     *
     * @param storeIndex  店铺首页
     */
    private void showStoreIndex(StoreIndexVo storeIndex) {
        // Empties the existing activity list first, so the previous store's activities are not
        // shown while the new data is applied.
        if (activeAdapter != null) {
            activeAdapter.clearCarousel();
        }
        carouselList = storeIndex.getCarouselVoList();
        // A new adapter and a new page listener are made on each load. The new listener's position
        // starts at 0, which matches initDots marking dot 0 as selected.
        adsAdapter = new CarouselPagerAdapter(carouselList);
        adsViewPager.setAdapter(adsAdapter);
        adsViewPager.setOnPageChangeListener(new PageChangeListener());
        
        phoneView.setText(storeIndex.getPhone());
        
        // A null or empty activity list hides the section title and leaves the list empty.
        // Otherwise the adapter is created once, on the first non-empty load, and reused after
        // that.
        List<CarouselVo> activeList = storeIndex.getActiveVoList();
        if (activeList!=null && activeList.size()>0) {
        	activeTopView.setVisibility(View.VISIBLE);
        	if (activeAdapter == null) {
        		activeAdapter = new StoreActiveAdapter(this);
        		storeListView.setAdapter(activeAdapter);
        	}
        	activeAdapter.setItems(activeList);
        }else{
        	activeTopView.setVisibility(View.GONE);
        	if (activeAdapter != null) {
                activeAdapter.clearCarousel();
            }
        }
        
        // Must run after carouselList is replaced, so the number of dots matches the new pages.
        initDots();
    }

    @Override
    protected void onRetry() {
        // Repeats the onCreate request with the current storeId, which onActivityResult may have
        // changed since.
        indexParam = new StoreIndexParam();
        indexParam.setStores_id(storeId);
        storePresenter.getStoresIndex(indexParam);
        showLoading();
    }

    /**
     * <p>页面点击事件</p>
     *
     * @param v  点击view
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
        case R.id.store_index_headerview_phone:
        	// ACTION_DIAL opens the dialer with the store's number filled in but does not place
        	// the call. The number comes from the storeIndex field set in handleMessage2.
        	Intent intent_phone = new Intent(
                    "android.intent.action.DIAL", Uri
                            .parse("tel:"+storeIndex.getPhone()));
            intent_phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent_phone);
			break;
			
		case R.id.store_index_headerview_map:
			Intent intentMap = new Intent();
			intentMap.setClass(this, ExperienceStoreMapActivity.class);
			startActivity(intentMap);
			break;
			
		case R.id.store_index_back_imageview:
			finish();
			break;
			
		case R.id.store_index_choose_store:
			Intent to_choose_store = new Intent();
            to_choose_store.setClass(this, ExperenceStoreListActivity.class);
            // Request code 100 is the value onActivityResult checks before reloading after a store
            // is chosen.
            startActivityForResult(to_choose_store, 100);
			break;

        default:
            break;
        }
    }

    /** 
     * <p>初始化布局</p>
     */
    private void initViews() {
    	storeListView = (ListView) findViewById(R.id.experence_index_listview);
    	shopNameView = (TextView) findViewById(R.id.shop_name);
    	// storeName must already be read from the preferences; onCreate does that before calling
    	// this method.
    	shopNameView.setText(storeName);
        // 设置ListView headerView
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_experence_store_index_headerview, null);
        activeTopView = (TextView) headerView.findViewById(R.id.experience_store_headerview_action_top);
        
        adsViewPager = (LoopViewPager) headerView
                .findViewById(R.id.store_index_viewpager);

        dotsLayout = (LinearLayout) headerView.findViewById(R.id.store_index_dos_linearyout);
        
        mapButton = (TextView) headerView.findViewById(R.id.store_index_headerview_map);
        mapButton.setOnClickListener(this);
        
        
        chooseStoreButton = (TextView) findViewById(R.id.store_index_choose_store);
        chooseStoreButton.setOnClickListener(this);

        backButton8 = (ImageView) findViewById(R.id.store_index_back_imageview);
        backButton8.setOnClickListener(this);
        
        FrameLayout viewPagerView = (FrameLayout) headerView.findViewById(R.id.store_viewpagerlayout);
        // When AppConfig.pageIndex is non-zero, the carousel frame's height is scaled from it and
        // truncated: a value of 1000 gives (int) 434.67 = 434 pixels. A zero value keeps the
        // layout's own height. The cast requires the frame's parent to be a LinearLayout.
        if(AppConfig.pageIndex != 0) {
            LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) viewPagerView.getLayoutParams();
            int height = (int) (AppConfig.pageIndex * 0.43466666666666665);
            viewPagerParams.height = height;
            viewPagerView.setLayoutParams(viewPagerParams);
        }
        // The header is added here, before showStoreIndex sets the activity adapter on the list.
        storeListView.addHeaderView(headerView);
        phoneView = (TextView) headerView.findViewById(R.id.store_index_headerview_phone);
        phoneView.setOnClickListener(this);
    }
    /**
	 * <p>初始化图片导航点</p>
	 */
	private void initDots() {
		// A new list replaces the old one and the container is emptied, so repeated loads do not
		// pile up dots. A null carouselList yields no dots.
		dotViews = new ArrayList<View>();
		dotsLayout.removeAllViews();
		for (int i = 0; carouselList != null && i < carouselList.size(); i++) {
			View view = new View(this);
			// Each dot is 10×10 pixels with weight 1 and a 5-pixel margin on each side; only dot 0
			// gets the selected drawable.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					10, 10, 1.0f);
			params.setMargins(5, 0, 5, 0);
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.home_ad_dot_normal);
			dotsLayout.addView(view);
			if (i == 0)
				view.setBackgroundResource(R.drawable.home_ad_dot_pressed);
			dotViews.add(view);
		}
	}

	@Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 100 whatever the result code, so backing out of the store list also
        // reloads, using whatever id is saved. This request is sent without showLoading, yet
        // handleMessage2 still calls hideLoading.
        if (requestCode == 100) {
            //获取用户选择店铺
            SharedPreferences preference = getSharedPreferences("CurrentStoreId",
                    MODE_PRIVATE);
            String currentStoreId = preference.getString("current_store_id", "");
            storeName = preference.getString("current_store_name", "东莞莱蒙店");
            if (!TextUtils.isEmpty(currentStoreId)) {
                storeId = currentStoreId;
            }
            shopNameView.setText(storeName);
            storePresenter = new ShopApi2(this, handler);
            indexParam = new StoreIndexParam();
            indexParam.setStores_id(storeId);
            storePresenter.getStoresIndex(indexParam);
        }

    }

    /**
     * <p>广告轮播适配器</p>
     */
    class CarouselPagerAdapter extends PagerAdapter {
        final ExperenceIndexActivity activity = ExperenceIndexActivity.this;
        private List<CarouselVo> carouselItems;

        public CarouselPagerAdapter(List<CarouselVo> items) {
            this.carouselItems = items;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {

        }

        /**
         * A null item list counts as zero pages.
         */
        @Override
        public int getCount() {
            int size = 0;
            if (carouselItems == null) {
                return size;
            } else {
                return carouselItems.size();
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtil.log("hrq---1","position:"+position + "----list:"+getCount());
            View view = LayoutInflater.from(ExperenceIndexActivity.this).inflate(
                    R.layout.home_ads_view, container, false);
            ImageView imgView = (ImageView) view.findViewById(R.id.ads_view);

            // A position past the end of the list gets the default image with centre-crop scaling
            // instead of a remote load.
            if (position < carouselItems.size()) {
                imgView.setTag("load");
                AppUtils2.displayImageWithListener(carouselItems.get(position)
                        .getImg(), imgView, new ImageLoadingCallback(this));
            } else {
                imgView.setImageResource(R.drawable.img_default);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imgView.setOnClickListener(new CarouselClickListener(this, position));

            // The page is inserted at index 0 of the container and returned as the key object.
            // isViewFromObject compares views against this key, and destroyItem removes it.
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object obj) {
            return arg0.equals(obj);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no pager state; restoreState likewise does nothing.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    // 页面标签监听类
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the dot currently marked as selected. It starts at 0 because initDots selects
         * dot 0.
         */
        private int currentPosition = 0;

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Unmarks the previous dot before marking the new one, so only one dot is shown as
            // selected. The page position is used directly as an index into dotViews, which holds
            // the current list because the field is read at event time.
            dotViews.get(currentPosition).setBackgroundResource(
                    R.drawable.home_ad_dot_normal);
            dotViews.get(position).setBackgroundResource(
                    R.drawable.home_ad_dot_pressed);
            currentPosition = position;

        }
    }
}
