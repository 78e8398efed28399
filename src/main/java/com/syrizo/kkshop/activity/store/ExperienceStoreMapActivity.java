/*
 * Shows the currently selected store's name, address, phone and up to three photos, and puts the
 * device's position and the store's position together on a Baidu map. onCreate binds the views,
 * fills in the store info, then starts a location client that reports a fix about every 5 seconds.
 * Each fix redraws both markers and re-frames the map around them. Taps can open the photo
 * browser, toggle the photo panel or hand the store's coordinates to an external map app.
 * onResume, onPause and onDestroy pass the lifecycle on to the MapView, and onDestroy also stops
 * location updates.
 */
package com.syrizo.kkshop.activity.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.PicBrowserActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * 门店体验馆详情
 * 地图
 */
public class ExperienceStoreMapActivity extends BaseSwipeBackActivity {
    // 门店主图
    private ImageView mainImageView;
    // 门店副图（共三个）
    private RatioImageView imageView01, imageView02, imageView03;
    // 门店姓名
    private TextView nameTextView;
    // 门店电话
    private TextView phoneTextView;
    // 门店地址
    private TextView addressTextView;
    // 门店照片总共多少张
    private TextView pictureCountTextView;
    // 用户地图
    private TextView mapTextView;
    // 返回
    private ImageView backImageView;
    // 底部的提醒
    private TextView bottomTextView;
    /**
     * Divider shown and hidden together with pictureLayout when the bottom text is tapped.
     */
    private View bottomLine;
    // 门店图片的布局
    private RelativeLayout pictureLayout;

    // 地图
    private BaiduMap baiduMap;
    // 地图控件
    private MapView mapView = null;
    // 定位sdk的核心类
    private LocationClient locationClient;

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, so it must not be
     * replaced in between.
     */
    private BDLocationListener locationListener = new LocationListener();

    // 轮播门店图片的集合
    private List<PicVo> pictures = new ArrayList<PicVo>();

    private LinearLayout linerLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_experence_store_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化百度地图SDK
        SDKInitializer.initialize(getApplicationContext());

        // Views must be bound before initStoreInfo writes to them and before mapView.getMap() is
        // called below.
        initViews();

        initStoreInfo();
        // 百度地图相关
        // 获取地图控件引用
        baiduMap = mapView.getMap();

