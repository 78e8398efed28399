/*
 * Edits the description of one picture: the text from the "str" extra is prefilled, and the submit
 * button returns the text with the picture index as the activity result. Unless the "action" extra
 * is "edit", a CountdownTimer calls onUnlimitedTick every 5000 ms, which writes the current text
 * into the stored draft for the signed-in user.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.CountdownTimer;
import com.syrizo.kkshop.util.SerializableStore;

import java.util.List;

/**
 * 图片说明的界面
 */
public class PicDescribeActivity extends BaseSwipeBackActivity implements CountdownTimer.CountdownListener{

	private TextView titleTextView;
	EditText descriptionEditText;
	private String description;
	private CountdownTimer timer;
	/**
	 * -1 means no picture index; saveDraft then saves the draft without setting any description.
	 */
	private int index=-1;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_edit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("图片说明");
		index = getIntent().getIntExtra("index", -1);
		titleTextView=(TextView) findViewById(R.id.tv_titleedit);
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText("提交");

		description = getIntent().getStringExtra("str");
		descriptionEditText=(EditText) findViewById(R.id.edit_ac);
		if(!TextUtils.isEmpty(description)){
			descriptionEditText.setText(description);
			// The cursor is placed after the prefilled text.
			descriptionEditText.setSelection(description.length());
		}
		findViewById(R.id.tv_comfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button only clears the field; the result is sent by the title button.
				descriptionEditText.setText("");
			}
		});
		titleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				// The result uses the same "str" key as the input extra, plus the index it was
				// given.
				intent.putExtra("str", descriptionEditText.getText().toString());
				intent.putExtra("index",index);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// 非编辑模式下定时保存草稿
		if(getIntent()==null|| TextUtils.isEmpty(getIntent().getStringExtra("action")) || !getIntent().getStringExtra("action").equals("edit"))
			timer = new CountdownTimer(this, -1, 5000);
	}

	@Override
	public void onViewClick(View view) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer exists only outside edit mode, hence the null check; stopping it prevents
		// draft saves after the screen is destroyed.
		if(timer!=null)
			timer.stop();
	}

	@Override
	public void onTick(int second) {

	}

	@Override
	public void onStop2() {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onUnlimitedTick() {
		saveDraft();
	}

	private void saveDraft(){
		// Empty text is never saved, so clearing the field leaves the previous draft as it was.
		if(!TextUtils.isEmpty(descriptionEditText.getText().toString())){
			UserLoginVo vo= KKshopApplication.getAppInstance().getUserLoginVo();
			if (vo != null && !TextUtils.isEmpty(vo.getId())) {
				// Same key PhotoProcessActivityV2 overwrites on back, so both screens share one
				// draft per user.
				ReleaseModel ttAuthModeldraft = (ReleaseModel) SerializableStore.loadObject(this, "temp.DAT" + vo.getId());
				if(ttAuthModeldraft==null)
					ttAuthModeldraft=new ReleaseModel();
				List<Segment> segments =ttAuthModeldraft.getListSegment();
				// A draft with no segments is not written; otherwise the segment at index gets the
				// description, and the draft is stamped with the current time and type 3 before
				// saving.
				if (segments!=null && segments.size()>0) {
					if (index>-1)
						segments.get(index).setDescription(descriptionEditText.getText().toString());
					ttAuthModeldraft.setListSegment(segments);
					ttAuthModeldraft.setTimestamp(System.currentTimeMillis());
					ttAuthModeldraft.setType(3);
					SerializableStore.saveObject(this, "temp.DAT" + vo.getId(), ttAuthModeldraft);
				}
			}
		}
	}
}
