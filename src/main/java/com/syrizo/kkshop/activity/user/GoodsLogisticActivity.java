/*
 * Shows the shipping company, tracking number and tracking entries for one order, whose number
 * comes from the "order_no" intent extra. onCreate sends the logistics request and shows loading,
 * and handleMessage2 handles the reply by message.what. 130 fills the header and the list through
 * showLogistic. 157 fills only the header fields that are non-empty and toasts the reply message.
 * 0 and 505 show the error view.
 */
package com.syrizo.kkshop.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.LogisticAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.param.OrderOperationParam;
import com.syrizo.kkshop.model.user.CheckLogisticVo;
import com.syrizo.kkshop.util.ToastUtil;

/**商品物流Activity
 */
public class GoodsLogisticActivity extends BaseSwipeBackActivity{

	private ImageView backImage;
	private ListView listView;
	private TextView companyText,numberText;
	private LogisticAdapter adapter;
	private ApiClient presenter;
	private String orderNo;
	private OrderOperationParam logisticParam;

	public GoodsLogisticActivity() {
		// references the hotfix hack class so it is loaded together with this class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.goods_logistic;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ApiClient(this, handler);
		initViews();
		orderNo = this.getIntent().getStringExtra("order_no");
		logisticParam = new OrderOperationParam();
		// Without the extra, the request is still sent, with the order number left unset on the
		// param.
		if(orderNo != null){
			logisticParam.setOrder_no(orderNo);
		}
		presenter.getLogistics(logisticParam);
		showLoading();
		
	}
	
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.imgbcak);
		listView = (ListView) findViewById(R.id.goods_logistic);
		companyText = (TextView) findViewById(R.id.goods_logistic_company);
		numberText = (TextView) findViewById(R.id.goods_logistic_number);
		backImage.setOnClickListener(this);
	}

	@Override
	public void handleMessage2(Message message) {
		// Each reply clears the loading indicator before the switch.
		hideLoading();
		switch (message.what) {
		case 0: {
			showErrorView();
			break;
		}
		case 130: {
			CheckLogisticVo logisticVo = (CheckLogisticVo)message.obj;
			showLogistic(logisticVo);
			break;
		}

		case 157: {
			CheckLogisticVo logisticVo = (CheckLogisticVo)message.obj;
			if (!TextUtils.isEmpty(logisticVo.getName())) {
				companyText.setText(logisticVo.getName());
			}
			if (!TextUtils.isEmpty(logisticVo.getShipping_no())) {
				numberText.setText(logisticVo.getShipping_no());
			}
			
			ToastUtil.show(this, logisticVo.getMessage());
			break;
		}
		case 505: {
			showErrorView();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The header is always set from the reply. A new adapter is set only when tracking entries
	 * exist, so an empty list leaves the list view as it was.
	 */
	private void showLogistic(CheckLogisticVo logistic) {
		companyText.setText(logistic.getName());
		numberText.setText(logistic.getShipping_no());
		if (logistic.getList() != null && logistic.getList().size() > 0) {
			adapter = new LogisticAdapter(this,logistic.getList());
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imgbcak:{
			finish();
			break;
		}
		default:
			break;
		}
	}
}
