/*
 * Lets the user apply for a return or exchange of one ordered item. It loads the item's details,
 * collects a quantity, a problem description and up to three proof photos, and passes a filled
 * CreateReturnOrderVo to ReturnGoodsStyleActivity. Server replies come back through the shared
 * handler into handleMessage2. The goods reply fills the request's order and shipping fields, and
 * each upload reply records a picture id. imageIndex is set when a photo slot is tapped and read
 * later by both onImageObtained and the upload reply, so it has to stay on that slot until the
 * upload answers. Photo paths and picture ids are kept in static AppConfig fields rather than in
 * this activity.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseTakePicActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.model.ApplyGoodsVo;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.ReturnGoodVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.user.CreateReturnOrderVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

/**
 * 申请售后服务（退货或换货）
 */
public class ApplayCustomServiceActivity extends BaseTakePicActivity implements AppDialog.ActionListener {

    /**
     * The three proof photo slots. Slots 2 and 3 become visible only after the slot before them
     * gets an image, or all at once when state is restored.
     */
    private ImageView proofImageView1;
    private ImageView proofImageView2;
    private ImageView proofImageView3;
    private Dialog photoDialog;
    /**
     * Uploads each picked photo; its reply reaches handleMessage2 as message 257 carrying a PicVo.
     */
    private ShopApi picUploadPresenter;
    /**
     * The request being built. The goods reply fills it, the next button adds the type, quantity,
     * proof ids and description, and it is then sent on as an intent extra.
     */
    private CreateReturnOrderVo returnOrder;
    /**
     * Goods details from the server reply or from saved state; while this is null after restoring,
     * onCreate requests them again.
     */
    private ApplyGoodsVo applyGoods;
    /**
     * Last quantity worked out by the minus and plus buttons. It is reparsed from qtyEdit before
     * each change, so a value typed by hand is picked up.
     */
    private int quantity = 1;
    /**
     * Upper bound used by the plus button, parsed from the goods quantity string.
     */
    int goodsQty;
    /**
     * Which proof slot (1 to 3) the next photo belongs to. It starts at 0, which the image and
     * upload code handle like slot 3.
     */
    private int imageIndex = 0;
    /**
     * Shows the add icon while loading, for an empty path and on failure, so an empty slot looks
     * like an add button; images are cached on disk only.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.add_icon)
            .showImageForEmptyUri(R.drawable.add_icon).showImageOnFail(R.drawable.add_icon)
            .bitmapConfig(Bitmap.Config.ARGB_8888).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false).considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).delayBeforeLoading(100).build();

    private String imageUrl01 = "";
    private String imageUrl02 = "";
    private String imageUrl03 = "";
    private ImageView backButton12;
    private ImageView goodsImageView;
    private TextView goodsNameView;
    private TextView goodsCountView;
    RadioButton returnRadio;
    RadioButton exchangeRadio;
    private TextView minusView;
    private TextView plusView;
    EditText qtyEdit;
    private EditText problemEdit;
    private Button nextButton;
    /**
     * Item handed in by the caller under "returnGood"; its id, goods id and spec form the
     * goods-detail request.
     */
    private ReturnGoodVo returnGood;
    private CommonParam commonParam;
    private ApiClient returnDataPresenter;
    private TextView moreCountView;

