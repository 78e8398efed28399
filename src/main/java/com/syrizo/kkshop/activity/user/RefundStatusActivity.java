/*
 * Builds a refund-status screen from fixed content: three copies of one sample drawable in the
 * goods-image row and two inflated refund_status rows. The back image finishes the activity.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class RefundStatusActivity extends BaseSwipeBackActivity {

    private ImageView backButton;
    private LinearLayout goodsImgContainer;
    private LinearLayout statusContainer;
    private List<String> statusItems;
    private List<String> tags;


    @Override
    protected int getLayoutResource() {
        return R.layout.goods_refund_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews(){
        backButton = (ImageView)findViewById(R.id.imgbcak);
        backButton.setOnClickListener(this);

        goodsImgContainer = (LinearLayout)findViewById(R.id.add_goodsimg);
        statusContainer = (LinearLayout)findViewById(R.id.add_status);


        statusItems = new ArrayList<>();
        tags = new ArrayList<>();

        // Fills both lists with the strings "0" through "4".
        for (int i = 0 ; i < 5 ; i++){
            statusItems.add(i+"");
            tags.add(i+"");
        }

        /** 商品类图片 */
        for (int i = 0 ; i < 3 ; i++){
            ImageView img = new ImageView(this);
            img.setImageResource(R.drawable.goods_order_test);
            // These params are replaced by the ones passed to addView below, which add 20 px top
            // and bottom margins. Weight 1 shares the row's spare width evenly among the three
            // images.
            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
            params.setMargins(0,20,0,20);
            goodsImgContainer.addView(img,params);

        }

        for (int i = 0 ; i<2 ; i++){
            // Inflating with a null parent drops the root layout params of refund_status, so the
            // container applies its default params to each row.
            View statusItem = LayoutInflater.from(this).inflate(R.layout.refund_status,null);
            statusContainer.addView(statusItem);
        }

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
