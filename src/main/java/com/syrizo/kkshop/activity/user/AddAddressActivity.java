/*
 * Form screen that adds a new shipping address or edits an existing one, with an optional ID card
 * number and front and back ID photos. onCreate reads the "flag" and "goodstype" extras and hides
 * the ID sections by goods type. It then restores the shared UserAddressVo from saved state, or
 * copies it from the "clickaddress" extra, and fills the form. Each photo picked goes to
 * onImageObtained, which shows it and starts an upload through ShopApi. Message 257 stores the
 * server image id, and if submit was pressed during the upload it validates and calls saveAddress.
 * saveAddress sends the form through ApiClient as an edit or an add, and message 117 returns the
 * refreshed list and a position to the caller.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseTakePicActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.param.AddressParam;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.FileUtil;
import com.syrizo.kkshop.util.IdCardValidator;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;
import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * 添加或编辑收货地址页面
 * 当开始活动的Flag==1时，为编辑地址状态，否则为添加收货地址
 * 当活动的goodstype==0时，不需要填写身份证
 * 当活动的goodstype==2时，需要填写身份证相关的资料
 */
public class AddAddressActivity extends BaseTakePicActivity{
	private String selectedAddress;//选中的地址
	/**
	 * Region code returned by the area picker and copied into address; saveAddress sends it as
	 * ship_dist.
	 */
	private String shipDist="";//区域编号
	//保存状态常量
	private static final String FILE="file";
	/**
	 * Bundle key under which onSaveInstanceState stores the whole address object.
	 */
	private static final String INFO="info";
	EditText nameEdit;
	private EditText phoneEdit,addressEdit;
	private TextView areaValueText;
	private RelativeLayout selectAreaLayout;
	EditText idCardEdit;//身份证号
	ShopApi picUploadPresenter;//图片上传到已方服务器
	private RatioImageView idCardFrontView,idCardBackView;
	private Button submitButton;
	private UserAddressVo address;//收获地址信息	
	/**
	 * Tells which photo is being picked: 1 for the front view, 2 for the back view. It is saved
	 * across recreation so that onImageObtained sends a photo returned after a restart to the
	 * right view.
	 */
	private int picType=0;
	private ImageView backImage;
	/**
	 * 1 means edit mode, so saveAddress calls editAddress with the address id. Any other value
	 * adds a new address.
	 */
	private int operateFlag=0;
	private AddressParam addressParam;
	private ApiClient addressPresenter;
	MaterialDialog dialog;
	private TextView tipTitleText,tipContentText;
	private LinearLayout tipLayout;
	private FrameLayout idCardFrame;
	private boolean waitingSubmit=false;//如果为true,表示点击了提交按钮，身份证图片上传完成后自动提交
	/**
	 * Set when onImageObtained starts an upload and cleared by the 257 or 258 result. The submit
	 * button reads it to decide whether to defer saving.
	 */
	private boolean uploading=false;
	/**
	 * Set true by a successful upload and false by a new pick or a failed upload.
	 */
	private boolean picUploaded=false;
	/**
	 * Collects every image obtained on this screen; the list is attached to address after each
	 * pick.
	 */
	private ArrayList<PicVo> picVos;
	
	/**
	 * One watcher is shared by the ID number field and the name field.
	 */
	TextWatcher textWatcher=new AddressIdCardWatcher(this);
	TextView warningText;
	ImageView warningIcon ;
	IdCardValidator idCardValidator ;

	//商品的类型，从上一个页面获取过来，用来控制显示
	int goodsType;
	
	public AddAddressActivity() {
		//引用Nuwa的Hack类
		Class<Hack> c = Hack.class;
	}
	
	@Override
	@Nullable
	public View onCreatePanelView(int featureId) {
		return super.onCreatePanelView(featureId);
	}

