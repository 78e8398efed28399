/*
 * Hosts the shop's five bottom tabs in one activity, swapping fragments in a single container and
 * sending the my and find tabs through a login screen first. On creation it starts a one-shot
 * device location fix, caches the screen size, wires the tab views and, unless already logged in,
 * logs in with saved credentials. Replies from ShopApi2 and ApiClient are read in handleMessage2:
 * a store list is matched against the fix to save the nearest store in the CurrentStoreId
 * preferences, and a successful login sets AppConfig.debugMode, which the rest of the class reads
 * as the logged-in flag. EventBus string events switch tabs from elsewhere, and onResume asks for
 * stores again while the list is empty.
 */
package com.syrizo.kkshop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.fragment.CategoryFragmentl;
import com.syrizo.kkshop.fragment.IndexFragment;
import com.syrizo.kkshop.fragment.MeFragmentV2;
import com.syrizo.kkshop.fragment.ShopingCartFragment;
import com.syrizo.kkshop.fragment.SocialFragment;
import com.syrizo.kkshop.model.LogOutVo;
import com.syrizo.kkshop.model.param.UserParam;
import com.syrizo.kkshop.model.store.StoreDetailVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.crypto.CryptoUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class MainActivity extends BaseSwipeBackActivity {

	private ShopApi2 storeLoader;
	private LocationClient locationClient;
	/**
	 * latitude and longitude stay 0.0 until the first fix, and saveNearestStore treats 0.0/0.0 as
	 * no fix; storeX and storeY only hold scratch values for the distance loop.
	 */
	private double latitude, longitude, storeX, storeY;
	/**
	 * True after a store is taken from the list, false when the default store is saved.
	 */
	private boolean storeSelected;
	private UserParam userParam;
	ApiClient userPresenter;
	LinearLayout indexTipLayout;
	private View controlTipMargin;
	private ImageView indexTipCloseButton;
	/**
	 * Id of the previous click, 0 before any; onViewClick uses it so that, while logged out,
	 * selectedTabId stays on a tab that needs no login.
	 */
	private int lastViewId;
	private ViewStub noticeStub;
	RelativeLayout noticeLayout;

	/**
	 * Tab that onResume restores and highlights; starts at home.
	 */
	private int selectedTabId = R.id.main_activity_home_linearyout_outside;

	/**
	 * Shared with hideAllFragments, which only works on the transaction that showTab has just
	 * begun.
	 */
	private FragmentTransaction transaction;

	private Fragment categoryFragment, homeFragment;
	Fragment meFragment;
	private Fragment cartFragment;
	private Fragment findFragment;

	private LinearLayout homeTabInner, homeTab, categoryTabInner, categoryTab, findTabInner, findTab, vipTabInner, vipTab, myTabInner, myTab;
	private ImageView homeIcon, categoryIcon, findIcon, vipIcon, myIcon;

	// 定位请求回调接口
	private BDLocationListener locationListener = new LocationReceiver();

	/**
	 * 定位SDK监听函数
	 */
	class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored and the client keeps running.
			if (location != null) {
				LatLng locationData = new LatLng(location.getLatitude(), location.getLongitude());
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				AppConfig.defaultLongitude = location.getLatitude();
				AppConfig.defaultLatitude = location.getLongitude();


				// Stopping after the first non-null fix means each start() yields one update;
				// onResume restarts the client while the store list is empty.
				locationClient.stop();
			}
		}
	}

	/**
	 * Stays -1 until a login-gated tab is tapped while logged out; onActivityResult reads it to
	 * reopen that tab.
	 */
	private int pendingLoginTabId = -1;

	/**
	 * 当前打开的页面
	 */
	private String currentPage = "";

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_main2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy.
		KKshopApplication.getInstance().registerNetReceiver();
		// Swipe-back is turned off so the gesture cannot close the main screen.
		getSwipeBackLayout().setEnableGesture(false);

		SDKInitializer.initialize(getApplicationContext());
		// -----------location config ------------
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);// 设置定位模式
		option.setCoorType("");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// The options are applied before start() so the first request already uses GPS and address
		// lookup.
		locationClient.setLocOption(option);
		locationClient.start();

		// Both clients get the inherited handler; handleMessage2 reads their replies by msg.what,
		// the store list as 131 and the login result as 158.
		storeLoader = new ShopApi2(this, handler);
		userPresenter = new ApiClient(this, handler);
		// 直接从本地获取屏幕大小
		if (AppConfig.pageIndex == 0) {
			// pageIndex holds the screen width and pageSize the height; each is filled only while
			// still zero, and this must happen before initViews, which sizes the guide spacer from
			// pageIndex.
			AppConfig.pageIndex = AppUtils.getScreenWidth(this);
		}
		if (AppConfig.pageSize == 0) {
			// 获取可显示的屏幕高度
			AppConfig.pageSize = AppUtils.getScreenHeight(this);
		}

		initViews();
		// 默认进入首页
		homeTab.setSelected(true);
		findTab.setSelected(false);
		myTab.setSelected(false);
		vipTab.setSelected(false);
		categoryTab.setSelected(false);
		homeIcon.setImageResource(R.drawable.home_selected);
		showTab(selectedTabId);

		Intent intent = getIntent();
		// A VIEW intent whose URI has name=shareagentbrand opens the find tab, which still passes
		// the login check in onViewClick.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				String param = uri.getQueryParameter("name");
				if ("shareagentbrand".equals(param)) {
					onViewClick(findTab);
				}
			}
		}

		// Skipped when already logged in.
		if (!AppConfig.debugMode) {
			autoLogin();
		}
	}

	public boolean getStoreSelected() {
		return storeSelected;
	}

	public void setStoreSelected(boolean storeSelected) {
		this.storeSelected = storeSelected;
	}

	/**
	 * Must run before any tab method, since every click, icon and tip handler uses these views.
	 */
	private void initViews() {
		homeTab = (LinearLayout) findViewById(R.id.main_activity_home_linearyout_outside);
		homeTabInner = (LinearLayout) findViewById(R.id.main_activity_home_linearyout_inside);
		categoryTab = (LinearLayout) findViewById(R.id.main_activity_category_linearyout_outside);
		findTab = (LinearLayout) findViewById(R.id.main_activity_find_linearyout_outside);
		vipTab = (LinearLayout) findViewById(R.id.main_activity_vip_linearyout_outside);
		myTab = (LinearLayout) findViewById(R.id.main_activity_my_linearyout_outside);

		indexTipLayout = (LinearLayout) findViewById(R.id.first_index_tip);
		indexTipCloseButton = (ImageView) findViewById(R.id.index_tip_kown);
		// The tip layout itself routes to onViewClick, where its id shows no tab.
		indexTipCloseButton.setOnClickListener(new HideViewClickListener(this));
		indexTipLayout.setOnClickListener(this);
		controlTipMargin = findViewById(R.id.control_tip_mar);
		noticeStub = (ViewStub) findViewById(R.id.vs_notice);

		// 计算首次引导页面的位置
		int controlMaglh = (int) (AppConfig.pageIndex * 0.656);
		// 底部框的高度
		float bottomBoxHeight = getResources().getDimension(R.dimen.index_tip_martop);
		// Sets the guide spacer height to 0.656 of the screen width minus the bottom box
		// dimension; for a width of 1080 and a dimension of 150, (int)(1080 * 0.656) is 708 and
		// 708 - 150 gives 558.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlTipMargin
				.getLayoutParams();
		layoutParams.height = (int) (controlMaglh - bottomBoxHeight);
		controlTipMargin.setLayoutParams(layoutParams);

		categoryTabInner = (LinearLayout) findViewById(R.id.main_activity_category_linearyout_inside);
		findTabInner = (LinearLayout) findViewById(R.id.main_activity_find_linearyout_inside);
		vipTabInner = (LinearLayout) findViewById(R.id.main_activity_vip_linearyout_inside);
		myTabInner = (LinearLayout) findViewById(R.id.main_activity_my_linearyout_inside);

		homeIcon = (ImageView) findViewById(R.id.main_activity_home_imageview);
		categoryIcon = (ImageView) findViewById(R.id.main_activity_category_imageview);
		findIcon = (ImageView) findViewById(R.id.main_activity_find_imageview);
		vipIcon = (ImageView) findViewById(R.id.main_activity_vip_imageview);
		myIcon = (ImageView) findViewById(R.id.main_activity_my_imageview);

		homeTab.setOnClickListener(this);
		categoryTab.setOnClickListener(this);
		findTab.setOnClickListener(this);
		vipTab.setOnClickListener(this);
		myTab.setOnClickListener(this);

	}

	@Override
	public void handleMessage2(Message msg) {
		// Every reply clears the loading indicator first, whatever its what value.
		hideLoading();
		switch (msg.what) {

		case 131:
			// Replaces the shared AppConfig.storeList in place, then picks the nearest store from
			// it.
			List<StoreDetailVo> newResultlistStore = ((List<StoreDetailVo>) msg.obj);
			AppConfig.storeList.clear();
			AppConfig.storeList.addAll(newResultlistStore);
			saveNearestStore(AppConfig.storeList);
			break;

		case 158:
			// loginResults
			UserLoginVo vo = (UserLoginVo) msg.obj;
			// Status "1" means success: the user is kept on the application, debugMode becomes
			// true so gated tabs open directly, and the user object is posted on EventBus to
			// subscribers such as onEventMainThread(UserLoginVo) below. Any other status leaves
			// the user logged out.
			if (vo.getStatus().equals("1")) {
				KKshopApplication.getAppInstance().setUserLoginVo(vo);
				userPresenter.addSwitch();
				AppConfig.debugMode = true;
				EventBus.getDefault().post(vo);
			} else {

				SharedPreferences storeIdPre = getSharedPreferences("CurrentStoreId", Activity.MODE_PRIVATE);
				SharedPreferences.Editor nearestStoreIdEditor = storeIdPre.edit();
				nearestStoreIdEditor.putString("", "");
				nearestStoreIdEditor.commit();
			}
			break;
		}
	}

	/**
	 * Does nothing when the mymap flag is set. Otherwise, with no fix it saves a fixed default
	 * store, with one store it saves that store, and with several it saves the one nearest the
	 * fix; an empty list with a fix saves nothing.
	 */
	public void saveNearestStore(List<StoreDetailVo> storeList) {
		SharedPreferences storeIdPre = getSharedPreferences("CurrentStoreId", Activity.MODE_PRIVATE);
		SharedPreferences.Editor nearestStoreIdEditor = storeIdPre.edit();
		// 判断是否点击了地图选择
		if (storeIdPre.getBoolean("mymap", false) == false) {
			// 若定位失败使用默认店铺
			if (latitude == 0.0 && longitude == 0.0) {
				setStoreSelected(false);
				nearestStoreIdEditor.putString("", "0");// 经度
				nearestStoreIdEditor.putString("", "0");// 纬度
				// The default store is saved with an empty name and storeSelected becomes false.
				nearestStoreIdEditor.putString("current_store_id", "9");
				nearestStoreIdEditor.putString("current_store_name", "");
				nearestStoreIdEditor.commit();

			} else if (!storeList.isEmpty()) {
				// A single store is taken without measuring any distance, and the method returns
				// right after committing.
				if (storeList.size() == 1) {
					setStoreSelected(true);
					nearestStoreIdEditor.putString("", storeList.get(0).getMap_x());// 经度
					nearestStoreIdEditor.putString("", storeList.get(0).getMap_y());// 纬度
					nearestStoreIdEditor.putString("current_store_id", storeList.get(0).getId());
					nearestStoreIdEditor.putString("current_store_name", storeList.get(0).getName());
					AppConfig.currentStore = storeList.get(0);
					// 店铺发生了改变
					if (!storeIdPre.getString("current_store_id", "").equals(storeList.get(0).getId())) {
						nearestStoreIdEditor.putBoolean("is_shopchanged", true);
					} else {
						nearestStoreIdEditor.putBoolean("is_shopchanged", false);
					}
					nearestStoreIdEditor.commit();
					return;
				}
				// minDistance -1 marks that no store has been measured yet; the first store sets
				// it and later ones replace it only when strictly closer, so ties keep the earlier
				// store. With distances 500, 200 and 200 the result is index 1.
				double minDistance = -1;
				int nearestStoreIndex = 0;
				for (int i = 0; i < storeList.size(); i++) {
					// map_y is passed as latitude and map_x as longitude; a value that does not
					// parse throws NumberFormatException (NullPointerException for null) and
					// nothing is committed.
					storeX = Double.parseDouble(storeList.get(i).getMap_x());
					storeY = Double.parseDouble(storeList.get(i).getMap_y());
					double currentDistance = AppUtils2.distanceMeters(latitude, longitude, storeY, storeX);
					if (minDistance != -1) {
						if (currentDistance < minDistance) {
							minDistance = currentDistance;
							nearestStoreIndex = i;

						}
					} else {
						minDistance = currentDistance;
						nearestStoreIndex = i;
					}
				}

				// currentStore is set before the change check, which again reads the previous,
				// uncommitted id.
				AppConfig.currentStore = storeList.get(nearestStoreIndex);
				// 当前的商店不是刚刚选中的商店
				if (!storeIdPre.getString("current_store_id", "").equals(storeList.get(nearestStoreIndex).getId())) {
					nearestStoreIdEditor.putBoolean("is_shopchanged", true);
				} else {
					nearestStoreIdEditor.putBoolean("is_shopchanged", false);
				}

				nearestStoreIdEditor.putString("", storeList.get(nearestStoreIndex).getMap_x());// 经度
				nearestStoreIdEditor.putString("", storeList.get(nearestStoreIndex).getMap_y());// 纬度
				nearestStoreIdEditor.putString("current_store_id", storeList.get(nearestStoreIndex).getId());
				nearestStoreIdEditor.putString("current_store_name", storeList.get(nearestStoreIndex).getName());
				nearestStoreIdEditor.commit();
				setStoreSelected(true);

			}

		}

	}

	/**
	 * Reads the saved phone and password, decrypts the password and logs in through ApiClient; the
	 * result comes back as what 158 in handleMessage2.
	 */
	public void autoLogin() {
		SharedPreferences storeIdPre = getSharedPreferences("CurrentStoreId", Activity.MODE_PRIVATE);
		userParam = new UserParam();

		String userPhone = storeIdPre.getString("user_phone", "");
		String pwd = storeIdPre.getString("", "");
		String plainPwd = CryptoUtil.decrypt("", pwd, 256);
		// A stored value that is present but does not decrypt is treated as plain text: it is
		// encrypted and saved back, and the plain value is used for this login.
		if (!TextUtils.isEmpty(pwd) && TextUtils.isEmpty(plainPwd)) {
			// 未加密的密码，进行加密
			String encryptedPassword = CryptoUtil.encrypt("", pwd, 256);
			SharedPreferences.Editor editor = storeIdPre.edit();
			editor.putString("", encryptedPassword);
			editor.commit();

			userParam.setUser_pwd(pwd);
			userParam.setUser_phone(userPhone);
			userPresenter.login(userParam);
		} else if(!plainPwd.equals("")){
		userParam.setUser_pwd(plainPwd);
		userParam.setUser_phone(userPhone);
		userPresenter.login(userParam);
		}
	}

	/**
	 * Animates the view's alpha from 1.0 to 1.2 over 250 ms and passes the same view to the update
	 * and end listeners.
	 */
	private void playClickAnimation(View target) {
		ObjectAnimator an = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 1.2f).setDuration(250);
		an.start();

		an.addUpdateListener(new ViewScaleUpdateListener(this, target));
		an.addListener(new ViewScaleResetListener(this, target));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 110 is the login screen opened by onViewClick. If login succeeded, the pending
		// tab is reopened through onViewClick: the my tab when that was pending, otherwise the
		// find tab, which includes the initial -1.
		switch (requestCode) {
		case 110:
			if (AppConfig.debugMode) {
				if (pendingLoginTabId == R.id.main_activity_my_linearyout_outside) {
					onViewClick(myTab);
				} else {
					onViewClick(findTab);
				}
			}
			break;
		}
	}

	/**
	 * Begins one transaction, hides every created fragment, clears the image loader's memory
	 * cache, then adds the chosen fragment on first use or shows it again, and commits. An id
	 * matching no case just hides everything. Each case sets currentPage and calls
	 * AppUtils2.trackEvent with a page name.
	 */
	public void showTab(int tabId) {

		transaction = getSupportFragmentManager().beginTransaction();
		hideAllFragments();

		ImageLoader.getInstance().clearMemoryCache();

		switch (tabId) {
		case R.id.main_activity_home_linearyout_outside:
			currentPage = "home";
			if (homeFragment == null) {
				homeFragment = new IndexFragment();
				transaction.add(R.id.fl_content, homeFragment);
			} else {
				transaction.show(homeFragment);
			}

			AppUtils2.trackEvent(this, "home");
			break;

		case R.id.main_activity_category_linearyout_outside:
			currentPage = "category";
			if (categoryFragment == null) {

				categoryFragment = new CategoryFragmentl();
				transaction.add(R.id.fl_content, categoryFragment);

			} else {
				transaction.show(categoryFragment);
			}
			AppUtils2.trackEvent(this, "category");
			break;
		// The vip tab's id opens SocialFragment under the page name find, and the find tab's id
		// below opens the cart.
		case R.id.main_activity_vip_linearyout_outside:
			currentPage = "find";
			if (findFragment == null) {

				findFragment = new SocialFragment();
				transaction.add(R.id.fl_content, findFragment);

			} else {
				transaction.show(findFragment);
			}
			AppUtils2.trackEvent(this, "find");
			break;
		case R.id.main_activity_find_linearyout_outside:
			currentPage = "cart";
			if (cartFragment == null) {
				cartFragment = new ShopingCartFragment();
				transaction.add(R.id.fl_content, cartFragment);
			} else {
				transaction.show(cartFragment);
			}
			AppUtils2.trackEvent(this, "shopcart");
			break;
		case R.id.main_activity_my_linearyout_outside:
			currentPage = "";
			if (meFragment == null) {

				meFragment = new MeFragmentV2();
				transaction.add(R.id.fl_content, meFragment);

			} else {
				transaction.show(meFragment);
			}
			AppUtils2.trackEvent(this, "");
			break;
		}
		// commitAllowingStateLoss lets this run even after state has been saved, for example from
		// onActivityResult, at the cost of the change not being kept if the activity is restored.
		transaction.commitAllowingStateLoss();

	}

	/**
	 * Needs the transaction begun by showTab; fragments not yet created are skipped.
	 */
	public void hideAllFragments() {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (categoryFragment != null) {
			transaction.hide(categoryFragment);
		}
		if (meFragment != null) {
			transaction.hide(meFragment);
		}
		if (cartFragment != null) {
			transaction.hide(cartFragment);
		}
		if (findFragment != null) {
			transaction.hide(findFragment);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// While logged out, the goods count view is hidden and a remembered my tab falls back to
		// home.
		if (!AppConfig.debugMode && findViewById(R.id.me_fragment_goods_count) != null) {
			findViewById(R.id.me_fragment_goods_count).setVisibility(View.INVISIBLE);
		}
		if (!AppConfig.debugMode && selectedTabId == R.id.main_activity_my_linearyout_outside) {
			showTab(R.id.main_activity_home_linearyout_outside);
			selectedTabId = R.id.main_activity_home_linearyout_outside;
		}
		// Icons follow selectedTabId, which can differ from the tab last tapped when that tab
		// needed login.
		updateTabIcons(selectedTabId);
		// With no stores yet, the list is requested again and location restarted; if the list
		// comes back before a fix, saveNearestStore sees 0.0/0.0 and saves the default store.
		if (AppConfig.storeList.size() < 1) {
			storeLoader.getStoresList();
			locationClient.start();
		}
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back is swallowed while the guide or the notice is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// index first tip
			if (indexTipLayout.getVisibility() == View.VISIBLE || noticeStub != null && noticeLayout != null && noticeLayout.getVisibility() == View.VISIBLE) {
				// 引导或公告显示时忽略返回键
			} else {
				// Two presses within 1500 ms exit the process: presses at 10,000 ms and 11,200 ms
				// exit, while 11,600 ms would show the toast again and restart the window.
				// lastBackPressTime starts at 0, so the first press always shows the toast.
				long current = System.currentTimeMillis();
				if (current - lastBackPressTime > 1500) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序...", Toast.LENGTH_SHORT).show();
					lastBackPressTime = current;
				} else {
					System.exit(0);
				}
			}

		} else {
			// Every other key gets the default handling, whose result is returned.
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Inflates the notice only once, since a ViewStub can be inflated a single time and a set
	 * noticeLayout marks it done. The overlay gets a no-op click listener so taps on it are
	 * consumed, and the iv_know button gets its own hide listener.
	 */
	public void showNotice() {
		if (noticeStub != null && noticeLayout == null) {
			noticeStub.inflate();
			noticeLayout = (RelativeLayout) findViewById(R.id.social_notice);
			noticeLayout.setVisibility(View.VISIBLE);
			noticeLayout.setOnClickListener(new NoOpClickListener(this));
			noticeLayout.findViewById(R.id.iv_know).setOnClickListener(new HideSecondaryClickListener(this));
		}
	}

	@Override
	public void onViewClick(View v) {
		// While logged out, selectedTabId never takes the my or find ids: it takes the previous
		// click if that was another id and the current one if it is. When logged in it is the
		// tapped id. For example, logged out, tapping category then my leaves selectedTabId on
		// category, so onResume restores category after the login screen closes.
		int id = v.getId();
		if (!AppConfig.debugMode && lastViewId != R.id.main_activity_my_linearyout_outside && lastViewId != 0) {
			if (lastViewId != R.id.main_activity_find_linearyout_outside)
				selectedTabId = lastViewId;
		}
		if (!AppConfig.debugMode && id != R.id.main_activity_my_linearyout_outside && id != R.id.main_activity_find_linearyout_outside) {
			selectedTabId = (id);
		}
		if (AppConfig.debugMode) {
			selectedTabId = (id);
		}
		lastViewId = id;
		// My and find need login. Logged out, the pending id is saved, the me and cart fragment
		// references are dropped so showTab builds new ones, and the login screen opens as request
		// 110, unless the guide or notice is showing, in which case the method returns before the
		// icons and animation.
		if (id == R.id.main_activity_my_linearyout_outside || id == R.id.main_activity_find_linearyout_outside) {
			if (AppConfig.debugMode) {
				showTab(id);
			} else {
				currentPage = "login";
				pendingLoginTabId = id;
				meFragment = null;
				cartFragment = null;

				if (indexTipLayout.getVisibility() == View.VISIBLE || noticeStub != null && noticeLayout != null && noticeLayout.getVisibility() == View.VISIBLE) {
					return;
				} else {
					Intent intent = new Intent();
					intent.setClass(this, LoginMainActivity.class);
					startActivityForResult(intent, 110);

				}
			}

		} else if (id != R.id.first_index_tip) {
			// The guide overlay's own id shows no tab.
			showTab(id);
		}

		// Also runs when the login screen opens, so the tapped tab stays highlighted meanwhile.
		updateTabIcons(id);

		switch (id) {
		case R.id.main_activity_home_linearyout_outside:
			playClickAnimation(homeTabInner);
			break;
		case R.id.main_activity_category_linearyout_outside:
			playClickAnimation(categoryTabInner);
			break;
		case R.id.main_activity_vip_linearyout_outside:
			playClickAnimation(vipTabInner);
			break;
		case R.id.main_activity_find_linearyout_outside:
			playClickAnimation(findTabInner);
			break;
		case R.id.main_activity_my_linearyout_outside:
			playClickAnimation(myTabInner);
			break;
		}

	}

	/**
	 * Marks exactly one of the five tabs selected and gives it its selected drawable; any other id
	 * changes nothing.
	 */
	private void updateTabIcons(int id) {
		switch (id) {
		case R.id.main_activity_home_linearyout_outside:
			homeTab.setSelected(true);
			categoryTab.setSelected(false);
			findTab.setSelected(false);
			vipTab.setSelected(false);
			myTab.setSelected(false);

			homeIcon.setImageResource(R.drawable.home_select);
			categoryIcon.setImageResource(R.drawable.category);
			findIcon.setImageResource(R.drawable.shopcart_main);
			vipIcon.setImageResource(R.drawable.find);
			myIcon.setImageResource(R.drawable.my);
			break;
		case R.id.main_activity_category_linearyout_outside:
			homeTab.setSelected(false);
			categoryTab.setSelected(true);
			findTab.setSelected(false);
			vipTab.setSelected(false);
			myTab.setSelected(false);

			homeIcon.setImageResource(R.drawable.home);
			categoryIcon.setImageResource(R.drawable.category_select);
			findIcon.setImageResource(R.drawable.shopcart_main);
			vipIcon.setImageResource(R.drawable.find);
			myIcon.setImageResource(R.drawable.my);
			break;
		case R.id.main_activity_vip_linearyout_outside:
			homeTab.setSelected(false);
			categoryTab.setSelected(false);
			findTab.setSelected(false);
			vipTab.setSelected(true);
			myTab.setSelected(false);

			homeIcon.setImageResource(R.drawable.home);
			categoryIcon.setImageResource(R.drawable.category);
			findIcon.setImageResource(R.drawable.shopcart_main);
			vipIcon.setImageResource(R.drawable.find_select);
			myIcon.setImageResource(R.drawable.my);
			break;
		case R.id.main_activity_find_linearyout_outside:
			homeTab.setSelected(false);
			categoryTab.setSelected(false);
			findTab.setSelected(true);
			vipTab.setSelected(false);
			myTab.setSelected(false);

			homeIcon.setImageResource(R.drawable.home);
			categoryIcon.setImageResource(R.drawable.category);
			findIcon.setImageResource(R.drawable.shopcart_main_select);
			vipIcon.setImageResource(R.drawable.find);
			myIcon.setImageResource(R.drawable.my);
			break;
		case R.id.main_activity_my_linearyout_outside:
			homeTab.setSelected(false);
			categoryTab.setSelected(false);
			findTab.setSelected(false);
			vipTab.setSelected(false);
			myTab.setSelected(true);

			homeIcon.setImageResource(R.drawable.home);
			categoryIcon.setImageResource(R.drawable.category);
			findIcon.setImageResource(R.drawable.shopcart_main);
			vipIcon.setImageResource(R.drawable.find);
			myIcon.setImageResource(R.drawable.my_select);

			break;
		}
	}

	/**
	 * 0 until the first back press; read and updated by onKeyDown.
	 */
	private long lastBackPressTime = 0;


	/**
	 * 事件接收器，退出登录的时候会触发此方法
	 *
	 * @param ev
	 */
	@Subscribe
	public void onEventMainThread(LogOutVo ev) {
		// 延时执行
		homeIcon.postDelayed(new LogoutRunnable(this), 300);
	}

	/**
	 * 事件接收器，根据收到的指令切换页面或自动登录
	 *
	 * @param ev
	 */
	@Subscribe
	@Override
	public void onEventMainThread(String ev) {
		// Event strings map to tab clicks and pass the same login checks. gotocate1 and gotocate0
		// set categoryTabIndex before opening the category tab, autoLogin repeats the
		// saved-credential login, and unknown strings are ignored.
		switch (ev) {
		case "gotofind":
			onViewClick(vipTab);
			break;
		case "BackToHome":
		case "gotoindex":
			onViewClick(homeTab);
			break;
		case "gotocate":
			onViewClick(categoryTab);
			break;
		case "gotocate1":
			categoryTabIndex = 1;
			onViewClick(categoryTab);
			break;
		case "gotocate0":
			categoryTabIndex = 0;
			onViewClick(categoryTab);
			break;
		case "gotome":
			onViewClick(myTab);
			break;
		case "autoLogin":
			autoLogin();
			break;
		}
	}


	/**
	 * Set by the gotocate events and exposed through the getter and setter below; 0 by default.
	 */
	private int categoryTabIndex = 0;

	public int getCategoryTabIndex() {
		return categoryTabIndex;
	}

	public void setCategoryTabIndex(int i) {
		categoryTabIndex = i;
	}
	

	/**
	 * 登录成功事件
	 *
	 * @param ev
	 */
	@Subscribe
	public void onEventMainThread(UserLoginVo ev) {
		// 检测个人信息是否完善
		AppUtils2.checkUserProfileCompleted(this);
	}

	/**
	 * Returns home, category, find or cart for those tabs, an empty string for the my tab and at
	 * start, and login while a gated tab waits on the login screen.
	 */
	public String getCurrentPage() {
		return currentPage;
	}

	@Override
	protected void onDestroy() {
		// Unregisters the network receiver taken in onCreate, and this activity from EventBus.
		super.onDestroy();
		KKshopApplication.getInstance().unregisterNetReceiver();
		EventBus.getDefault().unregister(this);
	}

}
