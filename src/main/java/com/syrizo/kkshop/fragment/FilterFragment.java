/*
 * Lets the user either filter a photo or pin up to three text labels on it. Taps on the overlay in
 * tag mode open EditPicTagActivity, and the result adds, edits or deletes a label and collects up
 * to ten distinct tag words. saveBitmap renders the image, writes it on a background task, stores
 * label positions as thumbtacks in the Segment, posts the Segment on EventBus and then finishes,
 * sometimes opening ReleaseStrategyActivity. For new sessions a CountdownTimer's unlimited ticks
 * save a draft on a separate thread. labelViews, tags and segment are shared by the UI thread and
 * that thread, and setData must be called before loadView.
 */
package com.syrizo.kkshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtevo.AnimateLabelView;
import com.obtevo.ImageEditorHelper;
import com.obtevo.MyImageViewDrawableOverlay;
import com.obtevo.model.DrawItem;
import com.obtevo.model.LabelInfo;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.social.EditPicTagActivity;
import com.syrizo.kkshop.activity.social.PhotoProcessActivityV2;
import com.syrizo.kkshop.activity.social.ReleaseStrategyActivity;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.TagPicVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.CountdownTimer;
import com.syrizo.kkshop.util.DateUtils;
import com.syrizo.kkshop.util.FileUtil;
import com.syrizo.kkshop.util.ReleaseHelper;
import com.syrizo.kkshop.util.SerializableStore;
import com.syrizo.kkshop.util.StorageManager;
import com.syrizo.kkshop.util.StringListHolder2;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;

/**
 * 滤镜
 * 
 */
public class FilterFragment extends TuEditFilterFragment implements PhotoProcessActivityV2.ActivityResultListener, CountdownTimer.CountdownListener
{

	/**
	 * Position of this segment, copied into the Segment and the draft; -1 makes a finished save
	 * always open the release screen.
	 */
	private int index;
	/**
	 * Supplied by setData; created empty in loadView or applySegmentPath when still null.
	 */
	Segment segment;
	/**
	 * saveDraft copies this bitmap, so setData must supply it before any draft tick runs.
	 */
	private Bitmap sourceBitmap;
	CountdownTimer timer;
	/**
	 * Hidden placeholder label that marks the last tap point; its x/y seed where addLabel places a
	 * new label.
	 */
	AnimateLabelView labelView;
	private MyImageViewDrawableOverlay drawableOverlay;
	/**
	 * Placed labels, capped at three by addTag and addLabel; a list position is the "index" extra
	 * exchanged with EditPicTagActivity. Writes hold the fragment lock because the synchronized
	 * applySegmentPath reads it from the draft thread.
	 */
	List<AnimateLabelView> labelViews = new ArrayList<AnimateLabelView>();
	ViewGroup imageWrap;
	private ImageView filterIcon;
	private ImageView tagIcon;
	ViewGroup filterBar;
	private TextView filterText;
	private TextView tagText;
	private TextView tagTipsText;
	private RelativeLayout filterLayout;
	private RelativeLayout tagLayout;
	/**
	 * True while the tag panel shows; it also decides whether the overlay accepts touches.
	 */
	boolean tagMode;
	/**
	 * Set while EditPicTagActivity is open so another tap cannot launch a second editor; cleared
	 * in onActivityResult.
	 */
	private boolean tagEditing;
	/**
	 * Distinct, non-empty tag words, at most ten, sent to the release screen.
	 */
	private ArrayList<String> tags = new ArrayList<String>();
	ArrayList<String> tagNames;

