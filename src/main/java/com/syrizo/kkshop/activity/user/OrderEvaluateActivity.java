/*
 * Builds a comment form for every item of an order passed in as the goods_list extra, then submits
 * all comments in one request. onCreate flattens the items from each child order into goodsList
 * and inflates one row per item, filling editTexts and goodsIds at the same index. On submit, the
 * texts are read in that order and paired with the ids into GoodsEvaluateVo objects. These are
 * serialised to a JSON array with Gson and sent through ApiClient together with the order number,
 * and the reply comes back to handleMessage2 as msg.what 130.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.AddEvaluateParam;
import com.syrizo.kkshop.model.user.ChildGoodOrderVo;
import com.syrizo.kkshop.model.user.ChildGoodVo;
import com.syrizo.kkshop.model.user.GoodOrderVo;
import com.syrizo.kkshop.model.user.GoodsEvaluateVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * 评价界面
 *
 */
public class OrderEvaluateActivity extends BaseSwipeBackActivity  {
    private ApiClient presenter;
    private LinearLayout addLayout;
    private Button commitButton;

    /**
     * Holds all items across the child orders, in child-order then item order; its indices line up
     * with editTexts and goodsIds.
     */
    List<ChildGoodVo> goodsList;
    //评论对象
    private AddEvaluateParam evaluateParam;
    /**
     * editTexts and goodsIds are parallel lists filled once in onCreate; contents and evaluates
     * are rebuilt on each submit.
     */
    private List<EditText> editTexts = new ArrayList<EditText>();
    private List<String> contents = new ArrayList<String>();
    private List<String> goodsIds = new ArrayList<String>();
    private List<GoodsEvaluateVo> evaluates = new ArrayList<GoodsEvaluateVo>();

    private GoodOrderVo orderVo;
    private Gson gson;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_go_to_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        //初始化presenter
        presenter = new ApiClient(this,handler);

        //获得订单
        orderVo = (GoodOrderVo) this.getIntent().getSerializableExtra("goods_list");
        // The list starts empty, so a missing extra yields a screen with no rows.
        goodsList = new ArrayList<ChildGoodVo>();

        if (orderVo != null){
            //获取各门店的子订单
            List<ChildGoodOrderVo> childGoodOrderVoExpandList = orderVo.getChildGoodOrderVoList();
            //遍历每个门店的订单
            for (int i=0;i<childGoodOrderVoExpandList.size();i++){
                //从每个门店订单中依次添加所有的商品
                goodsList.addAll(childGoodOrderVoExpandList.get(i).getList());
            }
        }
        // Example: child orders with 2 and 1 items give three rows with indices 0 to 2, and each
        // index refers to the same item in goodsList, editTexts and goodsIds.
        for (int i=0;i<goodsList.size();i++){
            //给每件商品加载一个评论区域
            View view =	LayoutInflater.from(this).inflate(R.layout.evaluate_item, null);
            //获得评论文本框
            EditText editText = (EditText) view.findViewById(R.id.evaluate_item_edittext);
            //获得商品图片
            SelectableRoundedImageView goodsImageView = (SelectableRoundedImageView) view.findViewById(R.id.goodsimg1);
            //获得商品名字
            TextView goodsNameText = (TextView) view.findViewById(R.id.evaluate_item_goods_name);
            //获得商品价格
            TextView goodsPriceText = (TextView) view.findViewById(R.id.evaluate_item_price);
            //获得商品件数
            TextView countText = (TextView) view.findViewById(R.id.evaluate_item_count);

            ChildGoodVo goodsVo = goodsList.get(i);
            AppUtils2.displayImage2(goodsVo.getImg(), goodsImageView);
            if (goodsVo!=null){
                goodsNameText.setText(goodsVo.getName());
                goodsPriceText.setText("¥"+goodsVo.getPrice());
                countText.setText("X"+goodsVo.getQty());
            }
            editTexts.add(editText);
            addLayout.addView(view);
            // The id is stored in the same loop pass as its EditText, which keeps the two lists
            // aligned.
            goodsIds.add(goodsVo.getGoods_id());//添加货物id到集合
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        switch (msg.what) {

            case 130:
                CommonVo commonVo = (CommonVo)msg.obj;
                // Status 1 means success and closes the screen; otherwise the server message is
                // shown, or a fixed failure text when that message is empty.
                if (commonVo.getStatus()==1){
                    ToastUtil.show(this, "评论成功");
                    finish();
                }else{
                    if (!TextUtils.isEmpty(commonVo.getMessage())){
                        ToastUtil.show(this, commonVo.getMessage());
                    }else {
                        ToastUtil.show(this, "评论失败");
                    }
                }
                break;
            case 0:
                ToastUtil.show(this, getResources().getString(R.string.server_data_error));
                break;
            case 505:
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                break;
        }
    }

    /* 初始化界面 */
    private void initViews(){
        addLayout = (LinearLayout)findViewById(R.id.addlinearlayout);
        commitButton = (Button)findViewById(R.id.commit_evaluate);
        commitButton.setOnClickListener(this);
    }


    @Override
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.commit_evaluate:
                evaluateParam = new AddEvaluateParam();
                // Both lists are cleared before rebuilding, so tapping submit again after a
                // failure sends each comment only once.
                contents.clear();
                evaluates.clear();
                //点击提交评论
                for (int i=0;i<editTexts.size();i++){
                    EditText editText = editTexts.get(i);
                    // Empty fields are kept as empty strings, so every item still gets an entry.
                    contents.add(editText.getText().toString());//获得每条评论内容
                }
                //将商品id和其对应的评论绑定
                for (int i=0;i<contents.size();i++){
                    GoodsEvaluateVo goodsEvaluateVo = new GoodsEvaluateVo();
                    // goodsIds.get(i) relies on contents having the same length as goodsIds, which
                    // holds because both are built from the same row loop.
                    goodsEvaluateVo.setGoods_id(goodsIds.get(i));
                    goodsEvaluateVo.setContent(contents.get(i));
                    evaluates.add(goodsEvaluateVo);
                }
                //把所有的商品评论和商品id包装成为GoodsEvaluateVo对象，并将对象封装成json字符串，发送到服务器
                gson = new Gson();
                // Produces a JSON array with one object per item, built from the GoodsEvaluateVo
                // fields.
                String jsonEvaluate = gson.toJson(evaluates);
                evaluateParam.setComments(jsonEvaluate);
                // Without an order the JSON is built, but no request is sent and no loading
                // indicator appears.
                if (orderVo == null) {
                    break;
                }
                evaluateParam.setOrder_no(orderVo.getOrder_no());
                // The second argument is passed as 1; the result returns as msg.what 130.
                presenter.addGoodsComment(evaluateParam, 1);
                showLoading();
                break;
        }
    }
}
