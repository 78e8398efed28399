/*
 * Holds app-wide state (the login user, user-center data, cart, message list, server key, push
 * alias) in one process-wide instance reached through static accessors. onCreate sets that
 * instance, sets up the shared image loader and registers lifecycle tracking; other code then
 * reads and writes the state through plain getters and setters with no locking. The push alias
 * setter also tells JPush the new alias, and the network receiver pair guards against registering
 * or unregistering twice.
 */
package com.syrizo.kkshop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.syrizo.kkshop.model.KeyVo;
import com.syrizo.kkshop.model.Message.MessageListVo;
import com.syrizo.kkshop.model.user.Cart;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.receiver.NetWorkReceiver;
import com.syrizo.kkshop.util.AppConfig;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.security.interfaces.RSAPublicKey;
import java.util.List;

/**
 * 应用：保存登录用户、购物车、消息、密钥等全局状态
 */
public class KKshopApplication extends Application {

	/**
	 * Set only in onCreate, so the static accessors return null until the application has been
	 * created.
	 */
	private static KKshopApplication instance;

	/** 当前登录用户，未登录时为 null */
	public UserLoginVo currentUser;
	private UserCenterVo userCenterVo;
	private Cart cart;
	private MessageListVo messageListVo;

	/** 服务器公钥 */
	private KeyVo keyVo;
	private RSAPublicKey publicKey;

	/** 登录返回的 token，也是推送的别名 */
	private String pushAlias;
	/** 推送的注册 id */
	String registrationId;

	/** 其他应用在前台时为 true（由 AppLifecycleListener 更新） */
	boolean appInitialized;

	private NetWorkReceiver netWorkReceiver;
	/** 正在分享的页面（ShareActivity） */
	private Activity shareActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the other setup steps, so anything they start can already reach the
		// application through the static accessors.
		instance = this;
		// Stores the version code here, or 0 if the package can't be found.
		AppConfig.baseDensity = getVersionCode();
		// Universal Image Loader throws on displayImage before init, so this runs before any
		// activity can load an image.
		initImageLoader();
		registerActivityLifecycleCallbacks(new AppLifecycleListener(this));
	}

	private void initImageLoader() {
		// Loader threads run at priority 3 (5 minus 2). Only one size per image is kept in memory,
		// disk files are named by MD5, the disk cache is capped at 50 MiB (52,428,800 bytes), and
		// the newest request is served first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * getInstance, getAppInstance and getApp all return the same field.
	 */
	public static KKshopApplication getInstance() {
		return instance;
	}

	public static KKshopApplication getAppInstance() {
		return instance;
	}

	public static KKshopApplication getApp() {
		return instance;
	}

	/**
	 * 热修复补丁的保存路径
	 */
	public static String getHotfixPatchPath(Context context) {
		// Only builds a path such as files/patch.jar in the app's private storage; the file is
		// neither created nor checked.
		return new File(context.getFilesDir(), "patch.jar").getPath();
	}

	public UserLoginVo getUserLoginVo() {
		return currentUser;
	}

	public UserLoginVo getLoginUser() {
		return currentUser;
	}

	public void setUserLoginVo(UserLoginVo userLoginVo) {
		this.currentUser = userLoginVo;
	}

	public UserCenterVo getUserCenterVo() {
		return userCenterVo;
	}

	public void setUserCenterVo(UserCenterVo userCenterVo) {
		this.userCenterVo = userCenterVo;
	}

	public Cart getCart() {
		return cart;
	}

	public void setCart(Cart cart) {
		this.cart = cart;
	}

	public MessageListVo getMessageListVo() {
		return messageListVo;
	}

	public void setMessageListVo(MessageListVo messageListVo) {
		this.messageListVo = messageListVo;
	}

	public KeyVo getKeyVo() {
		return keyVo;
	}

	public void setKeyVo(KeyVo keyVo) {
		this.keyVo = keyVo;
	}

	public RSAPublicKey getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(RSAPublicKey publicKey) {
		this.publicKey = publicKey;
	}

	public String getPushAlias() {
		return pushAlias;
	}

	/**
	 * 保存 token 并设为推送别名；为空时清除推送别名
	 */
	public void setPushAlias(String pushAlias) {
		this.pushAlias = pushAlias;
		if (TextUtils.isEmpty(pushAlias)) {
			// Null and empty tokens both go here, so JPush gets an empty alias through a different
			// callback than a real token does.
			JPushInterface.setAlias(this, "", new JPushAliasCallback(this));
		} else {
			JPushInterface.setAlias(this, pushAlias, new AliasSetCallback(this));
		}
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public void setShareActivity(Activity shareActivity) {
		this.shareActivity = shareActivity;
	}

	/**
	 * 应用是否在后台（其他应用在前台）
	 */
	public boolean isAppInitialized() {
		return appInitialized;
	}

	/**
	 * 本应用的进程不在前台时返回 true
	 */
	boolean isOtherAppOnTop(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// A null process list, or one without this package's process, also counts as not in the
		// foreground.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (context.getPackageName().equals(process.processName)) {
					// Only the process named after the package is checked; any importance other
					// than foreground, for example visible, returns true.
					return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return true;
	}

	/**
	 * 版本号（versionCode），取不到时为 0
	 */
	public int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 注册网络变化的广播接收者
	 */
	public void registerNetReceiver() {
		// The null check makes repeated calls register only one receiver for connectivity
		// broadcasts.
		if (netWorkReceiver == null) {
			netWorkReceiver = new NetWorkReceiver();
			registerReceiver(netWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public void unregisterNetReceiver() {
		if (netWorkReceiver != null) {
			unregisterReceiver(netWorkReceiver);
			// Clearing the field lets a later registerNetReceiver register again, and makes an
			// extra unregister call do nothing.
			netWorkReceiver = null;
		}
	}
}
