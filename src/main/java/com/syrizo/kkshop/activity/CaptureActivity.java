/*
 * Runs a portrait camera scan screen: once a surface exists, it opens the camera through
 * CameraManager and creates a CaptureActivityHandler, which returns decoded results to
 * handleDecode. A decoded text triggers a beep and vibration. processResult then sends any
 * encrypted part after '?' to ShopApi2 as a store request, and reads the part before '?' as a
 * product link whose last path segment opens GoodsDetailActivity. onPause releases the decode
 * handler, camera driver and beep player, and onResume rebuilds all three, so they exist only
 * while the screen is in front. A 20-second countdown starts in onCreate and is cancelled in
 * onDestroy.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.model.param.StoreIndexParam;
import com.syrizo.kkshop.ui.zxing.camera.CameraManager;
import com.syrizo.kkshop.ui.zxing.decoding.CaptureActivityHandler;
import com.syrizo.kkshop.ui.zxing.decoding.InactivityTimer;
import com.syrizo.kkshop.ui.zxing.view.ViewfinderView;
import com.syrizo.kkshop.util.DesUtil;
import com.syrizo.kkshop.util.ToastUtil;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseSwipeBackActivity implements SurfaceHolder.Callback{

	/**
	 * Assigned only after the camera driver opens in initCamera. It is null between onPause and
	 * the next successful open, and getHandler returns it in either state.
	 */
	CaptureActivityHandler decodeHandler;
	
	private ViewfinderView viewfinder;

	/**
	 * Records whether the SurfaceView's surface currently exists, so onResume can open the camera
	 * right away instead of waiting for surfaceCreated.
	 */
	private boolean hasSurface;
	
	/**
	 * Both are reset to null on every resume and handed unchanged to the CaptureActivityHandler
	 * constructor.
	 */
	private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Set false in onResume when the ringer is not in normal mode; initBeepSound then creates no
	 * player.
	 */
	private boolean playBeep;
	private boolean vibrate;
	CameraManager cameraManager;
	private ShopApi2 presenter;
	private ImageView backImageView;
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_capture;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new ShopApi2(this, decodeHandler);
		initViews();
		// Keeps the display awake for the whole time the scanner is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		// The field initializer has already built the timer by this point; it runs for 20 000 ms
		// with a tick every 1 000 ms.
		timeoutTimer.start();
	}
	

	
	private void initViews() {
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceview);
		viewfinder = 	(ViewfinderView) this.findViewById(R.id.viewfinderview);
		backImageView = (ImageView) this.findViewById(R.id.scan_back_imageview);
		backImageView.setOnClickListener(new CaptureCloseClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置为竖屏 
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// A new CameraManager is built on each resume because onPause closed the previous driver.
		// The viewfinder gets the same instance, so it draws against the camera that is actually
		// open.
		cameraManager = new CameraManager(getApplication());
		viewfinder.setCameraManager(cameraManager);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera opens at once. Otherwise this activity
		// registers as callback and surfaceCreated opens it. The push-buffers type is ignored on
		// newer platform versions.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both disable the beep; vibration is still enabled below.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}
	
	
	@Override
	public void onViewClick(View v) {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The decode loop stops synchronously before the driver is closed, so decoding no longer
		// touches the camera once it is released. Nulling the field lets initCamera build a fresh
		// handler on the next resume.
		if (decodeHandler != null) {
			decodeHandler.quitSynchronously();
			decodeHandler = null;
		}
		cameraManager.closeDriver();
		// Releasing and nulling the player makes initBeepSound create a new one on resume, since
		// it builds a player only when mediaPlayer is null.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if(timeoutTimer!=null){
			timeoutTimer.cancel();
			}
		super.onDestroy();
	}

	/**
	 * If opening the driver throws an IOException or RuntimeException, the method returns without
	 * creating a handler, so no decoding runs and getHandler keeps returning null.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			cameraManager.openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// The null check keeps a second handler from being created if the camera is opened again
		// while one still exists.
		if (decodeHandler == null) {
			decodeHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated since the surface was lost opens the camera; the flag
		// blocks repeat opens.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here; the camera itself is closed in onPause.
		hasSurface = false;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public Handler getHandler() {
		return decodeHandler;
	}


	public void drawViewfinder() {
		viewfinder.drawViewfinder();
		
	}

	/**
	 * Entry point for a successful decode. It resets the inactivity timer, gives audio and
	 * vibration feedback, and then acts on the text.
	 */
	public void handleDecode(com.google.zxing.Result obj, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		processResult(obj,barcode);
	}


	boolean scanned=false;
	private void processResult(com.google.zxing.Result obj, Bitmap barcode) {
		scanned=true;
		String resultString = obj.getText();
		Log.i("Scan","result:"+resultString);
		if(TextUtils.isEmpty(resultString)){
			
		}else if(resultString.contains("?")){
			// Splitting on every '?' with limit -1 keeps trailing empty parts, so "a?" gives ["a",
			// ""]. Only the segment between the first and second '?' is decrypted, and any later
			// segments are dropped.
			String[] result = resultString.split("[?]", -1);//因为?是特殊字符需要转义
			String encodeString = result[1];
			resultString = result[0];
			try {
				// A decryption failure is caught and only printed, and the part before '?' is
				// still handled below.
				String decodeString = DesUtil.decrypt(encodeString,"YOUR_DES_KEY");
				Log.i("Scan","decodeString:"+decodeString);
				// The store id is whatever follows the last '=': "stores_id=42" splits into
				// ["stores_id", "42"] and gives "42".
				if(decodeString.contains("stores_id")){
					String[] strings = decodeString.split("=");
					String store_id = strings[strings.length-1];
					Log.i("Scan","store_id:"+store_id);
					StoreIndexParam param = new StoreIndexParam();
					param.setStore_id(store_id);
					presenter.runScan(param);
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Processing continues with the part before '?' whether or not a store request was sent
		// above.
		Log.i("Scan","goodsString:"+resultString);
		if(TextUtils.isEmpty(resultString)){
			ToastUtil.show(CaptureActivity.this, "扫描失败");
				this.finish();
		}else if(!resultString.contains("m.shop.example")&&!resultString.contains("shop.example")){
			ToastUtil.show(CaptureActivity.this, "扫描失败,请使用优选商城商品二维码进行扫描");
			this.finish();
		}else{
			try{
			// For "a/goods/123.html", start is the '/' before "123" and end is the '.' before
			// "html", so goodsId is "123". If no '.' follows the last '/', substring throws, and
			// the catch shows the failure toast.
			int start = resultString.lastIndexOf("/");
			int end = resultString.lastIndexOf(".");
			String goodsId = resultString.substring(start+1, end);
			Log.i("Scan","goods_id:"+goodsId);
			Intent intent = new Intent(this,GoodsDetailActivity.class);
			intent.putExtra("stock_id", goodsId);
			// On success this activity stays open underneath the detail screen.
			startActivity(intent);
			}catch(Exception e){
				ToastUtil.show(CaptureActivity.this, "扫描失败");
				this.finish();
			}
			}
	}


	/**
	 * 初始化提示音
	 */
	private void initBeepSound() {
		// The player is created once per resume, and only when the beep is enabled. It plays on
		// the music stream, and setVolumeControlStream makes the volume keys adjust that stream
		// while this screen is shown.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			try {
				// The asset descriptor is closed in finally once setDataSource has copied its
				// offset and length. On an IOException the player is released and nulled, so
				// playBeepAndVibrate skips the sound.
				AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
				try {
					mediaPlayer.setDataSource(file.getFileDescriptor(),
							file.getStartOffset(), file.getLength());
				} finally {
					file.close();
				}
				// The beep plays at one tenth of full volume on both channels.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Vibration length in milliseconds for each successful scan.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private void playBeepAndVibrate() {
		// Both conditions are needed: playBeep can be true while the player failed to load and is
		// null.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new PlaybackCompletionListener(this);
	private SurfaceView surfaceView;
	
	/**
	 * Because this field initializer runs before onCreate, the timer already exists when onCreate
	 * starts it: 20 000 ms in total with 1 000 ms ticks.
	 */
	private CountDownTimer timeoutTimer = new QrScanTimeoutTimer(this, 20*1000L, 1000L);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports RESULT_CANCELED to the caller and closes the scanner. Focus and camera keys
		// are consumed so they do not reach default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 拦截对焦键和拍照键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
