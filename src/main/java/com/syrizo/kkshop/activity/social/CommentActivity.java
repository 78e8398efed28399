/*
 * Shows an article's comments in an ExpandableListView with paging, lets the user post a top-level
 * comment or a reply, and hands the first five comments and the total back to the caller as the
 * activity result. Requests go through SocialRequests, and their answers arrive in handleMessage2
 * as codes: 105 page loaded, 106 load failed, 134 more replies for a group, 136 comment posted,
 * 137 send failed, 505 no network. Reply mode lives in commentId, replyPosition and replyPrefix,
 * set by onMore and dropped by sendComment once the "@name " prefix is gone. The emoji panel's
 * open state is a Boolean stored as emojiContainer's tag.
 */
package com.syrizo.kkshop.activity.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.adapter4.CommentExpandAdapter;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.user.Comment;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.ToastUtil;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseSwipeBackActivity implements
		 CommentExpandAdapter.OnReplyListener,
		CommentExpandAdapter.OnMoreListener,
        EmojiconGridFragment.a_2,EmojiconGridFragment.b_2, EmojiconsFragment.b_2{
    private ExpandableListView commentList;
    private TextView titleText;
    private CommentExpandAdapter commentAdapter;
	/**
	 * All loaded top-level comments: replaced on page 1, extended on later pages, and a newly
	 * posted comment is inserted at index 0.
	 */
	ArrayList<Comment> comments = new ArrayList<Comment>();
	private SocialRequests presenter;
    private String articleId;
	XRefreshView refreshView;
	EditText commentInput;
	private ImageView emojiButton;
	FrameLayout emojiContainer;
	private TextView commentCountText;
	/**
	 * Group position of the comment being replied to, sent along with the reply.
	 */
	private  int replyPosition;
	String replyPrefix;
	/**
	 * Reused for every setResult call, so the caller gets the latest list and count.
	 */
	private Intent resultIntent;
	private ArrayList<Comment> previewComments;
	private RelativeLayout emptyView;
	/**
	 * Id of the comment being replied to; empty or null means the next send is a top-level
	 * comment.
	 */
	String commentId;
	private String userName;
	/**
	 * Starts from the server's total in msg.arg1 and is raised by one for each locally posted
	 * comment.
	 */
	private int commentTotal;

	public CommentActivity() {
		// references the hotfix hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_comment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setSkipCleanup(false);
		resultIntent = new Intent();
		commentId = getIntent().getStringExtra("id");
		articleId = getIntent().getStringExtra("articleId");
		userName = getIntent().getStringExtra("name");
        commentList = (ExpandableListView) findViewById(R.id.cartlist);
		emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
		emojiButton = (ImageView) findViewById(R.id.iv_face);
		emojiContainer = (FrameLayout) findViewById(R.id.emojicons);
		// false means the emoji panel is hidden; onBackPressed casts this tag, so it has to be set
		// before any back press.
		emojiContainer.setTag(false);
		emojiButton.setOnClickListener(new CommentEditClickListener(this));
		titleText=(TextView)findViewById(R.id.tv_titleedit);
		commentInput = (EditText) findViewById(R.id.edit_comment);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		showKeyboard(commentInput);
		commentCountText=(TextView)findViewById(R.id.tv_commentnum);
		findViewById(R.id.tv).setVisibility(View.GONE);
		setTitle(getString(R.string.comment));
		titleText.setVisibility(View.GONE);
		commentAdapter = new CommentExpandAdapter(this);
		commentAdapter.setMoreListener(this);
		commentAdapter.setReplyListener(this);
        commentList.setAdapter(commentAdapter);
        for(int i = 0; i < commentAdapter.getGroupCount(); i++)
            commentList.expandGroup(i);
        commentList.setOnGroupClickListener(new CommentGroupClickListener(this) );
        commentList.setOnChildClickListener(new CommentChildClickListener(this) );
		commentInput.setOnClickListener(new CommentCancelClickListener(this));
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
		presenter = new SocialRequests(this, handler);
		showLoading();
		loadFirstPage();
		refreshView = (XRefreshView) findViewById(R.id.custom_view);
		refreshView.setMoveForHorizontal(true);
		refreshView.setPullLoadEnable(true);
		refreshView.setAutoLoadMore(false);
		refreshView.setPullRefreshEnable(true);
		refreshView.setXRefreshViewListener(new CommentRefreshCallback(this));
		showEmojiFragment(false);
        commentList.setOnScrollListener(new CommentScrollListener(this));
		// Opening with an "id" extra starts straight in reply mode for that comment, at group
		// position 0 and using the "name" extra.
		if(!TextUtils.isEmpty(commentId)){
			onMore(0, commentId, userName);
		}
		previewComments = new ArrayList<Comment>();
		findViewById(R.id.tv_send).setOnClickListener(new CommentSendClickListener(this));
	}

	@Override
	public void onViewClick(View v) {

	}
    public void showKeyboard(EditText et) {
        InputMethodManager m = (InputMethodManager) et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }
	private void hideKeyboardForView(View contactInputView) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contactInputView.getWindowToken(), 0);
	}

	/**
	 * Closes the keyboard and sets a zero bottom margin to bring the panel into view; when
	 * isKeyboardActive reports true, the layout change waits 500 ms in EmojiPanelRunnable so the
	 * keyboard can finish hiding first.
	 */
	final void layoutEmojiPanel() {
		closeKeyboard(commentInput);
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emojiContainer
				.getLayoutParams();
		params.setMargins(0, 0, 0, AppUtils2.dpToPx(this, 0.0F));
		if (isKeyboardActive(commentInput)) {
			handler.postDelayed(new EmojiPanelRunnable(this, params), 500L);
		} else {
			emojiContainer.setLayoutParams(params);
			emojiContainer.setTag(true);
		}

	}

	/**
	 * A bottom margin of minus 200 dp pushes the panel off screen; passing true also reopens the
	 * keyboard on the input.
	 */
	void hideEmojiPanel(boolean show) {
		emojiContainer.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emojiContainer
				.getLayoutParams();
		params.setMargins(0, 0, 0, -AppUtils2.dpToPx(this, 200.0F));
		emojiContainer.setLayoutParams(params);
		emojiContainer.setTag(false);
		if (show) {
			openKeyboard(commentInput);
		}
	}


    @Override
    public void handleMessage2(Message msg) {
        // Every message, whatever its code, hides the loading view and calls refreshView.d().
        hideLoading();
		refreshView.d();
        switch (msg.what) {
            case 105:
				hideErrorView();
				// page 1 replaces the list and later pages append; the page size is ten, so a page
				// of 7 turns pull-to-load off while a page of 10 keeps it on.
				if(page==1){
					comments = (ArrayList<Comment>) msg.obj;
					commentAdapter.setComments(comments);
					if(comments.size() < 10){
						refreshView.setPullLoadEnable(false);
					}else{
						refreshView.setPullLoadEnable(true);
					}
				}else{
					List<Comment> models = (List<Comment>) msg.obj;
					comments.addAll(models);
					commentAdapter.addComments(models);
					if(models.size() < 10){
						refreshView.setPullLoadEnable(false);
					}else{
						refreshView.setPullLoadEnable(true);
					}
				}
				commentTotal = msg.arg1;
				commentCountText.setText(getString(R.string.numcomment,msg.arg1));
				commentAdapter.notifyDataSetChanged();
				// Groups are expanded again after each data change so that the replies under every
				// comment stay visible.
				int groupCount = commentAdapter.getGroupCount();
				for(int i = 0; i < groupCount; i++)
					commentList.expandGroup(i);
				// The result carries at most the first five comments; with 12 loaded, items 0 to 4
				// go out as "list" along with commentTotal as "count".
				if(comments.size() >= 5){
					previewComments.clear();
					previewComments.addAll(comments.subList(0,5));
					resultIntent.putExtra("list", previewComments);
					resultIntent.putExtra("count", commentTotal);
					setResult(RESULT_OK, resultIntent);
				}else{
					resultIntent.putExtra("list", comments);
					resultIntent.putExtra("count", commentTotal);
					setResult(RESULT_OK, resultIntent);
				}
				// The empty view is attached only when there are no groups at all.
				if(commentAdapter.getGroupCount()<1){
					commentList.setEmptyView(emptyView);
				}

			break;
            case 106:
				// The error view appears only when nothing is shown yet; a failed later page keeps
				// the existing list.
				if(this.comments == null || comments.size() < 1){
					showErrorView();
				}

				break;
		case 134:
			// arg1 is the group position; its fetched replies are appended to that comment's
			// children, and fewer than ten marks the group as last.
			int position1 = msg.arg1;
			List<Comment> models1 = (List<Comment>) msg.obj;
			comments.get(position1).getComments().addAll(models1);
			if(models1.size() <10){
				comments.get(position1).setIsLast(true);
			}
			commentAdapter.notifyDataSetChanged();
			int groupCount1 = commentAdapter.getGroupCount();
			for(int i = 0; i < groupCount1; i++)
				commentList.expandGroup(i);
			break;
		case 136:
			ToastUtil.show(this,"评论成功");
			int position = msg.arg1;
			// A returned comment goes to the top and raises the total, while the result intent is
			// refreshed even when obj is null.
			if(msg.obj != null){
				commentTotal++;
				Comment model = (Comment)msg.obj;
				commentCountText.setText(getString(R.string.numcomment, commentTotal));
				comments.add(0,model);
				commentAdapter.setComments(comments);
				commentAdapter.notifyDataSetChanged();
			}
			if(comments.size() >= 5){
				previewComments.clear();
				previewComments.addAll(comments.subList(0,5));
				resultIntent.putExtra("list", previewComments);
				resultIntent.putExtra("count", commentTotal);
				setResult(RESULT_OK,resultIntent);
			}else{
				resultIntent.putExtra("list", comments);
				resultIntent.putExtra("count", commentTotal);
				setResult(RESULT_OK, resultIntent);
			}
			break;
		case 137:
			ToastUtil.show(this,"发送失败");
			break;
		case 505:
			ToastUtil.show(this,getString(R.string.no_net_work));
			break;

        }

    }
    /**
     * Current page number: 1 after loadFirstPage, raised by loadNextPage, and read by case 105 to
     * choose between replace and append.
     */
    private int page = 1;
    final void loadFirstPage(){
        page = 1;
        // The empty string asks for the first page; later pages pass the id of the last loaded
        // comment as the cursor.
        presenter.loadComments(articleId,"");
    }
    final void loadNextPage() {
        // With no comments loaded there is no cursor, so nothing is requested and page stays as it
        // is.
        if (this.comments.size() > 0) {
			page++;
			presenter.loadComments(articleId,this.comments.get(this.comments.size()-1).getId());
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadFirstPage();
    }

	private void showEmojiFragment(boolean show) {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.emojicons,
						EmojiconsFragment.a(show))
				.commit();
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.a(commentInput);
	}

	@Override
	public void a(Emojicon emojicon) {
		EmojiconsFragment.a(commentInput, emojicon);
	}

	/**
	 * 打开软键盘
	 *
	 * @param mEditText
	 *            输入框
	 */
	public static void openKeyboard(EditText mEditText) {
		InputMethodManager imm = (InputMethodManager) mEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
	}
	/**
	 * 关闭软键盘
	 *
	 * @param mEditText
	 *            输入框
	 */
	public static void closeKeyboard(EditText mEditText) {
		InputMethodManager imm = (InputMethodManager) mEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
		}
	}
	/**
	 * 软键盘是否是打开状态
	 */
	private boolean isKeyboardActive(EditText mEditText) {
		InputMethodManager imm = (InputMethodManager) mEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.isActive();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open emoji panel without reopening the keyboard; only when the
		// panel is closed does it leave the screen.
		if (((Boolean) emojiContainer.getTag())) {
			hideEmojiPanel(false);
		}else {
			super.onBackPressed();
		}
	}

	void sendComment(String content) {
		// Whitespace-only input is simply cleared and nothing is sent.
		if(TextUtils.isEmpty(content.trim())) {
			commentInput.setText("");
			return;
		}
		if(TextUtils.isEmpty(commentId)){
			// A top-level comment is sent with an empty parent id and position -1.
			presenter.addComment(articleId,content,"", -1);
		}else{
			// If the user has edited away the prefix, reply mode is dropped and the same text is
			// sent again as a top-level comment; the second call ends because commentId is now
			// null.
			if(!content.startsWith(replyPrefix)){
				commentId = null;
				replyPrefix = null;
				sendComment(content);
				return;
			}
			// strip the literal "@name " prefix
			String newContent = content.substring(replyPrefix.length());
			if(TextUtils.isEmpty(newContent.trim())) {
				commentInput.setText("");
				return;
			}
			presenter.addComment(articleId,newContent,commentId, replyPosition);
		}
		// The input is cleared after sending, so the next message, which lacks the prefix, goes
		// out top-level.
		commentInput.setText("");
	}


	@Override
	public void onMore(int position, String commentId, String name) {
		this.commentId = commentId;
		this.replyPosition = position;
		replyPrefix = "@"+name+" ";
		commentInput.setText(replyPrefix);
		commentInput.setSelection(replyPrefix.length());
		openKeyboard(commentInput);

	}

	@Override
	public void onReply(int position, String commentId, String content) {
		presenter.loadComments(articleId,content,commentId,position);
	}
}
