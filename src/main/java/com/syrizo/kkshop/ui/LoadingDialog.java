/*
 * Builds a centred loading dialog whose icon spins with R.anim.tip under a linear interpolator, so
 * the rotation speed is constant. show() restarts the spin each time, and stopAnimation() halts
 * it.
 */
package com.syrizo.kkshop.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;

public class LoadingDialog extends Dialog {

	private Context context = null;
	private ImageView loadingIcon;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * loading对话框
	 */
	public LoadingDialog(Context context, String strMessage) {
		// The context must be an Activity, since it is cast for setOwnerActivity.
		this(context, R.style.CustomProgressDialog);

		setOwnerActivity((Activity) context);
		setContentView(R.layout.loading_dialog_layout);
		getWindow().getAttributes().gravity = Gravity.CENTER;

		setCanceledOnTouchOutside(false);

		loadingIcon = (ImageView) findViewById(R.id.infoOperating);
		Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.tip);
		LinearInterpolator lir = new LinearInterpolator();
		loadingAnimation.setInterpolator(lir);
		if (loadingAnimation != null) {
			loadingIcon.startAnimation(loadingAnimation);
		}
	}
	
	@Override
	public void show() {
		super.show();
		// After stopAnimation() the icon holds no animation, so a fresh one is loaded with the
		// application context before restarting.
		Animation loadingAnimation = loadingIcon.getAnimation();
		if (loadingAnimation == null) {
			loadingAnimation = AnimationUtils.loadAnimation(KKshopApplication.getInstance(), R.anim.tip);
			LinearInterpolator lir = new LinearInterpolator();
			loadingAnimation.setInterpolator(lir);
		}
		loadingIcon.startAnimation(loadingAnimation);
	}

	public void stopAnimation() {
		// loadingIcon is assigned only by the message constructor, so dialogs built with the theme
		// constructor skip this.
		if (loadingIcon != null) {
			loadingIcon.clearAnimation();
		}
	}
}
