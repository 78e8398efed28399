/*
 * Lets the user edit three labels for one picture (brand, country of origin and a feature tag),
 * prefilled from a LabelInfo passed in the "info" extra. A text watcher on each field strips line
 * breaks and, once the text passes its character limit, clips it by display width in clipToLimit.
 * Tapping a field runs a delayed focus and soft-keyboard sequence the first time only. The done
 * button builds a de-duplicated tag list, posts it on the default EventBus, and returns the
 * updated LabelInfo together with the picture index as the activity result.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obtevo.model.LabelInfo;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.util.StringListHolder;
import com.syrizo.kkshop.util.StringListHolder2;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 选择特征界面
 */
public class EditPicTagActivity extends BaseSwipeBackActivity {
	private ImageView brandDelView, nationDelView, tagDelView;
	/**
	 * Starts true and is set false by the first requestInputFocus; nothing here sets it back, so
	 * later taps on a field skip the focus sequence.
	 */
	private boolean inputEnabled = true;
	private ArrayList<String> tags;// 传递给下一页的标签
	/**
	 * Character counts that trigger clipping; the clip itself uses the 12-unit width in
	 * clipToLimit, so 7 plain letters pass the check but are kept whole.
	 */
	private int brandLimit = 6;
	private int nationLimit = 6;
	private int tagLimit = 6;
	private SocialRequests presenter;
	/**
	 * Position of the picture being labelled, -1 when the caller sent no index; it is handed back
	 * unchanged in the result.
	 */
	private int index;// 图片对应的位子
	private LabelInfo tagInfo;
	EditText brandEditText,  nationEditText, tagEditText;// 品牌原产国特征
	private InputMethodManager inputMethodManager;
	/**
	 * Decides whether back asks for confirmation; onCreate sets it false.
	 */
	boolean edited;
	Dialog dialog;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_edit_pictag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built with the base class handler, so replies from the presenter arrive through that
		// handler.
		presenter=new SocialRequests(this,handler);
		setSkipCleanup(false);
		// Default label object, so the done button can fill it in even when no "info" extra was
		// sent.
		tagInfo = new LabelInfo();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		edited = false;
	}

	private void initViews() {
		brandEditText = (EditText) findViewById(R.id.tv_brand);
		nationEditText = (EditText) findViewById(R.id.tv_nation);
		tagEditText = (EditText) findViewById(R.id.tv_tage);
		brandDelView = (ImageView) findViewById(R.id.iv_brand_del);
		nationDelView = (ImageView) findViewById(R.id.iv_nation_del);
		tagDelView = (ImageView) findViewById(R.id.iv_tage_del);
		brandDelView.setOnClickListener(this);
		nationDelView.setOnClickListener(this);
		tagDelView.setOnClickListener(this);
		brandEditText.setOnClickListener(this);
		nationEditText.setOnClickListener(this);
		tagEditText.setOnClickListener(this);

		brandEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Replacing the text fires afterTextChanged again; the second pass finds no line
				// breaks and only then reaches the length branch. For example "ab\ncd" becomes
				// "abcd" first, and its length is checked on the next call.
				String content = s.toString().replaceAll("\n", "").replace("\r", "");
				if (content != null && !content.equals(s.toString())) {
					s.replace(0, s.length(), content);
				} else if (content.length() > brandLimit) {
					content = clipToLimit(content);
					// Writes back only when clipping changed the text, so the replace does not
					// start an endless watcher loop.
					if (!TextUtils.isEmpty(content) && !content.equals(s.toString())) {
						s.replace(0, s.length(), content);
					}
				}
			}
		});
		nationEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString().replaceAll("\n", "").replace("\r", "");
				if (content != null && !content.equals(s.toString())) {
					s.replace(0, s.length(), content);
				} else if (content.length() > nationLimit) {
					content = clipToLimit(content);
					if (!TextUtils.isEmpty(content) && !content.equals(s.toString())) {
						s.replace(0, s.length(), content);
					}
				}
			}
		});
		
		tagEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString().replaceAll("\n", "").replace("\r", "");
				if (content != null && !content.equals(s.toString())) {
					s.replace(0, s.length(), content);
				} else if (content.length() > tagLimit) {
					content = clipToLimit(content);
					if (!TextUtils.isEmpty(content) && !content.equals(s.toString())) {
						s.replace(0, s.length(), content);
					}
				}
			}
		});

		findViewById(R.id.tv_titleedit).setOnClickListener(this);
		// Read before the prefill so the index is kept even when "info" is absent.
		index = getIntent().getIntExtra("index", -1);
		ArrayList<String> list = new ArrayList<String>();
		// 获取初始标签数据
		if (getIntent().getSerializableExtra("info") != null) {
			tagInfo = (LabelInfo) getIntent().getSerializableExtra("info");
			if (tagInfo != null) {
				brandEditText.setText(tagInfo.brand);
				nationEditText.setText(tagInfo.country);
				tagEditText.setText(tagInfo.text);
				if (!TextUtils.isEmpty(tagInfo.brand))
					list.add(tagInfo.brand);
				if (!TextUtils.isEmpty(tagInfo.country))
					list.add(tagInfo.country);
				if (!TextUtils.isEmpty(tagInfo.text))
					list.add(tagInfo.text);
				// The list is always non-null here, so the non-empty values are posted in brand,
				// country, text order whenever "info" held a LabelInfo.
				if (list != null) {
					EventBus.getDefault().post(new StringListHolder2(list));
				}
			}
		}
	}

	/**
	 * 超过12个长度单位(中文字算两个)时截断并提示
	 */
	private String clipToLimit(String content) {
		// A character whose UTF-8 form takes 3 bytes counts 2 units, any other counts 1. Example:
		// "中文abcdefghi" reaches 13 units at index 10, so the toast shows and "中文abcdefgh" (10
		// characters) is returned.
		int length = content.length();
		int num = 0;// 限制数(中文字算两个)
		for (int i = 0; i < length; i++) {
			String c = content.substring(i, i + 1);
			try {
				if (c.getBytes("utf-8").length == 3) {// 中文字
					num += 2;
				} else {
					num++;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (num > 12) {// 一样以6个算
				Toast.makeText(EditPicTagActivity.this, "最多输入6个字", Toast.LENGTH_LONG).show();
				return content = content.substring(0, i);
			}
		}
		return content;
	}

	public void requestInputFocus(final EditText editText) {
		// Cleared first so repeated taps during the 700 ms delay do not queue more focus runs.
		inputEnabled = false;
		tagEditText.setFocusable(true);//获得焦点
        tagEditText.setFocusableInTouchMode(true);//触屏获得焦点
        tagEditText.requestFocus();//请求焦点 
        tagEditText.requestFocusFromTouch();
        // The keyboard is toggled at once, then shown for the tapped field after 700 ms, when
        // focusEditTexts moves focus there.
        inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS); 
        tagEditText.postDelayed(new Runnable() {        
            @Override
            public void run() {
            	inputMethodManager.showSoftInput(editText, 0);
              	focusEditTexts(editText);
              }
            }, 700); 
	}

	public void focusEditTexts(EditText editText) {
		// Focus is requested on all three fields in turn; each request takes focus from the one
		// before, so the field passed in ends with focus, and all three are left focusable in
		// touch mode.
		brandEditText.setFocusable(true);
		brandEditText.setFocusableInTouchMode(true);
		brandEditText.requestFocus();
		brandEditText.requestFocusFromTouch();
		nationEditText.setFocusable(true);
		nationEditText.setFocusableInTouchMode(true);
		nationEditText.requestFocus();
		nationEditText.requestFocusFromTouch();
		tagEditText.setFocusable(true);
		tagEditText.setFocusableInTouchMode(true);
		tagEditText.requestFocus();
		tagEditText.requestFocusFromTouch();
		tagEditText.setCursorVisible(true);
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.requestFocusFromTouch();
	}

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
		// tagInfo keeps the raw field text. tags drops empty values and repeats, keeping brand,
		// country, text order; for example brand "A", country "A" and an empty text give
		// ["A"].
		case R.id.tv_titleedit:// 完成
			tagInfo.brand = brandEditText.getText().toString();
			tagInfo.country = nationEditText.getText().toString();
			tagInfo.text = tagEditText.getText().toString();
			tags = new ArrayList<String>();
			if (!TextUtils.isEmpty(brandEditText.getText().toString())
					&& !tags.contains(brandEditText.getText().toString())) {
				tags.add(brandEditText.getText().toString());
			}
			if (!TextUtils.isEmpty(nationEditText.getText().toString())
					&& !tags.contains(nationEditText.getText().toString())) {
				tags.add(nationEditText.getText().toString());
			}
			if (!TextUtils.isEmpty(tagEditText.getText().toString())
					&& !tags.contains(tagEditText.getText().toString())) {
				tags.add(tagEditText.getText().toString());
			}
			if (tags != null) {
				EventBus.getDefault().post(new StringListHolder(tags));
			}
			// The result carries the edited LabelInfo and the same index so the caller can match
			// it to its picture; the tag list was already posted before finish.
			Intent intent = new Intent();
			intent.putExtra("info", tagInfo);
			intent.putExtra("index", index);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_brand:
			if (inputEnabled) {
				requestInputFocus(brandEditText);
			}
			break;
		case R.id.iv_brand_del:
			// Clearing fires the watcher with empty text, which changes nothing further.
			brandEditText.setText("");
			break;
		case R.id.tv_nation:
			if (inputEnabled) {
				requestInputFocus(nationEditText);
			}
			break;
		case R.id.iv_nation_del:
			nationEditText.setText("");
			break;
		case R.id.tv_tage:
			if (inputEnabled) {
				requestInputFocus(tagEditText);
			}
			break;
		case R.id.iv_tage_del:
			tagEditText.setText("");
			break;
		}
	};

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onBackPressed() {
		// The confirmation dialog is built once and reused; OK calls the superclass back handling
		// directly, so it does not re-enter this check, and cancel leaves the screen open.
		if (edited) {
			if (dialog == null) {
				dialog = new AppDialog(EditPicTagActivity.this, getString(R.string.give_up_pic_tag),new AppDialog.ActionListener() {
							@Override
							public void onOk() {
								EditPicTagActivity.super.onBackPressed();
							}

							@Override
							public void onCancel() {
							}
						}, "", "");
			}
			dialog.show();
		} else {
			super.onBackPressed();
		}
	}

}
