/*
 * Acts as a menu for the user's orders: the back image closes it, and three rows open the goods,
 * drink and group-buy order lists.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

/**
 * Des:我的订单
 *
 */
public class OrderManagerActivity extends BaseSwipeBackActivity {
    private ImageView backImageView;
    //商品订单
    private RelativeLayout goodsOrderLayout;
    //饮品订单
    private RelativeLayout coffeeOrderLayout;
    //拼团订单
    private RelativeLayout groupOrderLayout;
    @Override
    protected int getLayoutResource() {
        return R.layout.person_order_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /** 界面初始化 **/
    private void initViews(){
        backImageView = (ImageView)findViewById(R.id.imgbcak);
        goodsOrderLayout = (RelativeLayout)findViewById(R.id.goods_order);
        coffeeOrderLayout = (RelativeLayout)findViewById(R.id.coffee_order);
        groupOrderLayout = (RelativeLayout)findViewById(R.id.group_order);

        // Each of these four views sends its clicks to this activity, where onViewClick dispatches
        // on the view id.
        backImageView.setOnClickListener(this);
        goodsOrderLayout.setOnClickListener(this);
        coffeeOrderLayout.setOnClickListener(this);
        groupOrderLayout.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.imgbcak:
                finish();
                break;
            case R.id.goods_order://点击商品订单
                // Goods orders open through GoodsOrderActivity's start helper with the "all"
                // argument, while the other two lists are started with a plain Intent.
                GoodsOrderActivity.start(this, "all");
                break;
            case R.id.coffee_order://饮品订单
                startActivity(new Intent().setClass(this, CoffeeOrderActivity.class));
                break;
            case R.id.group_order://拼团订单
                startActivity(new Intent().setClass(this, GroupOrderActivity.class));
                break;
        }
    }
}