	@Override
	public void supportFinishAfterTransition() {
		super.supportFinishAfterTransition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void inflateContentView() {
		super.inflateContentView();
	}

	@Override
	@Nullable
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.add_address;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		picUploadPresenter=new ShopApi(this, handler);//绑定图片上传的网络请求事件
		address=new UserAddressVo();
		operateFlag=getIntent().getIntExtra("flag", 0);
		// With the default of -1, none of the hide branches in bindViews match, so every ID field
		// stays visible, as for type 2.
		goodsType=getIntent().getIntExtra("goodstype",-1);
		bindViews();
		// The cache is cleared on a fresh start, or when the restored bundle has no FILE string.
		if(savedInstanceState == null||TextUtils.isEmpty(savedInstanceState.getString(FILE))){
			deleteCache();
		}
		// After recreation, the saved address, including local photo paths and any upload ids,
		// replaces the blank object made above.
		if(savedInstanceState != null){
			picType=savedInstanceState.getInt("type");
			address = (UserAddressVo) savedInstanceState.getSerializable(INFO);//收获地址信息
		}
		LogUtil.log("idcard:","savedInstanceState001"+address.getShip_idcard_positive());
		LogUtil.log("idcard:","savedInstanceState001"+address.getShip_idcard_reverse());
		// The intent's address is used only on a fresh start, so restored edits are not
		// overwritten. Fields are copied one by one into the activity's own object, which leaves
		// its picVos unset.
		if(savedInstanceState==null&&getIntent().getSerializableExtra("clickaddress")!=null){
			UserAddressVo addressVo=(UserAddressVo) getIntent().getSerializableExtra("clickaddress");
			LogUtil.log("idcard:", "getIntent().getSerializableExtra:"+addressVo.getShip_idcard_positive());
			LogUtil.log("idcard:", "getIntent().getSerializableExtra"+addressVo.getShip_idcard_reverse());
			address.setId(addressVo.getId());
			address.setUid(addressVo.getUid());
			address.setShip_name(addressVo.getShip_name());
			address.setShip_address(addressVo.getShip_address());
			address.setShip_mobile(addressVo.getShip_mobile());
			address.setShip_ship_qq(addressVo.getShip_ship_qq());
			address.setShip_email(addressVo.getShip_email());
			address.setShip_dist(addressVo.getShip_dist());
			address.setShip_idcard(addressVo.getShip_idcard());
			address.setShip_idcard_positive(addressVo.getShip_idcard_positive());
			address.setShip_idcard_positive_id(addressVo.getShip_idcard_positive_id());
			address.setShip_idcard_reverse(addressVo.getShip_idcard_reverse());
			address.setShip_idcard_reverse_id(addressVo.getShip_idcard_reverse_id());
			address.setRegion_name(addressVo.getRegion_name());
			address.setShip_zip(addressVo.getShip_zip());
			address.setStatus(addressVo.getStatus());
		}
		LogUtil.log("idcard:","savedInstanceState002"+address.getShip_idcard_positive());
		LogUtil.log("idcard:","savedInstanceState002"+address.getShip_idcard_reverse());
		picVos=new ArrayList<PicVo>();
		fillForm();
		addressPresenter=new ApiClient(this,handler);
		addressParam = new AddressParam();
	}

	private void fillForm() {
		if(address==null){
			return;
		}
			if(!TextUtils.isEmpty(address.getShip_name())){
				nameEdit.setText(address.getShip_name());
			}
			if(!TextUtils.isEmpty(address.getShip_mobile())){
				phoneEdit.setText(address.getShip_mobile());
			}
			if(!TextUtils.isEmpty(address.getRegion_name())){
				areaValueText.setText(address.getRegion_name());
			
			}
			if(!TextUtils.isEmpty(address.getShip_address())){
				addressEdit.setText(address.getShip_address());
			}
			if(!TextUtils.isEmpty(address.getShip_idcard())){
				idCardEdit.setText(address.getShip_idcard());
			}
			if(!TextUtils.isEmpty(address.getShip_idcard_positive())){
				AppUtils2.displayImage2(address.getShip_idcard_positive(), idCardFrontView);
			}
			if(!TextUtils.isEmpty(address.getShip_idcard_reverse())){
				AppUtils2.displayImage2(address.getShip_idcard_reverse(), idCardBackView);
			}
		LogUtil.log("idcard:","initData:"+address.getShip_idcard_positive_id());
		LogUtil.log("idcard:","initData"+address.getShip_idcard_reverse_id());

		
	}

