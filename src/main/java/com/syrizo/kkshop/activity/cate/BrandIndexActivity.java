/*
 * Shows a brand list with a side letter index. onCreate builds the views, creates a ShopApi2
 * presenter tied to handler3, asks it for the brand list and shows loading. Results arrive in
 * handleMessage2, which hides the loading and error views and then either fills the list or shows
 * the error view. A letter hint TextView is added as a floating window in initViews and handed to
 * the SideBar to show the letter under the finger. It is removed from the window in onDestroy.
 */
package com.syrizo.kkshop.activity.cate;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter.BrandIndexAdapter;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.category.AllBrandVo;
import com.syrizo.kkshop.ui.SideBar;

/**
 * 品牌索引Activity
 *
 */
public class BrandIndexActivity extends BaseSwipeBackActivity {
    private ListView listView;
    private SideBar sideBar;
    private BrandIndexAdapter adapter;
    private ImageView backButton5;
    private WindowManager windowManager;
    private ShopApi2 presenter;
    AllBrandVo brandList;
    /**
     * The hint is inflated without a parent and added directly to the WindowManager rather than to
     * the layout.
     */
    TextView letterHint;
    boolean indexShown;// 字母指示器是否显示

    /**
     * Handed to the presenter in onCreate as the target for its responses.
     */
    protected SwipeBackActivityHandler handler3 = new SwipeBackActivityHandler(this);

    private int pageState = 1;
    int position = 0;

    public BrandIndexActivity() {
        // 引用 Hack 类，供 Nuwa 热修复避免类被预校验
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * 提示信息响应，必须覆盖
     *
     * @param msg 消息
     */
    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        hideErrorView();
        // Loading and error views are hidden first, so whichever branch runs decides what is
        // shown.
        switch (msg.what) {
            case 153:
                brandList = (AllBrandVo) msg.obj;
                sideBar.setVisibility(View.VISIBLE);
                // The adapter and list listeners are created only on the first 153 message. Later
                // ones reuse the adapter and ask it to refresh.
                if (adapter == null) {
                    adapter = new BrandIndexAdapter(this, brandList.getAllBrandVoList());
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new BrandIndexItemClickListener(this));
                    listView.setOnScrollListener(new BrandIndexScrollListener(this));
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The SideBar is given the list view on every result, after the adapter exists.
                sideBar.setListView(listView);
                break;
            // The 0 and 505 cases both show the error view. Other codes do nothing beyond the
            // hiding above.
            case 0:
                showErrorView();
                break;
            case 505:
                showErrorView();
                break;
            default:
                break;
        }
    }
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before the request so that sideBar and listView exist when results
        // arrive.
        initViews();
        presenter = new ShopApi2(this, handler3);
        presenter.getBrandList();
        showLoading();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_brand_index;
    }

    @Override
    protected void onDestroy() {
        // Removes the overlay added in initViews before the activity is destroyed. Without this
        // the window view would leak.
        windowManager.removeView(letterHint);
        super.onDestroy();
    }

    /**
     * 初始化各组件
     */
    public void initViews() {
        backButton5 = (ImageView) findViewById(R.id.back);

        letterHint = (TextView) LayoutInflater.from(this).inflate(
                R.layout.list_position, null);
        letterHint.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.brand_index_listview);
        sideBar = (SideBar) findViewById(R.id.sideBar);

        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE stop the floating hint from taking touches or
        // focus, so the list and side bar under it stay usable.
        windowManager.addView(letterHint, lp);

        // 设置手指所在字母
        sideBar.setTextView(letterHint);

        // The activity is the click listener; onViewClick finishes the activity when R.id.back is
        // clicked.
        backButton5.setOnClickListener(this);
    }

}
