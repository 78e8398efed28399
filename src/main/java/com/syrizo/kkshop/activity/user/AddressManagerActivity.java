/*
 * Shows the user's shipping addresses, with the default address in a header row above a ListView
 * of the others. The screen can also return a chosen address to the screen that opened it.
 * onCreate reads the launch extras, builds the views and asks ApiClient for the list. Replies come
 * back through handleMessage2 as message codes: list loaded, delete done, set-default done, or a
 * network error. Each reply updates the shared fields defaultAddress, addressList and
 * selectedAddress, then calls refreshView to redraw. Add and edit go to AddAddressActivity, and
 * its results come back in onActivityResult. Several methods share checkbox state through the
 * "is_remain" SharedPreferences.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter5.AddressAdapter;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.param.OperateAddressParam;
import com.syrizo.kkshop.model.user.UserAddressVo;
import com.syrizo.kkshop.util.ToastUtil;

import me.drakeet.materialdialog.MaterialDialog;

import java.io.Serializable;
import java.util.List;

public class AddressManagerActivity extends BaseSwipeBackActivity implements AddressAdapter.AddressActionListener {

	private ImageView backButton11;// 返回按钮
	private ListView addressListView;// 地址列表试图
	private TextView addAddressButton;// 添加地址
	private LinearLayout addAddressHeader;// 添加地址Head
	private LinearLayout defaultAddressHeader;// 默认地址头部
	private TextView defaultUsername;// 默认收货人姓名
	private TextView defaultMobile;// 默认手机
	private TextView defaultUserAddress;// 默认地址
	private TextView defaultIdCard;// 身份证号
	private TextView deleteAddressView;// 删除地址按钮

	UserAddressVo defaultAddress = null;// 默认地址
	List<UserAddressVo> addressList;// 地址集合
	private AddressAdapter addressAdapter;// 地址适配器

	ApiClient presenter;// 业务处理类

	/**
	 * Address whose deletion is being confirmed; case 111 compares it with selectedAddress and
	 * removes it from addressList.
	 */
	UserAddressVo addressToDelete;
	/**
	 * Address handed to AddAddressActivity for editing; onActivityResult uses its id to find the
	 * edited copy in the returned list.
	 */
	private UserAddressVo editingAddress;
	/**
	 * Address sent to the server as the new default; case 112 moves it into the header once the
	 * server confirms.
	 */
	private UserAddressVo pendingAddress;

	/**
	 * Tracks the user action in flight: 0 idle, 3 set by onDelete; case 111 also handles 1 and 2.
	 * Any value above zero makes errors show a toast instead of the full error view.
	 */
	int pendingOperation = 00;
	MaterialDialog deleteDialog;// 删除对话框
	UserAddressVo selectedAddress;// 选择地址
	private int goodsType;// 商品类型
	/**
	 * Launch extra "type"; 1 turns on the header's selection click handlers and the HTML default
	 * prefix on the address text.
	 */
	private int pageType = 0;
	/**
	 * Launch extra "id"; refreshView matches it against default and list entries to decide the
	 * checkbox and the stored "tagint" index.
	 */
	private String addressId;
	TextView modifyAddressView;// 修改地址按钮
	CheckBox defaultCheckBox;
	private RelativeLayout headerClickItem;
	/**
	 * Launch extra "tag"; 1 or 2 pick which header labels are visible, and any other value leaves
	 * the layout defaults.
	 */
	private int entryTag = 0;

	public AddressManagerActivity() {
	}

	@Override
	protected int getLayoutResource() {

		return R.layout.person_address_manager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras must be read before initViews, because initViews branches on entryTag and
		// pageType.
		super.onCreate(savedInstanceState);
		pageType = getIntent().getIntExtra("type", 0);
		entryTag = getIntent().getIntExtra("tag", 0);
		goodsType = getIntent().getIntExtra("goodstype", -1);
		addressId = getIntent().getStringExtra("id");
		initViews();
		// Replies to the request below arrive as message 110 in handleMessage2; the loading
		// indicator is hidden there.
		presenter = new ApiClient(this, handler);
		presenter.getAddressList();
		showLoading();
	}

	@Override
	public void handleMessage2(Message msg) {
		hideLoading();
		hideErrorView();
		switch (msg.what) {
		case 0:// 网络请求出错
			// A positive pendingOperation means a user action failed, so the list stays on screen
			// and only a toast is shown. On the initial load the error view replaces the list.
			if (this.pendingOperation > 0) {
				Toast.makeText(AddressManagerActivity.this,
						getResources().getString(R.string.server_data_error),
						Toast.LENGTH_SHORT).show();
				this.pendingOperation = 0;
			} else {
				showErrorView();
			}
			break;
		case 505:
			if (this.pendingOperation > 0) {
				Toast.makeText(AddressManagerActivity.this,
						getResources().getString(R.string.no_net_work),
						Toast.LENGTH_SHORT).show();
				this.pendingOperation = 0;
			} else {
				showErrorView();
			}
			break;
		case 110:// 获取地址体表
			addressList = (List<UserAddressVo>) msg.obj;
			// Picks the last entry whose status is "1" as default. If none has that status,
			// defaultAddress keeps any earlier value.
			for (int i = 0; i < addressList.size(); i++) {
				if (addressList.get(i).getStatus().equals("1")) {
					defaultAddress = addressList.get(i);
				}
			}
			if (defaultAddress != null) {
				// The default is taken out of the list so it appears only in the header, not also
				// as a list row.
				addressList.remove(defaultAddress);
			}
			refreshView();
			break;
		case 111:// 删除地址
			Toast.makeText(AddressManagerActivity.this, "删除地址成功",
					Toast.LENGTH_SHORT).show();
			// 比较是否删除的是当前选中的地址
			if (selectedAddress != null && addressToDelete != null
					&& selectedAddress.getId().equals(addressToDelete.getId())) {
				// When the deleted address was the selection, the selection falls back to the
				// first remaining list entry, or to null if none remain.
				if (addressList != null && addressList.size() > 0) {
					selectedAddress = addressList.get(0);
				} else {
					selectedAddress = null;
				}
			}

			// "tagint" 100 means the checkbox should be checked; any other stored value, or the
			// 1000 default, unchecks it.
			SharedPreferences sp = getSharedPreferences("is_remain", MODE_PRIVATE);
			int tag = sp.getInt("tagint", 1000);
			if (tag == 100) {
				defaultCheckBox.setChecked(true);
			} else {
				defaultCheckBox.setChecked(false);
			}
			addressAdapter.notifyDataSetChanged();

			if (this.pendingOperation == 1) {
				if (addressToDelete != null) {
					addressList.remove(addressToDelete);
					refreshView();
				}
				this.pendingOperation = 0;

			}
			// Promotes the first remaining entry to default. pendingOperation is reset only when
			// the list is non-empty, so the check below still sees 2 when the list emptied out.
			// Example: deleting the last address gives no_address 1.
			if (this.pendingOperation == 2) {
				if (addressList.size() == 0) {
					defaultAddressHeader.setVisibility(View.GONE);
				} else {
					defaultAddress = addressList.get(0);
					if (defaultAddress != null) {
						addressList.remove(defaultAddress);
						refreshView();
					}
					this.pendingOperation = 0;
				}
			}

			// 只有一条地址不能取消CheckBox状态
			if (addressList.size() == 0) {
				defaultCheckBox.setChecked(true);
			}
			Intent intent = new Intent();
			// 选中的地址
			intent.putExtra("userAddressVo", selectedAddress);
			if (this.pendingOperation == 2 && addressList.size() == 0) {
				intent.putExtra("no_address", 1);
			} else {
				intent.putExtra("no_address", 0);
			}
			// No result is set when nothing is selected but addresses remain, so the caller gets
			// no null selection while choices still exist.
			if (selectedAddress == null && addressList != null
					&& addressList.size() > 0) {
			} else {
				setResult(RESULT_OK, intent);
			}
			break;
		case 112:
			// A CommonVo status of 1 means the server accepted the new default; any other status
			// keeps the current header and list unchanged.
			if (((CommonVo) msg.obj).getStatus() == 1) {
				Toast.makeText(AddressManagerActivity.this, "设置默认地址成功",
						Toast.LENGTH_SHORT).show();
				// After a successful set-default reply, the old default, if any, is appended to the
				// end of the list and the chosen entry moves into the header.
				UserAddressVo tempAddress = defaultAddress;
				defaultAddress = pendingAddress;
				addressList.remove(pendingAddress);
				if (tempAddress != null) {
					addressList.add(tempAddress);
				}
				refreshView();
			} else {
				ToastUtil.show(AddressManagerActivity.this, "设置默认地址失败");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRetry() {
		presenter.getAddressList();
		showLoading();
	}

	private void initViews() {

		addAddressButton = (TextView) this.findViewById(R.id.add_address);// 添加地址按钮
		backButton11 = (ImageView) this.findViewById(R.id.imgbcak);// 返回按钮
		addressListView = (ListView) this.findViewById(R.id.address_listview);// 地址列表

		TextView tvcheckaddress = (TextView) this.findViewById(R.id.adds_check);
		TextView tvmanager = (TextView) this.findViewById(R.id.adds_manager);

		LayoutInflater inflater = LayoutInflater.from(this);
		View headerView = inflater.inflate(
				R.layout.person_address_manager_headerview, null);

		// 获取Header VIEW
		addAddressHeader = (LinearLayout) headerView
				.findViewById(R.id.add_address_headerview);
		LinearLayout llrecveiadds = (LinearLayout) headerView
				.findViewById(R.id.ll_receiveadds);

		defaultCheckBox = (CheckBox) headerView
				.findViewById(R.id.store_list_item_set_current_store);
		TextView tvcheck = (TextView) headerView
				.findViewById(R.id.check_address);
		TextView tvmr = (TextView) headerView.findViewById(R.id.tv_mr);

		// entryTag 1 shows the receive-address row and the default label; entryTag 2 hides them
		// and shows the check label and manager title instead.
		if (entryTag == 1) {
			tvcheck.setVisibility(View.INVISIBLE);
			llrecveiadds.setVisibility(View.VISIBLE);
			tvmr.setVisibility(View.VISIBLE);
			tvcheckaddress.setVisibility(View.VISIBLE);
			tvmanager.setVisibility(View.INVISIBLE);
		} else if (entryTag == 2) {
			llrecveiadds.setVisibility(View.INVISIBLE);
			tvmr.setVisibility(View.INVISIBLE);
			tvmr.setText("");
			tvcheck.setVisibility(View.VISIBLE);
			tvcheckaddress.setVisibility(View.INVISIBLE);
			tvmanager.setVisibility(View.VISIBLE);
		}

		headerClickItem = (RelativeLayout) headerView
				.findViewById(R.id.headerview_click_item);
		// Only with pageType 1 can the header row, checkbox and receive-address row be tapped to
		// confirm a choice.
		if (pageType == 1) {
			// 默认地址头部点击监听
			headerClickItem
					.setOnClickListener(new AddressSelectConfirmClickListener(
							this));
			// 设置默认地址CheckBox
			defaultCheckBox
					.setOnClickListener(new AddressChooseConfirmClickListener(
							this));
			llrecveiadds.setOnClickListener(new AddressPickConfirmClickListener(
					this));

		}
		// 添加ListView头部
		addressListView.addHeaderView(headerView);

		// 设置添加地址按钮
		addAddressHeader.setOnClickListener(this);

		// 设置监听事件
		backButton11.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);

		// 默认地址
		defaultUsername = (TextView) headerView
				.findViewById(R.id.default_username);
		defaultMobile = (TextView) headerView.findViewById(R.id.default_mobile);
		defaultUserAddress = (TextView) headerView
				.findViewById(R.id.default_useraddress);
		defaultIdCard = (TextView) headerView.findViewById(R.id.default_id_card);
		// 删除地址按钮
		deleteAddressView = (TextView) headerView
				.findViewById(R.id.delete_address);
		// 监听删除地址按钮
		deleteAddressView.setOnClickListener(this);
		modifyAddressView = (TextView) headerView
				.findViewById(R.id.modify_address);
		// 监听修改地址按钮
		modifyAddressView.setOnClickListener(this);

		// 默认地址头部
		defaultAddressHeader = (LinearLayout) headerView
				.findViewById(R.id.default_address_headerview);
	}

	private void refreshView() {
		// Refreshes the header from defaultAddress, stores the list index matching addressId, then
		// pushes addressList into the adapter and recomputes selectedAddress.
		if (this.defaultAddress != null) {
			SharedPreferences sp = getSharedPreferences("is_remain", MODE_PRIVATE);
			int tag = sp.getInt("tagint", 1000);
			if (tag == 100) {
				defaultCheckBox.setChecked(true);
			} else if (tag == 102) {
				if (defaultAddress.getId().equals(addressId)) {
					defaultCheckBox.setChecked(true);
				}
			} else {
				defaultCheckBox.setChecked(false);
			}
			defaultAddressHeader.setVisibility(View.VISIBLE);
			// Empty fields skip setText, so a view keeps any text from an earlier refresh.
			if (!TextUtils.isEmpty(defaultAddress.getShip_name())) {
				defaultUsername.setText(defaultAddress.getShip_name());
			}

			if (!TextUtils.isEmpty(defaultAddress.getShip_mobile())) {
				defaultMobile.setText(defaultAddress.getShip_mobile());
			}
			if (!TextUtils.isEmpty(defaultAddress.getRegion_name())
					&& !TextUtils.isEmpty(defaultAddress.getShip_address())) {
				if (pageType == 1) {
					// The string resource is concatenated with the address and parsed as HTML, so
					// markup in it or in the address text is rendered.
					defaultUserAddress
							.setText(Html.fromHtml(getResources().getString(
									R.string.address_default)
									+ defaultAddress.getRegion_name()
									+ defaultAddress.getShip_address()));
				} else {
					defaultUserAddress.setText((defaultAddress
							.getRegion_name() + defaultAddress
							.getShip_address()));
				}

			}

			if (!TextUtils.isEmpty(defaultAddress.getShip_idcard())) {
				defaultIdCard.setVisibility(View.VISIBLE);
				defaultIdCard.setText(defaultAddress.getShip_idcard());
			} else {
				defaultIdCard.setVisibility(View.GONE);
			}
		} else {
			defaultAddressHeader.setVisibility(View.GONE);
		}
		if (addressList != null) {
			int size = addressList.size();
			if (size > 0) {
				for (int i = 0; i < addressList.size(); i++) {
					// Stores the list index of the entry matching addressId under "tagint".
					// Example: a match at index 3 stores 3, which onResume later reads as
					// unchecked because it is not 100.
					if (addressList.get(i).getId().equals(addressId)) {
						SharedPreferences spp = getSharedPreferences(
								"is_remain", 0);
						SharedPreferences.Editor edp = spp.edit();
						edp.putInt("tagint", i);
						edp.commit();
					}
				}

			}
		}
		// 加载其他列表
		if (this.addressAdapter == null) {
			this.addressAdapter = new AddressAdapter(this, addressList,
					this.pageType);
			this.addressAdapter.setListener(this);
			this.addressListView.setAdapter(this.addressAdapter);
		} else {
			this.addressAdapter.setAddresses(addressList);
			this.addressAdapter.notifyDataSetChanged();
		}
		// 初始化选中的地址
		try {
			// With no default, the selection comes from the adapter; any exception there is
			// printed and selectedAddress keeps its previous value.
			if (this.defaultAddress == null) {
				selectedAddress = this.addressAdapter.getSelectedAddress();
			} else {
				selectedAddress = this.defaultAddress;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.imgbcak:
			this.finish();
			break;
		case R.id.add_address:
			Intent intentTo = new Intent();
			intentTo.setClass(AddressManagerActivity.this,
					AddAddressActivity.class);
			// Request code 101 with flag 0 opens AddAddressActivity for a new address; the reply
			// is handled in onActivityResult case 101.
			intentTo.putExtra("goodstype", goodsType);
			intentTo.putExtra("flag", 0);
			startActivityForResult(intentTo, 101);
			break;
		case R.id.modify_address:
			editingAddress = defaultAddress;
			SharedPreferences sp = getSharedPreferences("is_remain", MODE_PRIVATE);
			SharedPreferences.Editor edp = sp.edit();
			// Marks the edit as coming from the header (105); onModify writes 106 for list rows.
			edp.putInt("tagadds", 105);
			edp.commit();
			Intent intent = new Intent();
			intent.putExtra("clickaddress", defaultAddress);
			intent.setClass(AddressManagerActivity.this,
					AddAddressActivity.class);

			intent.putExtra("goodstype", goodsType);
			intent.putExtra("flag", 1);
			startActivityForResult(intent, 100);
			break;

		case R.id.delete_address:
			deleteDialog = new MaterialDialog(this).setMessage("是否删除收货地址？")
					.setCanceledOnTouchOutside(true).setPositiveButton("确定", new AddressDeleteClickListener(this))
					.setNegativeButton("取消", new AddressDialogDismissClickListener(this));
			deleteDialog.show();
			break;
		default:
			break;
		}
	}

	// 确认删除列表中的地址
	@Override
	public void onCheck(int position) {
		// The positive button's handler receives the list position; its own code decides what that
		// position is used for.
		deleteDialog = new MaterialDialog(this).setMessage("是否删除收货地址？").setCanceledOnTouchOutside(true)
				.setPositiveButton("确定", new AddressSetDefaultClickListener(this, position)).setNegativeButton("取消", new AddressCancelDialogClickListener(this));
		deleteDialog.show();
	}

	// 设为默认地址
	@Override
	public void onDelete(int position) {
		// Sends a set-default request for the tapped list row; the server reply arrives as message
		// 112.
		showLoading();

		this.pendingOperation = 03;
		pendingAddress = addressList.get(position);
		OperateAddressParam param = new OperateAddressParam();
		if (pendingAddress != null) {
			param.setId(pendingAddress.getId());
			presenter.setDefaultAddress(param);
		}
	}

	// 修改地址
	@Override
	public void onModify(int position) {
		// Guards against a position past the list end, since rows and addressList can drift apart
		// between refreshes.
		if (position < addressList.size()) {
			Intent intent = new Intent();
			editingAddress = addressList.get(position);
			SharedPreferences sp = getSharedPreferences("is_remain", MODE_PRIVATE);
			SharedPreferences.Editor edp = sp.edit();
			edp.putInt("tagadds", 106);
			edp.commit();
			intent.putExtra("clickaddress", addressList.get(position));
			intent.putExtra("flag", 1);

			intent.putExtra("goodstype", goodsType);
			intent.setClass(AddressManagerActivity.this,
					AddAddressActivity.class);
			startActivityForResult(intent, 100);
		}

	}

	@Override
	public void onCheckAddress(int position, UserAddressVo address) {
		selectedAddress = address;
		Intent intent = new Intent();
		// Adds one so the value counts the header view that initViews placed at row 0 of the
		// ListView.
		intent.putExtra("position", position + 1);
		intent.putExtra("userAddressVo", selectedAddress);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	// 回传值
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only replies carrying a "list" extra are processed; a cancelled or empty reply leaves
		// the screen unchanged.
		if (data != null && data.getSerializableExtra("list") != null) {
			List<UserAddressVo> addresslist = (List<UserAddressVo>) data
					.getSerializableExtra("list");
			switch (requestCode) {
			case 100:
				if (addresslist != null && addresslist.size() != 0) {
					for (int i = 0; i < addresslist.size(); i++) {
						// If the edited address is in the returned list, its fresh copy becomes
						// this activity's result for the caller.
						if (editingAddress != null
								&& addresslist.get(i).getId()
										.equals(editingAddress.getId())) {
							Intent intent = new Intent();
							intent.putExtra("userAddressVo",
									(Serializable) addresslist.get(i));
							this.setResult(RESULT_OK, intent);
						}
					}
					addressList = addresslist;
					for (int i = 0; i < addressList.size(); i++) {
						if (addressList.get(i).getStatus().equals("1")) {
							defaultAddress = addressList.get(i);
						}
					}
					if (defaultAddress != null) {
						addressList.remove(defaultAddress);
					}
					refreshView();
				}
				break;
			case 101:
				if (addresslist != null && addresslist.size() != 0) {

					// The last element of the returned list becomes the result address for the
					// caller.
					Intent intent = new Intent();
					intent.putExtra("userAddressVo",
							(Serializable) addresslist
									.get(addresslist.size() - 1));
					this.setResult(RESULT_OK, intent);
					addressList = addresslist;
					int size = addressList.size();
					SharedPreferences sp = getSharedPreferences("is_remain", MODE_PRIVATE);
					SharedPreferences.Editor edp = sp.edit();
					// Stores size minus 2. Example: 5 addresses stores 3, which refreshView and
					// onResume treat as unchecked.
					edp.putInt("tagint", size - 2);
					edp.commit();
					for (int i = 0; i < addressList.size(); i++) {
						if (addressList.get(i).getStatus().equals("1")) {
							defaultAddress = addressList.get(i);
						}
					}
					if (defaultAddress != null) {
						addressList.remove(defaultAddress);
					}
					refreshView();
				}
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		// Re-syncs the checkbox with "tagint" each time the screen returns. initViews in onCreate
		// has already created defaultCheckBox by now.
		SharedPreferences sp = getSharedPreferences("is_remain", MODE_PRIVATE);
		int tag = sp.getInt("tagint", 1000);
		if (tag == 100) {
			defaultCheckBox.setChecked(true);
		} else {
			defaultCheckBox.setChecked(false);
		}

		super.onResume();
	}
}
