/*
 * Shows the progress of one submitted return request and lets the user send the goods back or
 * confirm receipt. onCreate reads the ReturnGoodVo from the "returnGood" extra and asks
 * getPullbackInfo about its pullback id. The reply (what 162) fills the header with the
 * description and supplier reply, and passes the status list to ReturnOrderAdapter. The adapter
 * calls back through ReturnOrderListener: onReturnGoods opens a bottom dialog for shipping
 * company, phone and remark, and onConfirmReceipt calls finishPullback. After a successful send
 * (163) or confirmation (164), the info is fetched again so the list shows the new state.
 */
package com.syrizo.kkshop.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.ReturnOrderAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.ReturnGoodVo;
import com.syrizo.kkshop.model.param.CommonParam;
import com.syrizo.kkshop.model.param.ReturnBackGoodParam;
import com.syrizo.kkshop.model.user.CheckReturnOrderVo;
import com.syrizo.kkshop.model.user.MyShipVo;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 提交退换货申请 之后的界面
 */
public class ReturnStatusDetailActivity extends BaseSwipeBackActivity implements ReturnOrderAdapter.ReturnOrderListener {

	private ImageView backButton;

	private ListView listView;

	private ReturnOrderAdapter statusAdapter;

	private TextView applyContentView;
	
	private TextView verifyView;
	
    ApiClient requester;

    /**
     * Source of the pullback id used by every request on this screen.
     */
    ReturnGoodVo returnGood;
    
    /**
     * Replaced with a new CommonParam before each getPullbackInfo call.
     */
    private CommonParam param;
    
    /**
     * Latest info reply. onReturnGoods takes the shipping companies from here, so that list is
     * empty until the first reply arrives.
     */
    private CheckReturnOrderVo checkOrder;
    
    /**
     * A single dialog reused by every onReturnGoods call. It closes after a successful send or
     * when the user touches outside it.
     */
    AlertDialog dialog;
    
	@Override
	protected int getLayoutResource() {
		return R.layout.return_status_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
		initViews();
        requester = new ApiClient(this, handler);
        returnGood = (ReturnGoodVo) getIntent().getSerializableExtra("returnGood");
        param = new CommonParam();
        param.setId(returnGood.getGoodsDetail_pullback_id());
        requester.getPullbackInfo(param);
        showLoading();
	}

	@Override
    public void handleMessage2(Message msg) {
		hideLoading();
        switch (msg.what) {
            case 0:
            case 505:
                showErrorView();
                break;
            case 162:
                checkOrder = (CheckReturnOrderVo) msg.obj;
                showCheckOrder(checkOrder);
                break;
            case 163:
                CommonVo commonVo = (CommonVo) msg.obj;
                if (commonVo.getStatus() == 1) {
                    ToastUtil.show(ReturnStatusDetailActivity.this, "提交成功");
                    // Close the send-back dialog, then reload the request info so the status list
                    // shows the new step.
                    dialog.dismiss();
                    param = new CommonParam();
                    param.setId(returnGood.getGoodsDetail_pullback_id());
                    requester.getPullbackInfo(param);
                } else {
                    if (!TextUtils.isEmpty(commonVo.getMessage()))
                        ToastUtil.show(ReturnStatusDetailActivity.this, commonVo.getMessage());
                    else
                        ToastUtil.show(ReturnStatusDetailActivity.this, "提交失败");
                }
                break;
            case 164:
                CommonVo commonVo1 = (CommonVo) msg.obj;
                if (commonVo1.getStatus() == 1) {
                    ToastUtil.show(ReturnStatusDetailActivity.this, "确认收货成功");
                    param = new CommonParam();
                    param.setId(returnGood.getGoodsDetail_pullback_id());
                    requester.getPullbackInfo(param);
                } else {
                    if (!TextUtils.isEmpty(commonVo1.getMessage()))
                        ToastUtil.show(ReturnStatusDetailActivity.this, commonVo1.getMessage());
                    else
                        ToastUtil.show(ReturnStatusDetailActivity.this, "确认收货失败");
                }
                break;
        }
    }
    