    public ApplayCustomServiceActivity() {
        Class<Hack> c = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.apply_customservice;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before the restore branch below changes their visibility and images.
        initViews();

        returnOrder = new CreateReturnOrderVo();

        picUploadPresenter = new ShopApi(this, handler);

        returnGood = (ReturnGoodVo) getIntent().getSerializableExtra("returnGood");

        // Cached images are removed on a fresh start, and also on recreation when the saved state
        // has no non-empty "file" entry.
        if (savedInstanceState == null || TextUtils.isEmpty(savedInstanceState.getString("file"))) {
            deleteCache();
        }

        if (savedInstanceState != null) {//从保存的状态恢复
            returnGood = (ReturnGoodVo) savedInstanceState.getSerializable("info");
            applyGoods = (ApplyGoodsVo) savedInstanceState.getSerializable("applyGoodsVo");
            imageIndex = savedInstanceState.getInt("type");
            imageUrl01 = savedInstanceState.getString("imageurl01");
            imageUrl02 = savedInstanceState.getString("imageurl02");
            imageUrl03 = savedInstanceState.getString("imageurl03");
            // All three slots are shown on restore, and each loads its path from the static
            // AppConfig fields; a slot with no path shows the add icon.
            proofImageView1.setVisibility(View.VISIBLE);
            proofImageView2.setVisibility(View.VISIBLE);
            proofImageView3.setVisibility(View.VISIBLE);
            AppUtils2.displayImageWithOptions(AppConfig.proofImagePath1, proofImageView1, displayOptions);
            AppUtils2.displayImageWithOptions(AppConfig.proofImagePath2, proofImageView2, displayOptions);
            AppUtils2.displayImageWithOptions(AppConfig.proofImagePath3, proofImageView3, displayOptions);
            if (applyGoods != null) {
                showGoodsInfo(applyGoods);
                try {
                    // A quantity that doesn't parse leaves goodsQty at its previous value.
                    goodsQty = Integer.parseInt(applyGoods.getGoods_qty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same copying as for message 160, so a restored screen can submit without asking
                // the server again.
                returnOrder.setOrder_id(applyGoods.getOrder_id());
                returnOrder.setGoods_id(applyGoods.getGoods_id());
                returnOrder.setStock_id(applyGoods.getStock_id());
                returnOrder.setShip_name(applyGoods.getShip_name());
                returnOrder.setShip_mobile(applyGoods.getShip_mobile());
                returnOrder.setShip_dist(applyGoods.getShip_dist());
                returnOrder.setShip_address(applyGoods.getShip_address());
                returnOrder.setRegion(applyGoods.getRegion());
            }
        }
        if (applyGoods == null) {
            // Fresh start, or goods not yet loaded: request the goods details. The reply arrives
            // as message 160.
            returnDataPresenter = new ApiClient(this, handler);
            commonParam = new CommonParam();
            commonParam.setId(returnGood.getId());
            commonParam.setGoods(returnGood.getGoodsDetail_goods_id());
            commonParam.setSpec(returnGood.getGoodsDetail_spec());
            returnDataPresenter.applyPullback(commonParam);
            showLoading();
        }
    }


    /**
     * Called with the captured or picked photo. It shows the image in the slot chosen by
     * imageIndex, reveals the next slot, and starts the upload whose id arrives later as message
     * 257.
     */
    @Override
    protected void onImageObtained(File file) {
        String path = file.getPath();
        if (!path.startsWith("http://") && !path.startsWith("/res/")) {
            path = "file://" + path;
        }
        if (imageIndex == 1) {
            AppConfig.proofImagePath1 = path;
            AppUtils2.displayImage2(path, proofImageView1);
            proofImageView2.setVisibility(View.VISIBLE);
        } else if (imageIndex == 2) {
            AppConfig.proofImagePath2 = path;
            AppUtils2.displayImage2(path, proofImageView2);
            proofImageView3.setVisibility(View.VISIBLE);
        } else {
            AppConfig.proofImagePath3 = path;
            AppUtils2.displayImage2(path, proofImageView3);
        }
        // The upload uses the File itself, not the prefixed path.
        picUploadPresenter.uploadIdcardImage(file);//对文件进行上传
        showLoading();
    }

    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        hideErrorView();
        switch (msg.what) {
            case 0:
                showErrorView();
                break;
            case 160:
                ApplyGoodsVo goods;
                goods = (ApplyGoodsVo) msg.obj;
                applyGoods = goods;
                showGoodsInfo(goods);
                try {
                    // As on restore, a non-numeric quantity keeps goodsQty unchanged.
                    goodsQty = Integer.parseInt(applyGoods.getGoods_qty());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                returnOrder.setOrder_id(goods.getOrder_id());
                returnOrder.setGoods_id(goods.getGoods_id());
                returnOrder.setStock_id(goods.getStock_id());
                returnOrder.setShip_name(goods.getShip_name());
                returnOrder.setShip_mobile(goods.getShip_mobile());
                returnOrder.setShip_dist(goods.getShip_dist());
                returnOrder.setShip_address(goods.getShip_address());
                returnOrder.setRegion(goods.getRegion());
                break;
            case 257://图片上传完成，记录图片id
                PicVo vo = (PicVo) msg.obj;
                LogUtil.log("picture_id", "picture_id-->>" + vo.getId());

                // Slot 1 starts the id list afresh, and later slots append ",id" or replace their
                // own id. For example, ids 7, 8, 9 uploaded into slots 1, 2, 3 give "7,8,9".
                // Picking slot 1 again resets the list to one id.
                if (imageIndex == 1) {
                    AppConfig.proofPictureIds = String.valueOf(vo.getId());
                } else if (imageIndex == 2) {
                    AppConfig.proofPictureIds = putSlotId(AppConfig.proofPictureIds, 2, String.valueOf(vo.getId()));
                } else {
                    AppConfig.proofPictureIds = putSlotId(AppConfig.proofPictureIds, 3, String.valueOf(vo.getId()));
                }
                LogUtil.log("picture_id", "picture_id_result:-->>" + AppConfig.proofPictureIds);
                break;
            case 505:
                showErrorView();
                break;
        }
    }


    /**
     * Puts id at a 1-based slot in a comma-separated list, or appends it when the list has fewer
     * entries. For example, ("7,8,9", 2, "5") gives "7,5,9", and ("7", 2, "8") gives "7,8".
     */
    private static String putSlotId(String ids, int slot, String id) {
        String[] parts = ids.split(",");
        if (slot > parts.length) {
            return ids + "," + id;
        }
        parts[slot - 1] = id;
        return TextUtils.join(",", parts);
    }

    /**
     * Fills the goods header and limits the service choices by type: "0" disables both return and
     * exchange, "1" disables return only, and any other value leaves both enabled.
     */
    private void showGoodsInfo(ApplyGoodsVo applyGoodsRefundVo) {
        AppUtils2.displayImage2(applyGoodsRefundVo.getGoods_image(), goodsImageView);
        goodsNameView.setText(applyGoodsRefundVo.getGoods_name());
        goodsCountView.setText("X" + applyGoodsRefundVo.getGoods_qty());
        moreCountView.setText(getString(R.string.apply_custom_service_more_count, applyGoodsRefundVo.getGoods_qty()));
        if (applyGoodsRefundVo.getType().equals("0")) {
            returnRadio.setEnabled(false);
            exchangeRadio.setEnabled(false);
        } else if (applyGoodsRefundVo.getType().equals("1")) {
            returnRadio.setEnabled(false);
        } else if (applyGoodsRefundVo.getType().equals("2")) {
        }
    }

    /**
     * Binds the views and registers this activity as click listener, so clicks are dispatched
     * through onViewClick.
     */
    private void initViews() {
        proofImageView1 = (ImageView) findViewById(R.id.apply_customservice_imageview01);
        proofImageView2 = (ImageView) findViewById(R.id.apply_customservice_imageview02);
        proofImageView3 = (ImageView) findViewById(R.id.apply_customservice_imageview03);
        proofImageView1.setOnClickListener(this);
        proofImageView2.setOnClickListener(this);
        proofImageView3.setOnClickListener(this);
        qtyEdit = (EditText) findViewById(com.imagezoom.R.id.edit_query);
        qtyEdit.addTextChangedListener(new CustomServiceQuantityWatcher(this));
        moreCountView = (TextView) findViewById(R.id.apply_customservice_more_count);
        goodsImageView = (ImageView) findViewById(R.id.apply_customservice_goods_imageview);
        goodsNameView = (TextView) findViewById(R.id.apply_customservice_goods_name);
        goodsCountView = (TextView) findViewById(R.id.apply_customservice_goods_count);
        returnRadio = (RadioButton) findViewById(R.id.apply_customservice_checkbox01);
        exchangeRadio = (RadioButton) findViewById(R.id.apply_customservice_checkbox02);
        minusView = (TextView) findViewById(R.id.apply_customservice_minu);
        plusView = (TextView) findViewById(R.id.apply_customservice_plux);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.apply_customservice_next_button);
        nextButton.setOnClickListener(this);
        problemEdit = (EditText) findViewById(R.id.apply_customservice_edittext);
        backButton12 = (ImageView) findViewById(R.id.imgbcak);
        backButton12.setOnClickListener(this);
        returnRadio.setOnCheckedChangeListener(new FirstOptionCheckListener(this));
        exchangeRadio.setOnCheckedChangeListener(new SecondOptionCheckListener(this));
    }


    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgbcak:
                finish();
                break;
            case R.id.apply_customservice_minu:
                // The field is reparsed first so hand-typed values count; a parse failure keeps
                // the previous quantity.
                try {
                    quantity = Integer.parseInt(qtyEdit.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quantity -= 1;
                // Floors at 1: "2" becomes "1", and "1" goes to 0 and is shown as "1".
                if (quantity <= 1) {
                    qtyEdit.setText("1");
                } else {
                    qtyEdit.setText("" + quantity);
                }
                break;
            case R.id.apply_customservice_plux:
                try {
                    quantity = Integer.parseInt(qtyEdit.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quantity += 1;
                // Capped at goodsQty: with goodsQty 3, "3" goes to 4 and is shown as "3".
                if (quantity <= goodsQty) {
                    qtyEdit.setText("" + quantity);
                } else {
                    qtyEdit.setText("" + goodsQty);
                }
                break;
            case R.id.apply_customservice_imageview01:
                // Each slot sets imageIndex before opening the dialog, so the photo and its upload
                // id land in that slot. All three slots share the one dialog.
                imageIndex = 1;
                if (photoDialog == null) {
                    photoDialog = new AppDialog(this, getString(R.string.carm_or_pic), this, getString(R.string.carm), getString(R.string.pic));
                }
                photoDialog.show();
                break;
            case R.id.apply_customservice_imageview02:
                imageIndex = 2;
                if (photoDialog == null) {
                    photoDialog = new AppDialog(this, getString(R.string.carm_or_pic), this, getString(R.string.carm), getString(R.string.pic));
                }
                photoDialog.show();
                break;
            case R.id.apply_customservice_imageview03:
                imageIndex = 3;
                if (photoDialog == null) {
                    photoDialog = new AppDialog(this, getString(R.string.carm_or_pic), this, getString(R.string.carm), getString(R.string.pic));
                }
                photoDialog.show();
                break;
            case R.id.apply_customservice_next_button:
                // If both options were checked, exchange wins because it is set last.
                if (returnRadio.isChecked()) {
                    returnOrder.setType("return");
                }
                if (exchangeRadio.isChecked()) {
                    returnOrder.setType("exchange");
                }
                // Checks run in order (service type, quantity, description) and the first one
                // missing shows its toast. Proof pictures are optional.
                if (returnRadio.isChecked() || exchangeRadio.isChecked()) {
                    if (!TextUtils.isEmpty(qtyEdit.getText().toString())) {
                        returnOrder.setApply_qty(qtyEdit.getText().toString());
                        if (!TextUtils.isEmpty(problemEdit.getText().toString())) {
                            if (!TextUtils.isEmpty(AppConfig.proofPictureIds)) {
                                returnOrder.setProof_image(AppConfig.proofPictureIds);//图片证明
                            }
                            returnOrder.setDescription(problemEdit.getText().toString());//填写说明
                            Intent intent = new Intent();
                            intent.putExtra("createReturnOrder", returnOrder);
                            intent.setClass(this, ReturnGoodsStyleActivity.class);
                            // Request code 100 is matched in onActivityResult.
                            startActivityForResult(intent, 100);//跳转到ReturnGoodsStyleActivity这个界面
                        } else {
                            ToastUtil.show(this, "请填写问题描述");
                        }
                    } else {
                        ToastUtil.show(this, "请填写申请数量");
                    }
                } else {
                    ToastUtil.show(this, "请选择服务类型:退货或者换货");
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what onCreate restores; photo paths and picture ids are not saved here because
        // they live in AppConfig.
        super.onSaveInstanceState(outState);
        outState.putSerializable("info", returnGood);
        outState.putSerializable("applyGoodsVo", applyGoods);
        outState.putInt("type", imageIndex);
        outState.putString("imageurl01", imageUrl01);
        outState.putString("imageurl02", imageUrl02);
        outState.putString("imageurl03", imageUrl03);
    }

    @Override
    public void onOk() {
        // onOk opens the gallery and onCancel opens the camera; both close the dialog.
        pickFromGallery();
        photoDialog.dismiss();
    }

    @Override
    public void onCancel() {
        takePhoto();
        photoDialog.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 100 with non-null data closes this screen, and it reports
        // RESULT_OK to its own caller.
        if (data != null && requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());

            finish();
        }
    }


}