	//绑定控件
	private void bindViews(){
		backImage=(ImageView) findViewById(R.id.imgbcak);
		backImage.setOnClickListener(this);
		warningIcon=(ImageView) findViewById(R.id.img_warning);
		selectAreaLayout=(RelativeLayout) findViewById(R.id.select_area_relativelayout);
		selectAreaLayout.setOnClickListener(this);
		areaValueText=(TextView) findViewById(R.id.select_area_value);		
		nameEdit=(EditText) findViewById(R.id.add_address_username);
		phoneEdit=(EditText) findViewById(R.id.add_address_telephone);
		addressEdit=(EditText) findViewById(R.id.add_address_address);
		idCardEdit=(EditText) findViewById(R.id.add_address_id_card_number);
		idCardEdit.addTextChangedListener(textWatcher);
		nameEdit.addTextChangedListener(textWatcher);
		idCardFrontView=(RatioImageView) findViewById(R.id.add_address_picture01);
		idCardBackView=(RatioImageView) findViewById(R.id.add_address_picture02);
		idCardBackView.setOnClickListener(this);
		idCardFrontView.setOnClickListener(this);
		submitButton=(Button) findViewById(R.id.add_address_button);
		submitButton.setOnClickListener(this);
		aspectX=0;//宽高的比例  
		aspectY=0;
		outputWidth=0;//输出图片的大小  
		outputHeight=0;
		tipTitleText=(TextView) findViewById(R.id.text5);
		tipContentText=(TextView) findViewById(R.id.Text6);
		tipLayout=(LinearLayout) findViewById(R.id.tip);
		idCardFrame=(FrameLayout) findViewById(R.id.id_card_frame);
		warningText=(TextView) findViewById(R.id.warning);
		// Type 0 hides every ID section. Type 1 keeps the tip title and the ID number field but
		// hides the photo frame and the tip content. Type 2, and any other value, shows
		// everything.
		if(goodsType==0){
			tipTitleText.setVisibility(View.GONE);
			tipContentText.setVisibility(View.GONE);
			tipLayout.setVisibility(View.GONE);
			idCardFrame.setVisibility(View.GONE);
			idCardEdit.setVisibility(View.GONE);
		}else if(goodsType==1){
			tipContentText.setVisibility(View.GONE);
			tipLayout.setVisibility(View.GONE);
			idCardFrame.setVisibility(View.GONE);
		}else if(goodsType==2){
		}
		
	}
	
