/*
 * Lets the user build a list of at most ten short text tags, shown in a horizontal RecyclerView,
 * either by typing them or by matching them against hot tags fetched through SocialRequests.
 * Starting tags come from the "list" or "tag" intent extras, and that same `tags` list is handed
 * to the TagAdapter and edited in place before each notifyDataSetChanged. Hot tags arrive in
 * handleMessage2 as message 105, and each hot tag whose text equals a chosen tag gets the tag-view
 * calls and has its index kept in selectedIndexes. The `modified` flag, set by addTag, deselectTag
 * and onTagClick, decides in onBackPressed whether a confirmation dialog appears before leaving.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter4.TagAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.github.codefalling.recyclerviewswipedismiss.SwipeDismissRecyclerViewTouchListener;
import me.drakeet.materialdialog.MaterialDialog;
import me.gujun.android.taggroup.TagGroup;

public class ChoiceTagActivity extends BaseSwipeBackActivity implements
		TextView.OnEditorActionListener, TagAdapter.OnTagClickListener {
    RecyclerView horizontalList;
	EditText tagInput;
	TagGroup tagGroup;
	/**
	 * Set to true in onBackPressed when no confirmation is needed; super.onBackPressed runs only
	 * while it is true.
	 */
	boolean allowExit = false;// 是否允许退出
	/**
	 * True after any add or remove of a tag; a tag list that has changed triggers the give-up
	 * dialog on back.
	 */
	boolean modified = false;// 是否有修改

	List<String> tags;
	TagAdapter adapter;
	/**
	 * Indexes into tagGroup whose text matched a chosen tag; filled in handleMessage2 and trimmed
	 * in onTagClick.
	 */
	List<Integer> selectedIndexes;
	private TextView  saveButton;
	MaterialDialog dialog;
	ImageView clearButton;
	private TextView  tv_tag;
	private  SocialRequests presenter;
	private ArrayList<String> mlists;
	int pendingIndex = -1;

	public ChoiceTagActivity() {
		// references the hotfix hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_choicetage_layout;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("添加标签");
		modified = false;
		saveButton = (TextView) findViewById(R.id.tv_titleedit);
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		selectedIndexes = new ArrayList<>();
		horizontalList = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
		tagGroup = (TagGroup) findViewById(R.id.tag_group);
		tagInput = (EditText) findViewById(R.id.edit_add);
		clearButton = (ImageView) findViewById(R.id.iv_del);
		clearButton.setOnClickListener(new ClearTagClickListener(this));
		LinearLayoutManager manager= new LinearLayoutManager(ChoiceTagActivity.this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		horizontalList.setLayoutManager(manager);
		tags = new ArrayList<String>();
		// The "list" extra is read first, and a non-null "tag" string-array extra then replaces
		// it; with neither, `tags` stays an empty list.
		if(getIntent().getSerializableExtra("list") != null){
			tags = (List<String>) getIntent().getSerializableExtra("list");
		}
		ArrayList<String> tagmodels = getIntent().getStringArrayListExtra("tag");
		if(tagmodels != null) {
			tags = tagmodels;
		}
		adapter = new TagAdapter(this,tags);
		adapter.setListener(this);
		horizontalList.setAdapter(adapter);

		// Opening with exactly ten tags starts with belowLimit cleared; addTag checks the adapter
		// count itself rather than this flag.
		if(adapter.getItemCount()==10){
			belowLimit = false;
		}
		adapter.notifyDataSetChanged();
		saveButton.setOnClickListener(new ConfirmTagClickListener(this));
		// 分类标签
		tagGroup.setOnTagClickListener(new TagChangeListener(this));
		tagInput.addTextChangedListener(new TagTextWatcher(this));
		findViewById(R.id.tv_comfirm)
				.setOnClickListener(new AddTagClickListener(this));// 添加标签按钮监听
		// Swipe-to-dismiss on the horizontal list hands removals to SwipeRemoveCallback and
		// SwipeDismissListener, both built around this activity.
		SwipeDismissRecyclerViewTouchListener rotationTouchListener1 = new SwipeDismissRecyclerViewTouchListener.Builder(
				horizontalList,
				new SwipeRemoveCallback(this)).a(true).a(new SwipeDismissListener(this)).a();
        horizontalList.setOnTouchListener(rotationTouchListener1);
		tagInput.setOnEditorActionListener(this);
		// The presenter reports back through `handler`, so the getHotTags result is processed
		// later in handleMessage2 as message 105.
		presenter = new SocialRequests(this, handler);
		presenter.getHotTags();
		// The tv_tag hint is visible only while there are no tags.
		if(adapter.getItemCount() < 1){
			tv_tag.setVisibility(View.VISIBLE);
		}else{
			tv_tag.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewClick(View v) {
	}

	boolean belowLimit = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only IME_ACTION_DONE is handled; for any other action, and for text that is too long, true
	 * is returned so the event is consumed, while after an empty-input warning or an add attempt
	 * false lets the editor continue its default handling.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = true;
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			if (TextUtils.isEmpty(tagInput.getText().toString())||TextUtils.isEmpty(tagInput.getText().toString().trim())) {
				ToastUtil.show(this, getString(R.string.please_input_tag));
				handled = false;
			} else {
				// The length check uses the untrimmed text, so " abcdef" (7 characters) is
				// rejected even though the trimmed tag has 6.
				if(tagInput.getText().toString().length()>6){
					ToastUtil.show(this, "标签字数不能超过6个");
				}else {
					// The input is cleared only on a successful add, so duplicate or over-limit
					// text stays in the box.
					if (addTag(tagInput.getText().toString().trim())) {
						tagInput.setText("");
					}
					handled = false;
				}
			}
			break;
		}
		return handled;
	}

	/**
	 * 添加标签
	 */
	boolean addTag(String str) {
		boolean success = false;
		// The scan runs only while fewer than ten tags exist and str is not already chosen; it
		// makes the tag-view calls on every hot tag whose text equals str.
		for(int i = 0; i< tagGroup.getTags().length && adapter.getItemCount()<10 && !adapter.getTags().contains(str); i++){
			if(str.equals(tagGroup.a(i).getText().toString())){
				tagGroup.a(i).a(true, 1);
				tagGroup.a(i).c();
				tagGroup.a(i).invalidate();

			}
		}
		// Ten is the cap: with ten tags already present the toast shows and false is returned
		// without touching `tags`.
		if(adapter.getItemCount()>=10){
			ToastUtil.show(ChoiceTagActivity.this,"最多添加10个标签");
		}else{
			if (adapter.getTags().contains(str)) {
				ToastUtil.show(this, getString(R.string.already_add));
			} else {
				// New tags are appended to the end of the row.
				tags.add(str);
				adapter.notifyDataSetChanged();
				modified = true;
				if(adapter.getItemCount() > 0){
					tv_tag.setVisibility(View.GONE);
				}
				success = true;
			}
		}
		return success;
	}

	@Override
	public void onBackPressed() {
		// The soft keyboard is forced shown and then hidden, so it is gone before the dialog or
		// the exit.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(tagInput, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(tagInput.getWindowToken(), 0);
		// Asking happens only when tags remain and something changed; removing every tag leaves
		// the list empty, so the screen exits without a dialog even though modified is true.
		if (adapter.getTags() != null && adapter.getTags().size() > 0) {
			if (modified) {
				// The dialog is built once and reused on later back presses; its buttons'
				// listeners decide what follows.
				if (dialog == null) {
					dialog = new MaterialDialog(this)
							.setMessage(getString(R.string.give_up_tag))
							.setCanceledOnTouchOutside(true)
							.setPositiveButton("确定", new SaveClickListener(this))
							.setNegativeButton("取消", new CancelClickListener(this));
			    }
				dialog.show();
			} else {
				allowExit = true;
			}
		} else {
			allowExit = true;
		}
		if (allowExit) {
			super.onBackPressed();
		}
	}

	@Override
	public void handleMessage2(Message msg) {
		super.handleMessage2(msg);
		switch (msg.what) {
			// msg.obj holds the hot tag strings; they replace tagGroup's content, and then every
			// chosen tag is compared with every hot tag so matches get the tag-view calls and
			// their index in selectedIndexes.
			case 105:
				mlists = (ArrayList<String>)msg.obj;
				tagGroup.setTags(mlists);
				for(int i=0;i<tags.size();i++){
					for (int j = 0; j < tagGroup.getTags().length; j++){
						if(tags.get(i).equals(tagGroup.a(j).getText().toString())){
							tagGroup.a(j).a(true, 1);
							tagGroup.a(j).c();
							tagGroup.a(j).invalidate();
							selectedIndexes.add(j);
						}
					}
				}
				break;
		}
	}

	/**
	 * position is an index into tagGroup; the entry in `tags` with the same text is removed,
	 * belowLimit is reopened, and if nothing matches `tags` is left as is though modified is still
	 * set.
	 */
	public void deselectTag(int position,int flag) {
		int swipePosition = -1;
		for(int i = 0; i< tags.size(); i++){
			if (tags.get(i).equals(tagGroup.a(position).getText().toString())) {
				tagGroup.a(position).a(false, 1);
				tagGroup.a(position).c();
				tagGroup.a(position).invalidate();
				belowLimit = true;
				swipePosition = i;
			}

		}
		if(swipePosition!=-1) {
			tags.remove(swipePosition);
		}
		if (adapter == null) {
			adapter = new TagAdapter(this,tags);
			adapter.setListener(this);
			horizontalList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		modified = true;

	}

	/**
	 * position is the row index in `tags`; any hot tag with that text gets the tag-view calls and
	 * its index is dropped from selectedIndexes before the row itself is removed.
	 */
	@Override
	public void onTagClick(int position) {
		for(int i = 0; i< tagGroup.getTags().length; i++){
			if(tags.get(position).equals(tagGroup.a(i).getText().toString())){
				tagGroup.a(i).a(false, 1);
				tagGroup.a(i).c();
				tagGroup.a(i).invalidate();
				for (int x=0;x<selectedIndexes.size();x++){
					if(i == selectedIndexes.get(x)){
						selectedIndexes.remove(x);
				   }
				}
			}
		}
		tags.remove(position);
		// Removing the last tag shows the tv_tag hint again.
		if(tags.isEmpty()){
			tv_tag.setVisibility(View.VISIBLE);
		}
		if(adapter == null){
			adapter = new TagAdapter(this,tags);
			adapter.setListener(this);
			horizontalList.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}
		modified = true;

	}
}