	@Override
	protected void loadView(ViewGroup view)
	{
		super.loadView(view);
		// Resets the "isadd" flag at start; onImageSaved sets it back to true once a save
		// completes.
		SharedPreferences preference = getActivity().getSharedPreferences("is_tagadd", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = preference.edit();
		mEditor.putBoolean("isadd", false);
		mEditor.commit();// 提交修改
		bindViews(view);
		bindListeners();
		// Guarded so a reused fragment is not registered twice; onDestroy unregisters it.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}

		if (segment != null && segment.getThumbtacks() != null)
		{
			// Saved thumbtacks are restored through a posted task, which runs after the current
			// message and so after imageWrap is attached.
			imageWrap.post(new ThumbtackLayoutTask(this));
		} else
		{
			if (segment == null)
			{
				segment = new Segment();
			}
			// The draft timer starts unless the intent's action extra equals "edit"; with
			// action="edit" no autosave happens.
			if (getActivity().getIntent() == null || TextUtils.isEmpty(getActivity().getIntent().getStringExtra("action")) || !getActivity().getIntent().getStringExtra("action").equals("edit"))
			{
				timer = new CountdownTimer(this, -1, 5000);
			}
		}
	}

	public void setData(int i, Segment segment, Bitmap bitmap)
	{
		index = i;
		this.segment = segment;
		this.sourceBitmap = bitmap;
	}

	private void bindViews(ViewGroup view)
	{
		tagLayout = (RelativeLayout) view.findViewById(R.id.rl_tag);
		filterLayout = (RelativeLayout) view.findViewById(R.id.rl_filter);
		filterIcon = (ImageView) view.findViewById(R.id.iv_filter);
		tagIcon = (ImageView) view.findViewById(R.id.iv_tag);
		tagText = (TextView) view.findViewById(R.id.tv_tag);
		filterText = (TextView) view.findViewById(R.id.tv_filter);
		tagTipsText = (TextView) view.findViewById(R.id.tv_tagtips);
		view.findViewById(org.lasque.tusdk.R.id.lsq_cancelButton).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				getActivity().finish();
			}
		});
		imageWrap = (ViewGroup) view.findViewById(org.lasque.tusdk.R.id.lsq_imageWrapView);
		filterBar = (ViewGroup) view.findViewById(org.lasque.tusdk.R.id.lsq_filter_bar);
		// The overlay and its wrapper are both sized to a square of screen width and added on top
		// of the SDK's image view.
		View thumbtackView = LayoutInflater.from(getActivity()).inflate(R.layout.view_drawable_overlay, null);

		drawableOverlay = (MyImageViewDrawableOverlay) thumbtackView.findViewById(R.id.drawable_overlay);
		drawableOverlay.setCanTouch(true);
		ViewGroup.LayoutParams _Params1 = new ViewGroup.LayoutParams(KKshopApplication.getAppInstance().getScreenWidth(), KKshopApplication.getAppInstance().getScreenWidth());
		drawableOverlay.setLayoutParams(_Params1);
		thumbtackView.setLayoutParams(_Params1);
		imageWrap.addView(thumbtackView);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(KKshopApplication.getAppInstance().getScreenWidth(), KKshopApplication.getAppInstance().getScreenWidth());
		imageWrap.setLayoutParams(layoutParams);
		labelView = new AnimateLabelView(getActivity());
		labelView.clearLabels();
		ImageEditorHelper.positionLabel(drawableOverlay, imageWrap, labelView, drawableOverlay.getWidth() / 2, drawableOverlay.getWidth() / 2);
		labelView.setVisibility(View.INVISIBLE);
		// The fragment starts in tag mode, matching showTagPanel except that the filter icon is
		// left unchanged.
		filterBar.setVisibility(View.GONE);
		tagTipsText.setVisibility(View.VISIBLE);
		tagText.setTextColor(getResources().getColor(R.color.c823c3a));
		filterText.setTextColor(getResources().getColor(R.color.common_01));
		tagIcon.setImageResource(R.drawable.icon_tag_brown);
		tagMode = true;
	}

	private void bindListeners()
	{
		tagLayout.setOnClickListener(FilterFragmentClickListener.create(FilterFragment.this));
		filterLayout.setOnClickListener(FilterFragmentViewClickListener.create(FilterFragment.this));
		drawableOverlay.setOnDrawableEventListener(touchListener);
		drawableOverlay.setSingleTapListener(FilterFragmentImageTouchListener.create(FilterFragment.this));
	}

	final void showTagPanel(View v)
	{
		tagTipsText.setVisibility(View.VISIBLE);
		filterBar.setVisibility(View.GONE);
		tagText.setTextColor(getResources().getColor(R.color.c823c3a));
		filterText.setTextColor(getResources().getColor(R.color.common_01));
		tagIcon.setImageResource(R.drawable.icon_tag_brown);
		filterIcon.setImageResource(R.drawable.icon_filter_black);
		tagMode = true;
		// Overlay touches follow tagMode, so labels can only be placed or moved while the tag
		// panel is active.
		drawableOverlay.setCanTouch(tagMode);
	}

	void showFilterPanel(View v)
	{
		tagTipsText.setVisibility(View.GONE);
		filterBar.setVisibility(View.VISIBLE);
		tagText.setTextColor(getResources().getColor(R.color.common_01));
		filterText.setTextColor(getResources().getColor(R.color.c823c3a));
		tagIcon.setImageResource(R.drawable.icon_tag);
		filterIcon.setImageResource(R.drawable.icon_filter_brown);
		tagMode = false;
		// Leaving tag mode disables overlay touches so filter gestures do not place labels.
		drawableOverlay.setCanTouch(tagMode);
	}

	final void addTag()
	{
		// Taps are ignored outside tag mode or while an editor is already open.
		if (!tagMode || tagEditing)
			return;
		// Moves the placeholder to the overlay's last motion point so addLabel can read the tap
		// position later.
		labelView.updateLayoutSize((int) drawableOverlay.getmLastMotionScrollX(), (int) drawableOverlay.getmLastMotionScrollY());
		labelView.setVisibility(View.VISIBLE);
		imageWrap.postInvalidate();
		if (labelViews.size() >= 3)
		{
			ToastUtil.show(getActivity(), "\u6700\u591a\u6dfb\u52a0\u4e09\u7ec4\u6807\u7b7e\uff01");
		} else
		{
			Intent i = new Intent(getActivity(), EditPicTagActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			// Request code 8080 is matched in onActivityResult to add, edit or delete a label.
			startActivityForResult(i, 8080);
			tagEditing = true;
		}
	}

	/**
	 * Draws the bitmap into a designHeight square. When the overlay is shorter than designHeight,
	 * a region of overlay width by overlay height is taken from the bitmap and scaled up instead.
	 * If designHeight were 1080 and the overlay were 720 high, scale is 1.5 and a 720×720 region
	 * becomes 1080×1080. Any exception, such as a region larger than the source, only shows a
	 * failure toast.
	 */
	public void saveBitmap(Bitmap bitmap)
	{
		try
		{

			// 生成滤镜图
			Bitmap tempSourceBitmap = Bitmap.createBitmap(AppConfig.designHeight, AppConfig.designHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(tempSourceBitmap);
			RectF target = new RectF(0, 0, AppConfig.designHeight, AppConfig.designHeight);
			canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, AppConfig.designHeight, AppConfig.designHeight, true), null, target, null);

			Bitmap tempBitmap = tempSourceBitmap;
			if (drawableOverlay.getHeight() < AppConfig.designHeight)
			{
				//根据原图缩放比例进行缩放
				float scale = (float) AppConfig.designHeight / drawableOverlay.getHeight();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, drawableOverlay.getWidth(), drawableOverlay.getHeight(), matrix, true);
			}
			// The file write runs off the main thread; onImageSaved continues on the main thread.
			SaveBitmapTask task = new SaveBitmapTask();
			task.execute(new Bitmap[] { tempBitmap });
		} catch (Exception e)
		{

			ToastUtil.show(getActivity().getApplicationContext(), "\u751f\u6210\u56fe\u7247\u5931\u8d25");
			e.printStackTrace();
		}

	}

	/**
	 * Raw AsyncTask: doInBackground returns the saved file name or null, and onPostExecute passes
	 * it to onImageSaved.
	 */
	private class SaveBitmapTask extends AsyncTask
	{
		Bitmap bitmap;

		@Override
		protected Object doInBackground(Object[] params)
		{
			return writeBitmap((Bitmap[]) params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			onImageSaved((String) result);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		/**
		 * The path is the storage folder plus a yyyyMMddHHmmss timestamp. FileUtil's return value
		 * becomes the result, and an exception leaves it null. The bitmap is recycled after
		 * writing.
		 */
		protected String writeBitmap(Bitmap... bitmaps)
		{
			StringBuilder builder = new StringBuilder();
			String nameCache = null;
			try
			{
				bitmap = bitmaps[0];
				String name = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
				builder.append(StorageManager.getInstance().getKkguanPath()).append("/").append(name);
				nameCache = FileUtil.saveBitmap(builder.toString(), false, bitmap);
				bitmap.recycle();
				bitmap = null;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return nameCache;
		}

		/**
		 * "isadd" becomes true even when saving failed, but an empty or null name stops everything
		 * else. With index -1 the release screen always opens. Otherwise it opens only when the
		 * action extra is empty and a user id exists. isFirst=false is added when that user's
		 * draft already holds a strategy. Both branches post the segment and finish the activity.
		 */
		protected void onImageSaved(String name)
		{
			super.onPostExecute(name);
			SharedPreferences preference = getActivity().getSharedPreferences("is_tagadd", Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = preference.edit();
			mEditor.putBoolean("isadd", true);
			mEditor.commit();// 提交修改
			if (!TextUtils.isEmpty(name))
			{
				applySegmentPath(name);
				if (index == -1)
				{
					Intent intent = new Intent(getActivity(), ReleaseStrategyActivity.class);
					intent.putExtra("segment", segment);
					intent.putExtra("tags", tags);
					EventBus.getDefault().post(segment);
					getActivity().finish();
					startActivity(intent);
				} else
				{
					// 没有 action 参数时才打开发布页
					if (getActivity().getIntent() == null || TextUtils.isEmpty(getActivity().getIntent().getStringExtra("action")))
					{
						UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
						if (vo != null && !TextUtils.isEmpty(vo.getId()))
						{
							ReleaseModel model = (ReleaseModel) SerializableStore.loadObject(getActivity(), "temp.DAT" + vo.getId());
							Intent intent = new Intent(getActivity(), ReleaseStrategyActivity.class);
							intent.putExtra("segment", segment);
							intent.putExtra("tags", tags);
							if (model != null && model.getStrategyVo() != null)
							{
								intent.putExtra("isFirst", false);
							}
							startActivity(intent);
						}
					}
					EventBus.getDefault().post(segment);
					getActivity().finish();
				}
			}
		}
	}

	/**
	 * Rebuilds thumbtacks from labelViews on every call, e.g. ratioX 0.5f becomes "0.5". The path
	 * "url" keeps the resource's current file. The method is synchronized because the UI thread
	 * and the draft thread both call it.
	 */
	private synchronized void applySegmentPath(String path)
	{
		if (segment == null)
		{
			segment = new Segment();
		}
		if (segment.getResource() == null)
			segment.setResource(new PicVo());
		List<TagPicVo> thumbtacks = new ArrayList<TagPicVo>();
		for (AnimateLabelView labelView : labelViews)
		{
			TagPicVo vo1 = new TagPicVo();
			LabelInfo labelInfo = labelView.getLabelInfo();
			vo1.setBrand(labelInfo.brand);
			vo1.setCountry(labelInfo.country);
			vo1.setText(labelInfo.text);
			vo1.setX_coordinate(labelInfo.ratioX + "");
			vo1.setY_coordinate(labelInfo.ratioY + "");
			vo1.setStyle(labelView.getCurrStyle());
			thumbtacks.add(vo1);
		}
		segment.setThumbtacks(thumbtacks);
		if (!"url".equals(path))
		{
			segment.getResource().setFile(new File(path));
		}
		segment.setIndex(index);
	}

	/**
	 * Created with the field initialisers, before loadView hands it to the overlay.
	 */
	private MyImageViewDrawableOverlay.DrawableEventListener touchListener = new FilterOverlayListener(this);

	/**
	 * The first label, when the placeholder is still at 0,0, goes near the overlay centre. With
	 * width 1080 that is (530, 540). A style is applied only when greater than zero. At three
	 * labels nothing is added, but the placeholder is still hidden.
	 */
	void addLabel(LabelInfo labelInfo)
	{
		if (labelViews.size() < 3)
		{
			final int getx = labelView.getx();
			final int gety = labelView.gety();
			int curX = getx;
			int curY = gety;
			if (labelViews.size() == 0 && getx == 0 && gety == 0)
			{
				curX = drawableOverlay.getWidth() / 2 - 10;
				curY = drawableOverlay.getWidth() / 2;
			}

			AnimateLabelView _instance = new AnimateLabelView(getActivity());
			if (labelInfo.style > 0)
				_instance.setPendingStyle(labelInfo.style);
			_instance.setLabelInfo(labelInfo);
			ImageEditorHelper.positionLabel(drawableOverlay, imageWrap, _instance, curX, curY);
			synchronized (this)
			{
				labelViews.add(_instance);
			}
			_instance.setOnOuterSideClickListener(new FilterLabelClickListener(this));
		}

		labelView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Removes from tags every name in the event's list: tags [a, b, c] and list [b] leave [a, c].
	 * tagNames is replaced each time and stays empty when the list is null.
	 */
	@Subscribe
	public void onEventMainThread(StringListHolder2 tagPicVos)
	{
		tagNames = new ArrayList<String>();
		if (tagPicVos.getList() != null)
		{
			tagNames.addAll(tagPicVos.getList());
			for (int i = 0; i < tagNames.size(); i++)
			{
				if (tags.contains(tagNames.get(i)))
				{
					tags.remove(tagNames.get(i));
				}
			}
		}
	}

	// 生成标签结束
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result, including a cancel, hides the placeholder and re-enables tapping.
		super.onActivityResult(requestCode, resultCode, data);
		labelView.setVisibility(View.INVISIBLE);
		tagEditing = false;
		if (8080 == requestCode && data != null)
		{
			if (resultCode == Activity.RESULT_OK)
			{ // 处理新增标签的回调
				// The editor returns -1 for a new label, otherwise the position of the label being
				// edited in labelViews.
				int index = data.getIntExtra("index", -1);
				LabelInfo labelInfo = (LabelInfo) data.getSerializableExtra("info");
				if (labelInfo != null)
				{
					if (!TextUtils.isEmpty(labelInfo.brand))
					{
						// Brand, country and text are each added once, in that order, until ten
						// tags exist. With nine tags, a new brand and a new country add only the
						// brand.
						if (tags.size() < 10 && !tags.contains(labelInfo.brand))
						{
							tags.add(labelInfo.brand);
						}
					}
					if (!TextUtils.isEmpty(labelInfo.country))
					{
						if (tags.size() < 10 && !tags.contains(labelInfo.country))
						{
							tags.add(labelInfo.country);
						}
					}
					if (!TextUtils.isEmpty(labelInfo.text))
					{
						if (tags.size() < 10 && !tags.contains(labelInfo.text))
						{
							tags.add(labelInfo.text);
						}
					}
					// A result with all three fields empty means delete; with index below zero
					// there is nothing to remove.
					if (TextUtils.isEmpty(labelInfo.brand) && TextUtils.isEmpty(labelInfo.country) && TextUtils.isEmpty(labelInfo.text))
					{
						// 删除
						if (index >= 0)
						{
							AnimateLabelView _instance = labelViews.get(index);
							drawableOverlay.removeLabelView(_instance);
							imageWrap.removeView(_instance);
							synchronized (this)
							{
								labelViews.remove(index);
							}
						}
					} else
					{
						// A negative index adds a new label; otherwise the existing label's info
						// is replaced under the lock.
						if (index < 0)
						{
							addLabel(labelInfo);
						} else
						{
							synchronized (this)
							{
								labelViews.get(index).setLabelInfo(labelInfo);
							}
						}
					}
				}
			}
		} else if (9090 == requestCode && data != null)
		{
			// 处理文字标签的回调
			String content = data.getStringExtra("PARAM_EDIT_TEXT");
			// A non-empty text result adds a label with fixed brand and country values.
			if (!TextUtils.isEmpty(content))
			{
				new DrawItem(1, content);
				LabelInfo labelInfo = new LabelInfo();
				labelInfo.brand = "title1";
				labelInfo.country = "title2";
				labelInfo.posX = 0.5f;
				labelInfo.posY = 0.5f;
				addLabel(labelInfo);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the autosave timer before unregistering, so no new draft threads start after
		// destruction.
		cancelTimer();
		EventBus.getDefault().unregister(this);
	}

	public void cancelTimer()
	{
		if (timer != null)
			timer.stop();
	}

	/**
	 * Only onUnlimitedTick does work; the other timer callbacks are empty.
	 */
	@Override
	public void onTick(int ticks)
	{

	}

	@Override
	public void onStop2()
	{

	}

	@Override
	public void onFinish()
	{

	}

	// 定时在后台线程保存草稿
	@Override
	public void onUnlimitedTick()
	{
		// Each tick starts its own thread, so a slow save can overlap the next one.
		SaveThread saveThread = new SaveThread(FilterFragment.this);
		saveThread.start();
	}

	/**
	 * Drafts are saved only for a logged-in user, under "temp.DAT" plus the user id. An existing
	 * model is updated, otherwise a new one is made. The copied source bitmap is stored as bytes
	 * with type 2 and the current time. Null or empty bytes skip the save.
	 */
	private void saveDraft()
	{
		// Passing tempDataPath records the labels and sets the segment's file to that path before
		// it is serialised.
		applySegmentPath(AppConfig.tempDataPath);
		UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
		if (vo != null && !TextUtils.isEmpty(vo.getId()))
		{
			ReleaseModel model = (ReleaseModel) SerializableStore.loadObject(getActivity(), "temp.DAT" + vo.getId());
			if (model == null)
			{
				model = new ReleaseModel();
			}
			Bitmap bitmapTemp = sourceBitmap.copy(sourceBitmap.getConfig(), true);
			if (bitmapTemp != null)
			{
				byte[] byteArray = ReleaseHelper.bitmapToBytes(bitmapTemp);
				if (byteArray != null && byteArray.length > 0)
				{
					model.setBitmap(byteArray);
					model.setSegment(segment);
					model.setIndex(index);
					model.setType(2);
					model.setTimestamp(System.currentTimeMillis());
					SerializableStore.saveObject(getActivity(), "temp.DAT" + vo.getId(), model);
				}
			}
		}
	}

	/**
	 * The weak reference lets a pending draft thread skip saving once the fragment has been
	 * collected, rather than keeping it alive.
	 */
	private static class SaveThread extends Thread
	{
		WeakReference<FilterFragment> fragmentRef;

		public SaveThread(FilterFragment fragment)
		{
			this.fragmentRef = new WeakReference<FilterFragment>(fragment);
		}

		@Override
		public void run()
		{
			super.run();
			if (fragmentRef != null && fragmentRef.get() != null)
			{
				fragmentRef.get().saveDraft();
			}
		}
	}
}
