/*
 * Collects the contact details and, for any type other than "return", the pickup address for an
 * after-sale request, then submits it through ApiClient. onCreate reads the CreateReturnOrderVo
 * from the "createReturnOrder" extra and prefills the form from it. Tapping the region view opens
 * SelectAreaActivity with request code 100, and onActivityResult stores the chosen district code
 * in shipDist and shows its text. The commit click checks the fields in order, writes them back
 * into the same order object and calls doApplyPullback. handleMessage2 then reports the result,
 * and on status 1 returns RESULT_OK to the caller.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.user.CreateReturnOrderVo;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * Description:售后-提交售后申请
 */
public class ReturnGoodsStyleActivity extends BaseSwipeBackActivity {

    private EditText nameEdit;

    private EditText phoneEdit;

    private TextView regionView;

    /**
     * Display text returned by SelectAreaActivity; it is only used to fill regionView.
     */
    private String selectedAddress;// 选择的到县市区

    private EditText addressEdit;

    private Button commitButton;

    private TextView descriptionView;

    private ApiClient requester;

    /**
     * Request object received from the launching screen; the commit click changes it in place and
     * sends that same instance.
     */
    private CreateReturnOrderVo order;

    /**
     * District code sent with the order. It starts empty, so a non-return request cannot be
     * submitted until this is prefilled from the order or picked in SelectAreaActivity.
     */
    private String shipDist = "";

    private ImageView backButton;

    /**
     * Each adapter is backed by a fixed string-array resource: pri, city and town.
     */
    private ArrayAdapter adapter,adapter1,adapter2;

    private Spinner spinner,spinner1,spinner2;

    /**
     * Address section, hidden when the order type is "return".
     */
    private LinearLayout returnLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.return_goods_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEnableGesture(false);
        initViews();
        returnLayout = (LinearLayout) findViewById(R.id.return_goods_style_is_return);
        requester = new ApiClient(this, handler);
        // The order extra must be present because its type is read at once. Example: type "return"
        // hides the address section, and the commit click then skips the district and address
        // checks.
        order = (CreateReturnOrderVo) getIntent().getSerializableExtra("createReturnOrder");
        if(order.getType().equals("return")){
            returnLayout.setVisibility(View.GONE);
        }else{
            returnLayout.setVisibility(View.VISIBLE);
            regionView.setText(order.getRegion());
            addressEdit.setText(order.getShip_address());
            // Prefilling shipDist lets a user who keeps the stored address submit without opening
            // the region picker.
            shipDist = order.getShip_dist();
        }
        nameEdit.setText(order.getShip_name());
        phoneEdit.setText(order.getShip_mobile());
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.return_goods_style_username);
        phoneEdit = (EditText) findViewById(R.id.return_goods_user_phone);
        regionView = (TextView) findViewById(R.id.return_goods_style_select);
        regionView.setOnClickListener(this);
        addressEdit = (EditText) findViewById(R.id.return_goods_style_detail_address);
        commitButton = (Button) findViewById(R.id.return_goods_Style_commit_button);
        commitButton.setOnClickListener(this);

        regionView.setOnClickListener(this);
        descriptionView = (TextView) findViewById(R.id.return_goods_discription);
        // The description string resource holds HTML, which is rendered through Html.fromHtml.
        descriptionView.setText(Html.fromHtml(getResources().getString(R.string.return_goods_discription)));
        backButton  = (ImageView) findViewById(R.id.imgbcak);
        spinner = (Spinner) findViewById(R.id.spinner_pri);
        spinner1 = (Spinner) findViewById(R.id.spinner_city);
        spinner2 = (Spinner) findViewById(R.id.spinner_town);
        String[] array = getResources().getStringArray(R.array.pri);
        String[] array1 = getResources().getStringArray(R.array.city);
        String[] array2 = getResources().getStringArray(R.array.town);
        adapter = new ArrayAdapter<String>(this,R.layout.drop_down_item2,array);
        adapter1 = new ArrayAdapter<String>(this,R.layout.drop_down_item2,array1);
        adapter2 = new ArrayAdapter<String>(this,R.layout.drop_down_item2,array2);
        spinner.setAdapter(adapter);
        spinner1.setAdapter(adapter1);
        spinner2.setAdapter(adapter2);

        backButton.setOnClickListener(this);
    }

    /**
     * Handles ApiClient replies posted to the shared handler. Codes 0 and 505 show the error view,
     * and 161 carries the CommonVo answering doApplyPullback.
     */
    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        hideErrorView();
        switch (msg.what) {
            case 0:
            case 505:
                showErrorView();
                break;
            case 161:
                CommonVo commonVo = (CommonVo) msg.obj;
                if (commonVo.getStatus() == 1) {
                    ToastUtil.show(ReturnGoodsStyleActivity.this, "提交成功");
                    // An empty Intent with RESULT_OK tells the launching screen that the request
                    // was accepted.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    // A rejected submit shows the server message if there is one, otherwise a
                    // generic failure toast.
                    if (!TextUtils.isEmpty(commonVo.getMessage()))
                        ToastUtil.show(ReturnGoodsStyleActivity.this, commonVo.getMessage());
                    else
                        ToastUtil.show(ReturnGoodsStyleActivity.this, "提交失败");
                }
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.return_goods_style_select:
                Intent intent = new Intent();
                intent.setClass(ReturnGoodsStyleActivity.this, SelectAreaActivity.class);
                startActivityForResult(intent, 100);
                break;
            // Checks run in this order: name, phone, then for non-return types the district and
            // the detailed address. The first empty field shows a toast and stops, and the request
            // is sent only when every check passes. Name and phone are tested before trimming, so
            // a value of only spaces passes and is stored as an empty string.
            case R.id.return_goods_Style_commit_button:// 提交
                if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                    order.setShip_name(nameEdit.getText().toString().trim());

                    if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                        order.setShip_mobile(phoneEdit.getText().toString().trim());

                        if (!order.getType().equals("return")) {
                            if (!TextUtils.isEmpty(shipDist)) {
                                order.setShip_dist(shipDist);
                                if (!TextUtils.isEmpty(addressEdit.getText().toString())) {
                                    order.setShip_address(addressEdit.getText().toString());
                                } else {
                                    ToastUtil.show(this, "请填写详细地址");
                                    // This break leaves the switch, so no request is sent.
                                    break;
                                }
                            } else {
                                ToastUtil.show(this, "请选择省市区");
                                break;
                            }
                        }
                        requester.doApplyPullback(order);
                        // The loading overlay stays until handleMessage2 hides it when the reply
                        // arrives.
                        showLoading();
                    } else
                        ToastUtil.show(ReturnGoodsStyleActivity.this, "请填写联系人手机");
                } else
                    ToastUtil.show(ReturnGoodsStyleActivity.this, "请填写联系人姓名");
                break;
        }

    }

    /**
     * Only request code 100 (the region picker) is handled, and resultCode is ignored. A back
     * press in SelectAreaActivity returns an intent without "ship_dist", so shipDist becomes null
     * and the region text is cleared. A non-return request then needs a new pick before it can be
     * submitted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                selectedAddress = data.getStringExtra("address");// 选择的到县市区
                shipDist = data.getStringExtra("ship_dist");
                if (!TextUtils.isEmpty(selectedAddress)) {
                    regionView.setText(selectedAddress);// 设置到县市区
                } else {
                    regionView.setText("");
                }
            } else {
                regionView.setText("");
            }
        }
    }
}