        // 定位初始化
        locationClient = new LocationClient(this);
        // 设置定位监听，这个监听可以是BDLocationListener
        locationClient.registerLocationListener(locationListener);
        // Fixes are in bd09ll, the coordinate type the store's map_x/map_y values are placed with
        // on the same map, and they repeat every 5000 ms until onDestroy stops the client.
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        // 设置坐标系为bd09ll
        option.setCoorType("bd09ll");
        // 设置定位间隔为5秒
        option.setScanSpan(5000);
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        // 设置使用gps
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.start();

    }

    /**
     * 初始化门店信息
     */
    private void initStoreInfo() {

        // With no store chosen yet, falls back to the first entry of AppConfig.storeList, which
        // also becomes the current store for the rest of the screen, including the map markers and
        // the geo link.
        if (AppConfig.currentStore == null) {
            AppConfig.currentStore = AppConfig.storeList.get(0);
        }
        if (AppConfig.currentStore != null) {
            // Name, address and phone are filled only when the name is non-empty. Otherwise all
            // three keep their layout text.
            if (!TextUtils.isEmpty(AppConfig.currentStore.getName())) {
                nameTextView.setText("KK馆" + AppConfig.currentStore.getName());
                addressTextView.setText(AppConfig.currentStore.getAddress());
                phoneTextView.setText(AppConfig.currentStore.getPhone());
            }

            // 总共有多少张图片
            pictureCountTextView.setText(getString(R.string.store_image_count, AppConfig.currentStore.getImage() == null ? 0 : AppConfig.currentStore.getImage().size()));

            // 门店图片
            if (AppConfig.currentStore.getImage() != null && AppConfig.currentStore.getImage().size() > 0) {
                // pictures gets every store image, not just the three shown, so the browser can
                // page through all of them. This method appends to the field, so it relies on
                // being called once per activity.
                for (int i = 0; i < AppConfig.currentStore.getImage().size(); i++) {
                    PicVo p = new PicVo();
                    p.setImage(AppConfig.currentStore.getImage().get(i));
                    pictures.add(p);
                }
                // Slots are filled from the front and the rest get the default image. The main
                // image and slot 1 both show image 0. Example: 2 images show image 0 in main and
                // slot 1, image 1 in slot 2, and the default in slot 3. With 5 images, images 3
                // and 4 appear only in the browser.
                if (AppConfig.currentStore.getImage().size() == 1) {
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(0), mainImageView);
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(0), imageView01);
                    imageView02.setImageResource(R.drawable.img_default);
                    imageView03.setImageResource(R.drawable.img_default);
                } else if (AppConfig.currentStore.getImage().size() == 2) {
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(0), mainImageView);
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(0), imageView01);
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(1), imageView02);
                    imageView03.setImageResource(R.drawable.img_default);
                } else {
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(0), mainImageView);
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(0), imageView01);
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(1), imageView02);
                    AppUtils2.displayImage2(AppConfig.currentStore.getImage().get(2), imageView03);
                }
            } else {
                mainImageView.setImageResource(R.drawable.img_default);
                imageView01.setImageResource(R.drawable.img_default);
                imageView02.setImageResource(R.drawable.img_default);
                imageView03.setImageResource(R.drawable.img_default);
            }

        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        linerLayout = (LinearLayout) findViewById(R.id.liner1);
        
       

        mapTextView = (TextView) findViewById(R.id.user_map);
        mainImageView = (ImageView) findViewById(R.id.experence_store_imageview);
        mainImageView.setOnClickListener(this);
        imageView01 = (RatioImageView) findViewById(R.id.store_imageview01);
        imageView01.setOnClickListener(this);
        imageView02 = (RatioImageView) findViewById(R.id.store_imageview02);
        imageView02.setOnClickListener(this);
        imageView03 = (RatioImageView) findViewById(R.id.store_imageview03);
        imageView03.setOnClickListener(this);

        nameTextView = (TextView) findViewById(R.id.experence_store_name);
        phoneTextView = (TextView) findViewById(R.id.experence_store_phone);
        addressTextView = (TextView) findViewById(R.id.experence_store_address);

        pictureCountTextView = (TextView) findViewById(R.id.store_count_picture_textivew);
        mapView = (MapView) findViewById(R.id.bmapview);
        pictureLayout = (RelativeLayout) findViewById(R.id.store_picture_relativelayout);

        bottomTextView = (TextView) findViewById(R.id.experience_bottom_textview);
        bottomLine = findViewById(R.id.experience_bottom_line);
        bottomTextView.setOnClickListener(this);

        backImageView = (ImageView) findViewById(R.id.experience_back_imageview);
        backImageView.setOnClickListener(this);

        mapTextView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {

        // Each photo slot opens the browser at its own index only when pictures is long enough for
        // that slot to hold a real image. A slot showing the default image therefore ignores taps,
        // matching how initStoreInfo filled the slots.
        switch (v.getId()) {
            case R.id.experience_back_imageview:
                finish();
                break;
            case R.id.experence_store_imageview:
                if (pictures.size() >= 1) {
                    openPicBrowser(0, pictures);
                }
                break;
            case R.id.store_imageview01:
                if (pictures.size() >= 1) {
                    openPicBrowser(0, pictures);
                }
                break;
            case R.id.store_imageview02:
                if (pictures.size() >= 2) {
                    openPicBrowser(1, pictures);
                }
                break;
            case R.id.store_imageview03:
                if (pictures.size() >= 3) {
                    openPicBrowser(2, pictures);
                }
                break;
            case R.id.experience_bottom_textview:  // 是否展开，门店图片
                // Toggles the photo panel. The button text and the divider follow its new state,
                // so the text always names the action the next tap will perform.
                if (pictureLayout.getVisibility() == View.VISIBLE) {
                    pictureLayout.setVisibility(View.GONE);
                    bottomTextView.setText("展开查看门店照片");
                    bottomLine.setVisibility(View.GONE);
                } else {
                    pictureLayout.setVisibility(View.VISIBLE);
                    bottomTextView.setText("收起");
                    bottomLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.user_map:  // 调用第三方地图
                // Hands the store to any installed map app through an ACTION_VIEW geo: URI.
                // If no app can handle it, the tap does nothing.
                Uri mUri = Uri.parse("geo:" + AppConfig.currentStore.getMap_y() + "," + AppConfig.currentStore.getMap_x() + "," + AppConfig.currentStore.getName());
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                try {
                    startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    // 没有可用的地图应用
                }
                break;
        }
    }

    /**
     * 开启图片浏览
     */
    private void openPicBrowser(int position, List<PicVo> pictures) {
        // The whole list is passed together with a start index, so the browser can page past the
        // tapped photo.
        Intent intent = new Intent();
        intent.putExtra("", (Serializable) pictures);
        intent.putExtra("position", position);
        intent.putExtra("type", "2");
        intent.setClass(ExperienceStoreMapActivity.this, PicBrowserActivity.class);
        startActivity(intent);
    }
    
    
    

    /**
     * LocationListener，位置定位监听器
     */
    class LocationListener implements BDLocationListener {

        /**
         * Runs for each fix from the location client, about every 5 seconds while the activity is
         * alive, so the work below is repeated each time.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Builds a readable summary of the fix for onLocationLog. GPS fixes add speed and
                // satellite count, network fixes add the street address, and other fix types carry
                // only the common fields.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                sb.append("\nradius : ");
                sb.append(location.getRadius());
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                }
                onLocationLog(sb.toString());

                // 自己的地址，经纬度
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

                AppConfig.defaultLongitude = location.getLatitude();
                AppConfig.defaultLatitude = location.getLongitude();

                // 创建两种不同样式的定位图标
                // 定位图标描述
                BitmapDescriptor shopLocation, myLocation;
                shopLocation = BitmapDescriptorFactory.fromResource(R.drawable.shop_address);
                myLocation = BitmapDescriptorFactory.fromResource(R.drawable.cur_address);
                // 创建自己的定位
                MarkerOptions myOption = new MarkerOptions().position(ll).icon(myLocation);

                // 门店的地址，经纬度
                Double longitude = Double.parseDouble(AppConfig.currentStore.getMap_x());
                // map_x is read as the store's longitude and map_y as its latitude, the same order
                // the geo: URI in onViewClick uses. Both strings must parse as doubles or this
                // call throws.
                Double latitude = Double.parseDouble(AppConfig.currentStore.getMap_y());
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(shopLocation);

                // Clearing first means each fix replaces the two markers instead of adding another
                // pair every 5 seconds.
                baiduMap.clear();
                Marker marker1 = (Marker) baiduMap.addOverlay(myOption);
                Marker marker2 = (Marker) baiduMap.addOverlay(markerOptions);

                // The bounds are the smallest box holding both the device and the store, so the
                // animated view keeps both markers on screen.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(ll);
                builder.include(latLng);
                MapStatusUpdate myBounds = MapStatusUpdateFactory.newLatLngBounds(builder.build()); // 自己定位的位置和门店位置的缩放

                // The map first jumps to the store at zoom 14, then animates over 1000 ms to the
                // bounds holding both points. Because this runs on every fix, the view is
                // re-framed each time a new position arrives.
                MapStatus map = new MapStatus.Builder().target(latLng).zoom(14).build();
                MapStatusUpdate shopBounds = MapStatusUpdateFactory.newMapStatus(map); // 门店位置的缩放
                baiduMap.setMapStatus(shopBounds);
                baiduMap.animateMapStatus(myBounds, 1000);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded to pause and resume its rendering with the
        // activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the client stopped before the MapView is destroyed, so
        // no later fix reaches onReceiveLocation and touches baiduMap on a destroyed map.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * Called once per non-null fix with the summary text built in onReceiveLocation.
     */
    public void onLocationLog(String s) {

    }
}