    /**
     * A null reply leaves the screen unchanged, and an empty description or reply keeps the
     * previous text. The adapter is created once with this activity as its listener; later replies
     * only swap its items.
     */
    private void showCheckOrder(CheckReturnOrderVo checkOrder) {
        if (checkOrder != null) {
            if (!TextUtils.isEmpty(checkOrder.getDescription()))
                applyContentView.setText(checkOrder.getDescription());
            if (!TextUtils.isEmpty(checkOrder.getSupplier_reply()))
            	verifyView.setText(checkOrder.getSupplier_reply());
            if (statusAdapter == null) {
            	statusAdapter = new ReturnOrderAdapter(this, checkOrder.getmList());
            	statusAdapter.setListener(this);
            	listView.setAdapter(statusAdapter);
            } else {
            	statusAdapter.setItems(checkOrder.getmList());
            	statusAdapter.notifyDataSetChanged();
            }
        }
    }
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imgbcak);
		listView =  (ListView) findViewById(R.id.verify_status);
		// The header is added here, before showCheckOrder sets the adapter, which older Android
		// versions require for ListView headers.
		View headView = LayoutInflater.from(this).inflate(R.layout.return_status_detail_head, null);
		applyContentView  = (TextView) headView.findViewById(R.id.apply_content);
		verifyView =  (TextView) headView.findViewById(R.id.verify);
		listView.addHeaderView(headView);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.imgbcak:
				finish();
				break;
		default:
			break;
		}
	}

	@Override
	public void onReturnGoods() {
		// The window content is set after show(), then given bottom gravity and the full screen
		// width, so the dialog appears as a full-width bottom panel. All fields and listeners are
		// taken from the second inflated view, the one placed in the window.
		dialog.setView(LayoutInflater.from(this).inflate(R.layout.send_back_dialog, null)); 
        dialog.show();
        Window window = dialog.getWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.send_back_dialog, null);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        TextView commit = (TextView) view.findViewById(R.id.commit);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_logistic);
        EditText phone = (EditText) view.findViewById(R.id.userphone);
        EditText remark = (EditText) view.findViewById(R.id.remark);
        List<MyShipVo> list = new ArrayList<>();
        // Copy the shipping companies into a fresh list; a missing or empty list leaves the
        // spinner empty.
        if(checkOrder != null && checkOrder.getmShipList()!= null && checkOrder.getmShipList().size() > 0)
        	list.addAll(checkOrder.getmShipList());
        ReturnBackGoodParam shipParam = new ReturnBackGoodParam();
        // Preselect the first company's code to match the spinner's starting position 0, so a
        // submit without touching the spinner still carries a code. With no companies the code
        // stays unset.
        if(list.size() > 0)
        	shipParam.setBuyer_shipping_code(list.get(0).getCode());
        ShipAdapter adapter = new ShipAdapter(this, list);
        spinner.setAdapter(adapter);
        // The select listener and the submit listener receive the same shipParam instance.
        spinner.setOnItemSelectedListener(new ShipSelectListener(this, shipParam, adapter));
        commit.setOnClickListener(new ReturnSubmitClickListener(this, shipParam, remark, phone));
        cancel.setOnClickListener(new ReturnDismissClickListener(this));
	}

	@Override
	public void onConfirmReceipt() {
		CommonParam param = new CommonParam();
        param.setId(returnGood.getGoodsDetail_pullback_id());
        requester.finishPullback(param);
	}

	/**
	 * Spinner adapter over the shipping companies that shows each company name. BaseAdapter reuses
	 * getView for the dropdown rows.
	 */
	public class ShipAdapter extends BaseAdapter {
    	private Context context;
    	private List<MyShipVo> list;
    	public ShipAdapter(Context context, List<MyShipVo> list) {
    		this.context = context;
    		this.list = list;
    	}
		@Override
		public int getCount() {
			// A null list counts as empty.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
			TextView tv = (TextView) v.findViewById(R.id.spinner_item_textview);
			tv.setText(list.get(position).getCompany_name());
			return v;
		}
		
	}
}