	/**
	 * Saving address and picType lets the form survive recreation while a camera or gallery screen
	 * is open.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//将现有数据进行保存
		outState.putSerializable(INFO, address);
		outState.putInt("type", picType);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage2(Message msg) {
		switch (msg.what) {
		// The server answers with the full address list. p is the index of the address whose id
		// matches the one being edited, or 0 when address has no id. For example, editing id "42"
		// found at index 3 returns position 3.
		case 117://收货地址添加成功
			hideLoading();
			List<UserAddressVo> adds = (List<UserAddressVo>) msg.obj;
			if(adds==null||adds.size()==0){
				ToastUtil.show(this, "保存失败");
				return;
			}
			int p=0;
			for(int i=0,len=adds.size();i<len;i++){
				if(address!=null&&!TextUtils.isEmpty(address.getId())&&address.getId().equals(adds.get(i).getId())){
					p=i;
					break;
				}
			}
			// The launching intent is reused as the result, so its original extras go back to the
			// caller along with "list" and "position".
			Intent intent=getIntent();
			intent.putExtra("list", (Serializable)adds);
			intent.putExtra("position", p);
			setResult(RESULT_OK,intent);
			ToastUtil.show(this, "保存成功");
			finish();
			break;
			
		// Shows the server's message when there is one, otherwise the generic server-error text.
		case 153://收货地址添加不成功
			hideLoading();
			if(msg.obj!=null){
				if(!TextUtils.isEmpty(msg.obj.toString())){
					ToastUtil.show(this, msg.obj.toString());
					break;
				}
			}
			Toast.makeText(this,getResources().getString(R.string.server_data_error) , Toast.LENGTH_SHORT).show();
			break;
		case 0://服务器数据错误
			hideLoading();
			Toast.makeText(this, getResources().getString(R.string.server_data_error), Toast.LENGTH_SHORT).show();
			break;
		case 505://无网络
			hideLoading();
			Toast.makeText(this, getResources().getString(R.string.no_net_work), Toast.LENGTH_SHORT).show();
			break;
		// The image's index routes its server id: 1 goes to the front id, anything else to the
		// back id. saveAddress sends these ids, not the local paths.
		case 257://身份证图片上传成功
			
			PicVo picVo=(PicVo) msg.obj;
			if(picVo.getIndex()==1){
				address.setShip_idcard_positive_id(String.valueOf(picVo.getId()));
			}else{
				address.setShip_idcard_reverse_id(String.valueOf(picVo.getId()));
			}
			
			if(uploading){
				uploading=false;
			}
			picUploaded=true;
			// A submit deferred by the button click runs here once an upload finishes. It repeats
			// the button's checks in the same order before calling saveAddress.
			if(waitingSubmit){
				
				if(nameEdit.getText().toString().trim().equals("")){	
					Toast.makeText(AddAddressActivity.this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
					break;
				}else if(phoneEdit.getText().toString().trim().equals("")){
					Toast.makeText(AddAddressActivity.this, "请输入收件人手机号码", Toast.LENGTH_SHORT).show();
					break;
				} else if(areaValueText.getText().toString().trim().equals("")){
					Toast.makeText(AddAddressActivity.this, "请选择省市区", Toast.LENGTH_SHORT).show();
					break;
				} else if(addressEdit.getText().toString().trim().equals("")){
					Toast.makeText(AddAddressActivity.this, "请输入详细地址\u05b7", Toast.LENGTH_SHORT).show();
					break;
				}else{
					if(idCardValidator==null){
						idCardValidator=new IdCardValidator();
					}
					//判断身份证号码的合法性
					if(!TextUtils.isEmpty(idCardEdit.getText().toString())&&!idCardValidator.isValid(idCardEdit.getText().toString().trim())){
						ToastUtil.show(this, "身份证号码格式不正确");
						break;
					}
					saveAddress();
					waitingSubmit=false;
				}
			}
			break;
		// A failed upload cancels any deferred submit and hides the loading overlay, so the user
		// must press submit again.
		case 258://身份证图片上传失败
			hideLoading();
			if(uploading){
				uploading=false;
			}
			if(waitingSubmit){
				hideLoading();
				waitingSubmit=false;
			}
				ToastUtil.show(this, "上传失败");
				picUploaded=false;
			break;
		case 261://显示返回的信息
			Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 262://显示警告信息
			// An empty warning is ignored. Otherwise the warning text and icon are made visible.
			if(TextUtils.isEmpty(msg.obj.toString())){
				break;
			}
			warningText.setText(msg.obj.toString());
			warningText.setVisibility(View.VISIBLE);
			warningIcon.setVisibility(View.VISIBLE);
			break;
		// Uses the error text from the message when it is non-empty, otherwise the generic
		// server-error text.
		case 1117://显示返回的错误信息
			hideLoading();
			String errorText=(String) msg.obj;
			if(!TextUtils.isEmpty(errorText)){
				ToastUtil.show(this, errorText);
				break;
			}
			Toast.makeText(this,getResources().getString(R.string.server_data_error) , Toast.LENGTH_SHORT).show();
			break;
		default:
			
			break;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	//保存地址
	private void saveAddress(){
		
		// Reads "tagadds" from the "is_remain" preferences, with a default of 1000, and writes a
		// matching "tagint": 105 gives 100, 107 gives 102, and any other value gives 101. With
		// nothing stored, 1000 leads to 101. commit writes synchronously before the request is
		// built.
		SharedPreferences sp = getSharedPreferences("is_remain",Context.MODE_PRIVATE);
		int is_remain = sp.getInt("tagadds", 1000);
		if(is_remain==105){
			SharedPreferences sp1 = getSharedPreferences("is_remain",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp1.edit();
			edit.putInt("tagint",100);
			edit.commit();
		}else if(is_remain==107){
			
			SharedPreferences sp1 = getSharedPreferences("is_remain",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp1.edit();
			edit.putInt("tagint",102);
			edit.commit();
		}else{
			SharedPreferences sp1 = getSharedPreferences("is_remain",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp1.edit();
			edit.putInt("tagint",101);
			edit.commit();
		}
		
		addressParam.setShip_name(nameEdit.getText().toString().trim());
		addressParam.setShip_mobile(phoneEdit.getText().toString().trim());
		// The region code comes from address, which the area picker or the intent set; it is not
		// parsed from the visible area text.
		addressParam.setShip_dist(address.getShip_dist());
		addressParam.setShip_address(addressEdit.getText().toString());		
		addressParam.setShip_idcard(idCardEdit.getText().toString());
		LogUtil.log("idcard:","saveInfo:"+address.getShip_idcard_positive_id());
		LogUtil.log("idcard:","saveInfo"+address.getShip_idcard_reverse_id());
		// Only server image ids are sent. A photo that was never uploaded leaves the parameter
		// unset. When editing, ids copied from the intent keep the existing photos.
		if(!TextUtils.isEmpty(address.getShip_idcard_positive_id())){
			addressParam.setShip_idcard_positive(address.getShip_idcard_positive_id());
		}
		if(!TextUtils.isEmpty(address.getShip_idcard_reverse_id())){
			addressParam.setShip_idcard_reverse(String.valueOf(address.getShip_idcard_reverse_id()));
		}

		if(operateFlag==1){
			//用于更新地址
			addressParam.setId(address.getId());
			addressPresenter.editAddress(addressParam);
		}else{
			//用于添加新地址
			addressPresenter.addShippingAddress(addressParam);
		}
	}
	@Override
	public void onViewClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.imgbcak:
			this.finish();
			break;
		case R.id.select_area_relativelayout://跳转到选择区域页面
			intent=new Intent();
			intent.setClass(this,SelectAreaActivity.class);
			// Request code 100 is handled in onActivityResult to fill the area text and the region
			// code.
			this.startActivityForResult(intent, 100);
			break;
		
		case R.id.add_address_picture01:
			// picType must be set before the dialog opens, because onImageObtained reads it to
			// decide which view and field the picked photo goes to.
			picType=1;
			showPicDialog();
			break;
		case R.id.add_address_picture02:
			picType=2;
			showPicDialog();
			break;
		case R.id.add_address_button:
				//提交按钮
			waitingSubmit=false;	
		   if(nameEdit.getText().toString().trim().equals("")){	
			Toast.makeText(AddAddressActivity.this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();

		 }else if(phoneEdit.getText().toString().trim().equals("")){
			Toast.makeText(AddAddressActivity.this, "请输入收件人电话号码", Toast.LENGTH_SHORT).show();

		} else if(areaValueText.getText().toString().trim().equals("")){
			Toast.makeText(AddAddressActivity.this, "请选择省市区", Toast.LENGTH_SHORT).show();

		} else if(addressEdit.getText().toString().trim().equals("")){
			Toast.makeText(AddAddressActivity.this, "请输入详细地址\u05b7", Toast.LENGTH_SHORT).show();

		}else{
			if(idCardValidator==null){
				idCardValidator=new IdCardValidator();
			}
			//判断身份证号码的合法性
			if(!TextUtils.isEmpty(idCardEdit.getText().toString())&&!idCardValidator.isValid(idCardEdit.getText().toString().trim())){
				ToastUtil.show(this, "身份证号码格式不正确");
				break;
			}
			// If an upload is still running, saving is deferred: waitingSubmit becomes true and
			// the 257 handler submits later. The loading overlay is shown in both cases and hidden
			// by the result messages.
			waitingSubmit=uploading;
			if(!uploading){
				saveAddress();
			}
			showLoading();
		}
			break;

		default:
			break;
		}

	}
	//显示图片选择
	private void showPicDialog(){
		// The picker dialog is built on first use and reused for both photo slots; picType tells
		// the slots apart.
		if(dialog==null){
			dialog = new MaterialDialog(this)
			        .setCanceledOnTouchOutside(true)
			        .setMessage(getString(R.string.carm_or_pic))
			        .setPositiveButton(getString(R.string.pic), new AddAddressDismissClickListener(this))
			        .setNegativeButton(getString(R.string.carm), new AddAddressCancelClickListener(this));
		}
		dialog.show();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// When the picker returns no "finish" extra, the chosen region name and code are stored in
		// address and shown. With no data at all, only the text is cleared, and address keeps its
		// previous region code.
		case 100:
			if(data!=null){
				if(TextUtils.isEmpty(data.getStringExtra("finish"))){
					selectedAddress=data.getStringExtra("address");
					shipDist=data.getStringExtra("ship_dist");
					address.setShip_dist(shipDist);
					address.setRegion_name(selectedAddress);
					if(!TextUtils.isEmpty(selectedAddress)){
						areaValueText.setText(selectedAddress);
					}else{
						areaValueText.setText("");
					}
				}
			}else{
				areaValueText.setText("");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onImageObtained(File file) {
		FileUtil.copyToFolder(FileUtil.getFolder(file.getPath()), file.getPath());
		PicVo vo=new PicVo();
		vo.setFile(file);
		String path;
		if(TextUtils.isEmpty(vo.getImage())){
			path=vo.getFile().getPath();
		}else{
			path=vo.getImage();
		}
		if((!path.startsWith("http://"))&&(!path.startsWith("/res/"))){
			path="file://"+path;
		}
		LogUtil.log("idcard:","sendfile-----type"+picType);
		// picType 1 fills the front view and path; any other value fills the back.
		if(picType==1){
			AppUtils2.displayImage2(path, idCardFrontView);
			address.setShip_idcard_positive(path);
			LogUtil.log("idcard:","--sendfile:positive--"+address.getShip_idcard_positive());
		}else{
			AppUtils2.displayImage2(path, idCardBackView);
			address.setShip_idcard_reverse(path);
			LogUtil.log("idcard:","--sendfile:reveerse--"+address.getShip_idcard_reverse());
		}
		vo.setImage(path);
		picVos.add(vo);
		address.setPicVos(picVos);
		// The upload runs with picType as its index, and 257 uses that index to route the returned
		// id. uploading is set right after the call, so a submit pressed now is deferred until the
		// result arrives.
		picUploadPresenter.uploadIdcardImage(file, picType);
		uploading=true;
		picUploaded=false;
	}
	
}
