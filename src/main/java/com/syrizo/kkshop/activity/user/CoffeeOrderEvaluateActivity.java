/*
 * Lets the user write one comment per item of a catering order and submit them together. onCreate
 * asks the server for the order's items by order_id. The reply adds one inflated row per item and
 * records its EditText and order-goods id in two lists kept in step by index. Submit rejects any
 * empty comment, pairs each text with its goods id in a JSON array and sends it with the order id.
 * A status-1 reply sets finished=true and RESULT_OK on the launching intent, which the order
 * detail screen uses to hide its evaluate button.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.coffee.CoffeeDetailItemVo;
import com.syrizo.kkshop.model.param.AddCoffeeEvaluateParam;
import com.syrizo.kkshop.model.param.CoffeeParam;
import com.syrizo.kkshop.model.user.CoffeeEvaluateVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CoffeeOrderEvaluateActivity extends BaseSwipeBackActivity {
    private LinearLayout addLayout;
    /**
     * One EditText per item row, in the same order as goodsIds.
     */
    private List<EditText> editTexts = new ArrayList<EditText>();
    private List<String> comments = new ArrayList<String>();
    private List<String> goodsIds = new ArrayList<String>();
    private List<CoffeeEvaluateVo> evaluateVos = new ArrayList<CoffeeEvaluateVo>();
    private Button commitButton;
    private ImageView backImageView;
    private CoffeeParam param;
    private AddCoffeeEvaluateParam evaluateParam;
    /**
     * Starts at 1, so the first failure shows a toast and drops state to 0; any later failure
     * replaces the page with the error view.
     */
    private int state = 1;
    private String orderId = "";
    private ApiClient requester;
    private Gson gson;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_go_to_evaluate_coffee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        requester = new ApiClient(this, handler);
        param = new CoffeeParam();
        orderId = getIntent().getStringExtra("order_id");
        param.setOrder_id(orderId);
        requester.commentCateringOrder(param);
        showLoading();
    }

    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 135:
            {
                // Item list reply. A non-empty list builds the rows; null or empty shows the error
                // view and a no-data toast.
                List<CoffeeDetailItemVo> vos = (List<CoffeeDetailItemVo>)msg.obj;
                if(vos != null && vos.size()>0) {
                    addEvaluateItems(vos);
                }else{
                    showErrorView();
                    ToastUtil.show(this,getResources().getString(R.string.no_more_data));
                }
            }
                break;
           case 136:
           {
               // Comment submit reply. Status 1 finishes with the result; otherwise the server
               // message is shown, or a default failure toast when that message is empty.
               CommonVo vo =(CommonVo) msg.obj;
               if(vo.getStatus() == 1){
                   ToastUtil.show(this, "评论成功");
                   setFinishedResult();
                   finish();
               }else{
                   if(!TextUtils.isEmpty(vo.getMessage())){
                       ToastUtil.show(this, vo.getMessage());
                   }else{
                       ToastUtil.show(this, "评论失败");
                   }
               }
            }
            break;
            case 0:
                if (state == 0) {
                    showErrorView();
                } else {
                    state = 0;
                    ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                }
                break;
            case 505:
                if (state == 0) {
                    showErrorView();
                } else {
                    state = 0;
                    ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                }
                break;
        }
    }
    private void initViews() {
        addLayout = (LinearLayout)findViewById(R.id.addlinearlayout);
        commitButton = (Button)findViewById(R.id.commit_evaluate);
        commitButton.setOnClickListener(this);
        backImageView = (ImageView)findViewById(R.id.evaluate_good_back_imageview);
        backImageView.setOnClickListener(this);
    }

    private void addEvaluateItems(List<CoffeeDetailItemVo> vos){
        // Rows are appended, not replaced, so editTexts and goodsIds grow in step with the views
        // added to addLayout.
        for(int i = 0; i < vos.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.evaluate_item, null);
            EditText text = (EditText) view.findViewById(R.id.evaluate_item_edittext);
            SelectableRoundedImageView imageView = (SelectableRoundedImageView)view.findViewById(R.id.goodsimg1);
            TextView goodsNameView = (TextView) view.findViewById(R.id.evaluate_item_goods_name);
            TextView priceView = (TextView) view.findViewById(R.id.evaluate_item_price);
            TextView countView = (TextView) view.findViewById(R.id.evaluate_item_count);

            CoffeeDetailItemVo vo = vos.get(i);
            AppUtils2.displayImage2(vo.getImg(), imageView);
            if (vo != null) {
                goodsNameView.setText(vo.getCatering_name());//商品名称
                priceView.setText("¥" + vo.getPrice());     //商品单件价格
                countView.setText("X" + vo.getQuantity());  //数量
            }
            editTexts.add(text);             //评论信息
            addLayout.addView(view);
            goodsIds.add(vo.getOrder_goods_id());  //商品id
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.evaluate_good_back_imageview:                         // 头部返回键
                finish();
                break;
            case R.id.commit_evaluate:      //评论
                evaluateParam = new AddCoffeeEvaluateParam();
                comments.clear();
               evaluateVos.clear();
                // Comments are rebuilt from the inputs on every press, so an earlier aborted
                // submit leaves nothing behind.
                for(int i = 0; i < editTexts.size(); i++){
                    EditText text = editTexts.get(i);
                   comments.add(text.getText().toString());
                }
                // Any comment that is exactly empty aborts with a toast before anything is sent.
                // Text made only of spaces is not empty and passes.
                for(int i = 0; i < comments.size(); i++){
                    if (comments.get(i).equals("")){
                        ToastUtil.show(this, getResources().getString(R.string.evaluate_comments));
                        return;
                    }
                }
                // Comment i is paired with goodsIds entry i, which relies on addEvaluateItems
                // filling both lists in the same order. Example: two item rows give a JSON array
                // of two objects.
                for(int i = 0; i< comments.size(); i++){
                    CoffeeEvaluateVo evaluateVo = new CoffeeEvaluateVo();
                    evaluateVo.setGoods_id(goodsIds.get(i));
                    evaluateVo.setContent(comments.get(i));
                    evaluateVos.add(evaluateVo);
                }
                evaluateParam.setOrder_id(orderId);
                // Gson is created on the first submit and reused afterwards.
                if (gson == null) {
                    gson = new Gson();
                }
                String jsonString = gson.toJson(evaluateVos);
                evaluateParam.setContents(jsonString);
                requester.addCateringComment(evaluateParam);
                showLoading();
                break;
        }
    }

    /**
     * Same result contract as CoffeeOrderDetailActivity: the launching intent comes back with
     * finished=true and RESULT_OK, which that screen's onActivityResult checks under request 666.
     */
    private void setFinishedResult() {
        Intent data = getIntent();
        data.putExtra("finished", true);
        setResult(RESULT_OK, data);
    }
    
}
