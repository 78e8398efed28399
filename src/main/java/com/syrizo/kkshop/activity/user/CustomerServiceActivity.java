/*
 * Loads the return-goods list of one order, named by the "order_no" intent extra, through
 * getPullbackIndex. It shows the order number, the order time and one row per good. Reply 159
 * fills the views through showReturnGood, and codes 0 and 505 show the error view. Each row
 * reports to this activity as its ReturnGoodsAdapter listener. Applying opens
 * ApplayCustomServiceActivity for a result, after which the list is fetched again; checking opens
 * ReturnStatusDetailActivity with the order number and the row.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.ReturnGoodsAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.ReturnGoodVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.List;

/**
 * 客服界面
 *
 */
public class CustomerServiceActivity extends BaseSwipeBackActivity implements ReturnGoodsAdapter.ReturnGoodsListener {
	
	private ImageView backImage;//返回按钮
	private TextView helpView;//帮助中心
	private TextView orderNoView;//订单编号
	private TextView orderTimeView;//下单时间
	private ReturnGoodsAdapter serviceAdapter;
	private TextView checkStatusView;//查看审核状态
	private TextView serviceHelpView;//申请结果帮助
	private ListView goodsListView;//商品列表
	private View topLine;//顶部横线
	/**
	 * Read once in onCreate and reused for every reload and for the status screen.
	 */
	private String orderNo;//订单编号
	private ApiClient servicePresenter;
	private DateFormatter timeFormatter=new DateFormatter();
	/**
	 * Reused for every request rather than rebuilt.
	 */
	private CommonParam commonParam;
	@Override
	protected int getLayoutResource() {
		return R.layout.customer_service;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		//初始化数据
		servicePresenter=new ApiClient(this, handler);
		commonParam=new CommonParam();
		orderNo=getIntent().getStringExtra("order_no");
		commonParam.setOrder_no(orderNo);
		servicePresenter.getPullbackIndex(commonParam);
		showLoading();
	}

	@Override
	public void handleMessage2(Message msg) {
		// Both failure codes share one path that shows the error view. The loading and error views
		// are hidden first, so only one state shows at a time.
		hideLoading();
		hideErrorView();
		switch(msg.what){
		case 505:
		case 0:
			showErrorView();
			break;
		case 159://退货商品列表
			ReturnGoodVo returnGoodVo=(ReturnGoodVo) msg.obj;
			showReturnGood(returnGoodVo);
			break;
			
		}
	}
	
	/**
	 * 显示数据
	 * @param returnGoodVo
	 */
	private void showReturnGood(ReturnGoodVo returnGoodVo){
		// A null reply changes nothing; the top line becomes visible only once data arrives.
		if(returnGoodVo!=null){
			topLine.setVisibility(View.VISIBLE);
			orderNoView.setText(returnGoodVo.getOrder_no());
			// create_time is parsed as a long before formatting. A null or non-numeric value
			// throws, is printed, and leaves the time view as it was, while the goods list still
			// updates.
			try{
				String time=timeFormatter.formatDateTime(Long.parseLong(returnGoodVo.getCreate_time()));
				orderTimeView.setText(time);
			}catch(Exception e){
				e.printStackTrace();
			}
			List<ReturnGoodVo> goodList=returnGoodVo.getmList();
			// The adapter is built on the first reply and refilled on later ones, so its listener
			// is set only once.
			if(serviceAdapter==null){
				serviceAdapter=new ReturnGoodsAdapter(this, goodList);
				serviceAdapter.setListener(this);
				goodsListView.setAdapter(serviceAdapter);
			}else{
				serviceAdapter.replaceData(goodList);
				serviceAdapter.notifyDataSetChanged();
			}
			
		}
	}

	@Override
	protected void onRetry() {//失败重新获取数据
		// Besides the order_no set in onCreate, the retry also puts the order number into the id
		// field of the shared param.
		commonParam.setId(orderNo);
		servicePresenter.getPullbackIndex(commonParam);
		showLoading();
	}
	
	private void initViews() {
		topLine=findViewById(R.id.customer_service_listview_top_line);
		helpView=(TextView) findViewById(R.id.custom_service_help);
		helpView.setOnClickListener(this);
		orderNoView=(TextView) findViewById(R.id.ordertickets);
		orderTimeView=(TextView) findViewById(R.id.order_time);
		backImage=(ImageView) findViewById(R.id.custom_servoce_back);
		backImage.setOnClickListener(this);
		goodsListView=(ListView) findViewById(R.id.goods_list);
		checkStatusView=(TextView) findViewById(R.id.check_status);
		serviceHelpView=(TextView) findViewById(R.id.service_help);
		backImage.setOnClickListener(this);
		checkStatusView.setOnClickListener(this);
		serviceHelpView.setOnClickListener(this);
	}

	/**
	 * Only the back and help-centre views are handled here; help opens AdsActivity with the help
	 * URL and a title.
	 */
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.custom_servoce_back:
			finish();
			break;
		case R.id.custom_service_help:
			Intent intent=new Intent();
			intent.setClass(this, AdsActivity.class);
			intent.putExtra("ads_url", AppConfig.helpUrl);
			intent.putExtra("title", "帮助中心");
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Any returning request with non-null data reloads the list, without showing the loading view.
	 * A result with no data leaves the list as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			//重新加载订单数据
			commonParam.setOrder_no(orderNo);
			servicePresenter.getPullbackIndex(commonParam);
			
		}
	}

	/**
	 * Request code 100 sends the apply screen's result to onActivityResult, which reloads the
	 * list.
	 */
	@Override
	public void onApplyClick(ReturnGoodVo goodVo) {
		// 点击了申请退货按钮，此时需要跳转到申请退货界面
		Intent intent=new Intent();
		intent.putExtra("returnGood", goodVo);
		intent.setClass(this, ApplayCustomServiceActivity.class);
		startActivityForResult(intent, 100);
	}

	/**
	 * Passes both the order number and the selected row to the status screen.
	 */
	@Override
	public void onCheckClick(ReturnGoodVo goodVo) {
		//查看状态
		Intent intent=new Intent();
		intent.putExtra("order_no", orderNo);
        intent.putExtra("returnGood", goodVo);
        intent.setClass(this, ReturnStatusDetailActivity.class);
        startActivity(intent);
	}
	
}
