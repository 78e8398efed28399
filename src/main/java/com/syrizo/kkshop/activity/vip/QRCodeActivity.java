/*
 * Shows a screen-wide QR code built from the "qrString" extra and raises the system screen
 * brightness to 255 while the screen is open. onCreate saves the earlier level in
 * originalBrightness. RestoreBrightnessClickListener writes that level back when the layout is
 * tapped, and onDestroy writes it back on every exit.
 */
package com.syrizo.kkshop.activity.vip;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.google.zxing.WriterException;
import com.syrizo.kkshop.activity.BaseActivity;
import com.syrizo.kkshop.util.QRCodeUtils;

public class QRCodeActivity extends BaseActivity{
	private ImageView qrCodeImage;
	/**
	 * Package-private so RestoreBrightnessClickListener can read it.
	 */
	int originalBrightness;
	
	@Override
	public void onViewClick(View v) {
		
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_qrcode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		
		String qrString = getIntent().getStringExtra("qrString");
		showQrCode(qrString);
		
		try {
			// Saves the current level so RestoreBrightnessClickListener and onDestroy can write it
			// back. If the setting is missing, the field stays 0.
			originalBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
        // 255 is the top of the SCREEN_BRIGHTNESS range of 0 to 255, which makes the code easy to
        // scan.
        android.provider.Settings.System.putInt(getContentResolver(),  
        		android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	@Override
	protected void onDestroy() {
		// Writes the saved level back on any exit, which covers leaving without tapping the
		// layout.
		android.provider.Settings.System.putInt(getContentResolver(),
				android.provider.Settings.System.SCREEN_BRIGHTNESS, originalBrightness);
		super.onDestroy();
	}

	private void initViews(){
		qrCodeImage = (ImageView)findViewById(R.id.iv_qrcord);
		TextView desText = (TextView)findViewById(R.id.tv_qrcord);
		TextView finishQRCodeText = (TextView)findViewById(R.id.tv_finishqrcord);
		desText.setText("请将二维码展示给门店工作人员扫描");
		finishQRCodeText.setText("点击隐藏展示二维码");
		findViewById(R.id.ll_qrcord).setOnClickListener(new RestoreBrightnessClickListener(this));
	}
	
	private void showQrCode(String qrString){
		try {
			// Uses the display width for both sides, giving a square bitmap as wide as the screen.
			int width = getWindowManager().getDefaultDisplay().getWidth();
			Bitmap qrCodeBitmap = QRCodeUtils.createQrCodeBitmap(qrString, width, width);
			qrCodeImage.setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
