/*
 * Builds a four-page first-launch guide in a ViewPager. Each page shows an image URL saved in the
 * "guide_image_url" preferences, or a bundled drawable when that URL is empty or there is no
 * network. Only the last page shows the start button, handled by EnterMainClickListener. A row of
 * indicator dots, one per page, is built beside the pager, and GuidePageListener receives the page
 * changes. Pause and resume are forwarded to the analytics and push SDKs.
 */
package com.syrizo.kkshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the first screen that users see.
 */
public class GuiActivity extends Activity {


    /**
     * ViewPager对象
     */
    private ViewPager viewPager;

    /**
     * ViewPager要用到View
     */
    private List<View> views;

    /**
     * 导航点
     */
    ImageView[] indicators;

    /**
     * Container that receives one inflated indicator view per guide page.
     */
    LinearLayout indicatorLayout;

    /**
     * Image options shared by all four pages, built once in the constructor.
     */
    DisplayImageOptions displayOptions;


    /**
     * Runs before onCreate, so the options are ready when the pages load images.
     */
    public GuiActivity() {
        // imageScaleType is set twice, and the builder keeps the last value, so
        // IN_SAMPLE_POWER_OF_2 is the scale type used. Images are cached in memory and on disk,
        // with a 100 ms delay before each load.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.white) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_default) // 设置图片加载或解码过程中发生错误显示的图片
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .delayBeforeLoading(100)
                .build();
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS with OR and AND-NOT, leaving the other window
     * flags as they were. It is called only on KitKat and later, where the flag exists.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_start);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // A transparent tint over the translucent status bar lets the page image show behind it.
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);

        viewPager = (ViewPager) findViewById(R.id.vp); // 初始化ViewPager
        indicatorLayout = (LinearLayout) findViewById(R.id.ll);
        views = new ArrayList<View>(); // 设置ViewPager的数据源,四张图


        // Holds url01 to url04, one per page; a missing key reads as "", which selects the bundled
        // image.
        SharedPreferences sp = getSharedPreferences("guide_image_url", Context.MODE_PRIVATE);

        //添加第一个page
        View view1 = LayoutInflater.from(this).inflate(R.layout.vp_item, null);
        String url1 = sp.getString("url01", "");
        // Example: a non-empty url1 with the network connected loads the remote image with its
        // listener. An empty url1, or no connection, shows the bundled drawable instead.
        if (!TextUtils.isEmpty(url1)) {
            if (!AppUtils.isNetworkConnected(this)) {
                ImageLoader.getInstance().displayImage("drawable://2130838733", (ImageView) view1.findViewById(R.id.iv), displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(url1, (ImageView) view1.findViewById(R.id.iv), displayOptions, new GuideImageLoadListener1(this));
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://2130838733", (ImageView) view1.findViewById(R.id.iv), displayOptions);
        }
        views.add(view1);

        //添加第二个page
        View view2 = LayoutInflater.from(this).inflate(R.layout.vp_item, null);
        String url2 = sp.getString("url02", "");
        if (!TextUtils.isEmpty(url2)) {
            if (!AppUtils.isNetworkConnected(this)) {
                ImageLoader.getInstance().displayImage("drawable://2130838734", (ImageView) view2.findViewById(R.id.iv), displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(url2, (ImageView) view2.findViewById(R.id.iv), displayOptions, new GuideImageLoadListener2(this));
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://2130838734", (ImageView) view2.findViewById(R.id.iv), displayOptions);
        }
        views.add(view2);


        //添加第三个page
        View view3 = LayoutInflater.from(this).inflate(R.layout.vp_item, null);
        String url3 = sp.getString("url03", "");
        if (!TextUtils.isEmpty(url3)) {
            if (!AppUtils.isNetworkConnected(this)) {
                ImageLoader.getInstance().displayImage("drawable://2130838735", (ImageView) view3.findViewById(R.id.iv), displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(url3, (ImageView) view3.findViewById(R.id.iv), displayOptions, new GuideImageLoadListener3(this));
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://2130838735", (ImageView) view3.findViewById(R.id.iv), displayOptions);
        }
        views.add(view3);

        // 添加了第四个page
        View view4 = LayoutInflater.from(this).inflate(R.layout.vp_item, null);
        String url4 = sp.getString("url04", "");
        if (!TextUtils.isEmpty(url4)) {
            if (!AppUtils.isNetworkConnected(this)) {
                ImageLoader.getInstance().displayImage("drawable://2130838736", (ImageView) view4.findViewById(R.id.iv), displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(url4, (ImageView) view4.findViewById(R.id.iv), displayOptions, new GuideImageLoadListener4(this));
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://2130838736", (ImageView) view4.findViewById(R.id.iv), displayOptions);
        }
        // Only the fourth page reveals the start button, which the code treats as a TextView to
        // set its label.
        View entrance_btn = view4.findViewById(R.id.iv_start);
        entrance_btn.setVisibility(View.VISIBLE);
        ((TextView) entrance_btn).setText("开启优选商城2.6");
        entrance_btn.setOnClickListener(new EnterMainClickListener(this));
        views.add(view4);

        // 导航点布局
        indicators = new ImageView[views.size()]; //创建数组，不能创建对象

        // 设置ViewPager导航点视图并添加到导航点布局的LinearLayout中
        for (int i = 0; i < views.size(); i++) {
            View viewIndicator = LayoutInflater.from(this).inflate(R.layout.guide_indicator, null);
            // 当布局里面宽高要起作用时，就要这样写
            // 第三个参数1.0f表示权重，只有设置这个参数，布局里的某一项才会按照这个权重所占百分比来进行布局。
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 1.0f);
            // Margins are given in pixels, 15 on the left and right of each dot.
            lp.setMargins(15, 0, 15, 0); //设置margin
            ImageView imageView = (ImageView) viewIndicator.findViewById(R.id.iv1);

            imageView.setLayoutParams(lp);

            // 初始状态加载时，设定默认点
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_over_white);
            }


            // indicators[i] is the dot for page i, while the whole inflated view goes into the
            // layout.
            indicators[i] = imageView;
            indicatorLayout.addView(viewIndicator);
        }


        GuideAdapter guideAdapter = new GuideAdapter(views);
        viewPager.setAdapter(guideAdapter); // 设置数据
        viewPager.setOnPageChangeListener(new GuidePageListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default handling finishes this activity, System.exit(0) ends the whole
        // process.
        System.exit(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计与极光推送
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计与极光推送
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }


    /**
     * 引导页图片适配器
     */
    public class GuideAdapter extends PagerAdapter {
        /**
         * Pages are the views built in onCreate, kept for the adapter's whole life.
         */
        private List<View> views = null;

        public GuideAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

    }


}
