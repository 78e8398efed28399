/*
 * Builds an order-review screen with one comment box for each purchased item in the order passed
 * in the intent, then sends all the comments in one request. onCreate flattens the order's child
 * orders into goodsList and inflates a row per item. It fills editTexts and goodsIds together, so
 * index i in both lists refers to the same item. Tapping commit reads the boxes, stops if any is
 * empty, and turns the id/text pairs into a JSON array. It submits that array with the order
 * number through ApiClient, and handleMessage2 closes the screen with RESULT_OK when the reply's
 * status is 1.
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

import cn.jiajixin.nuwa.Hack;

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

public class GoodsOrderEvaluateActivity extends BaseSwipeBackActivity {

    public GoodsOrderEvaluateActivity() {
        // Referenced for the hotfix framework
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_go_to_evaluate;
    }

    private LinearLayout evaluateContainer;
    /**
     * Index-aligned with goodsIds: both lists get exactly one entry per inflated row, in the same
     * order.
     */
    private List<EditText> editTexts = new ArrayList<EditText>();
    private Button commitButton;
    private ApiClient submitter;
    /**
     * Rebuilt on each commit tap, so its entries always match the boxes' current text.
     */
    private List<String> comments = new ArrayList<String>();
    private List<String> goodsIds = new ArrayList<String>();
    private AddEvaluateParam evaluateParam;
    private Gson gson;
    /**
     * Cleared and refilled on each commit before serializing, so repeated taps never send
     * duplicate entries.
     */
    private List<GoodsEvaluateVo> evaluates = new ArrayList<GoodsEvaluateVo>();
    private GoodOrderVo goodOrder;
    List<ChildGoodVo> goodsList;
    private ImageView backImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The client gets this activity's handler, so request results come back as Message
        // objects.
        submitter = new ApiClient(GoodsOrderEvaluateActivity.this, handler);
        Intent intent = this.getIntent();
        goodOrder = (GoodOrderVo) intent.getSerializableExtra("goods_list");

        // Starts empty, so a missing "goods_list" extra produces a screen with no rows.
        goodsList = new ArrayList<ChildGoodVo>();
        if (goodOrder != null) {
            List<ChildGoodOrderVo> childGoodOrderVoList = goodOrder.getChildGoodOrderVoList();
            // Items from every child order go into one list; for example, child orders with 2 and
            // 1 items give 3 rows.
            for (int i = 0; i < childGoodOrderVoList.size(); i++) {
                goodsList.addAll(childGoodOrderVoList.get(i).getList());
            }
        }
        for (int i = 0; i < goodsList.size(); i++) {
            // The row is inflated with no parent and only attached to evaluateContainer further
            // down.
            View rowView = LayoutInflater.from(GoodsOrderEvaluateActivity.this).inflate(R.layout.evaluate_item, null);

            EditText et_item = ((EditText) rowView.findViewById(R.id.evaluate_item_edittext));
            SelectableRoundedImageView goodsimg1 = (SelectableRoundedImageView) rowView.findViewById(R.id.goodsimg1);
            TextView goodsName = (TextView) rowView.findViewById(R.id.evaluate_item_goods_name);
            TextView price = (TextView) rowView.findViewById(R.id.evaluate_item_price);
            TextView count = (TextView) rowView.findViewById(R.id.evaluate_item_count);
            ChildGoodVo goods = goodsList.get(i);

            AppUtils2.displayImage2(goods.getImg(), goodsimg1);
            if (goods != null) {
                goodsName.setText(goods.getName());
                price.setText("¥" + goods.getPrice());
                count.setText("X" + goods.getQty());
            }
            // The added box and the id added just after it share index i, which the commit loop
            // relies on.
            editTexts.add(et_item);
            evaluateContainer.addView(rowView);
            goodsIds.add(goods.getGoods_id());
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        // Runs first for every reply, so the indicator shown after submitting is always hidden,
        // whatever the outcome.
        hideLoading();
        switch (msg.what) {
            // Code 0 shows the server-data-error string and 505 the no-network string; neither
            // closes the screen.
            case 0:
                ToastUtil.showToast(this, getResources().getString(R.string.server_data_error));
                break;
            case 505:
                ToastUtil.showToast(this, getResources().getString(R.string.no_net_work));
                break;
            case 130:
                // Replies with code 130 carry a CommonVo, and only status 1 counts as success.
                CommonVo data = (CommonVo) msg.obj;
                if (data.getStatus() == 1) {
                    ToastUtil.showToast(this, "评论成功");
                    Intent intent = new Intent();
                    intent.putExtra("evaluate_status", 1);
                    intent.putExtra("finished", true);
                    // The caller gets evaluate_status 1 and finished true.
                    setResult(RESULT_OK, intent);
                    this.finish();
                } else {
                    // When the status isn't 1, the server's message is shown if it has one,
                    // otherwise a generic failure text.
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        ToastUtil.showToast(this, data.getMessage());
                    } else {
                        ToastUtil.showToast(this, "评论失败");
                    }
                }
                break;
        }
    }

    private void initViews() {
        // Must run before onCreate's row loop, which adds rows to this container.
        evaluateContainer = (LinearLayout) findViewById(R.id.addlinearlayout);
        commitButton = (Button) findViewById(R.id.commit_evaluate);
        commitButton.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.evaluate_good_back_imageview);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.evaluate_good_back_imageview:
                this.finish();
                break;

            case R.id.commit_evaluate:
                evaluateParam = new AddEvaluateParam();
                comments.clear();
                evaluates.clear();
                // Text is read in row order, so comments.get(i) belongs to goodsIds.get(i).
                for (int i = 0; i < editTexts.size(); i++) {
                    EditText editText = editTexts.get(i);
                    comments.add(editText.getText().toString());
                }
                for (int i = 0; i < comments.size(); i++) {
                    // Any single empty box blocks submission: with three rows and the second
                    // blank, a toast appears and nothing is sent. Whitespace-only text still
                    // passes.
                    if (comments.get(i).equals("")) {
                        ToastUtil.showToast(GoodsOrderEvaluateActivity.this, getResources().getString(R.string.evaluate_comments));
                        return;
                    }
                }
                for (int i = 0; i < comments.size(); i++) {
                    GoodsEvaluateVo goodsEvaluate = new GoodsEvaluateVo();
                    goodsEvaluate.setGoods_id(goodsIds.get(i));
                    goodsEvaluate.setContent(comments.get(i));
                    evaluates.add(goodsEvaluate);
                }
                gson = new Gson();
                // Produces a JSON array with one object per item, each holding a goods id and its
                // comment text.
                String jsonComments = gson.toJson(evaluates);

                evaluateParam.setComments(jsonComments);
                // Without an order, the comments are still built but no request is sent and no
                // loading indicator appears.
                if (goodOrder == null) {
                    break;
                }
                evaluateParam.setOrder_no(goodOrder.getOrder_no());
                submitter.addGoodsComment(evaluateParam, 1);
                // Shown after the request starts; handleMessage2 hides it when any reply arrives.
                showLoading();
                break;
        }
    }
}
