/*
 * Handles the send action of the evaluation comment editor: empty text shows a toast, otherwise an
 * authentication dialog or a direct submit follows, chosen by AppConfig.debugMode.
 */
package com.syrizo.kkshop;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.ToastUtil;

/**
 * 商品评价编辑器监听
 * 
 */
class EvaluateEditorListener implements TextView.OnEditorActionListener {
	/** 固定持有 */
	final GoodsEvaluateActivity activity;

	/**
	 * 构造
	 * 
	 * @param activity
	 *            固定持有
	 */
	EvaluateEditorListener(final GoodsEvaluateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId,
			final KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			if ("".equals(activity.commentEdit.getText().toString())) {
				ToastUtil.show(activity, "");
			} else {
				// With debugMode off, submission goes through showAuthenticateDialog rather than
				// submitEvaluate.
				if(!AppConfig.debugMode){
					activity.showAuthenticateDialog(99);
				}else{
					activity.submitEvaluate();
				}
				
			}
			// Only the send action is consumed; other actions return false so the editor keeps its
			// default handling.
			handled = true;
		}
		return handled;
	}

}
