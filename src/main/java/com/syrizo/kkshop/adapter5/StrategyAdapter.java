/*
 * Lays out strategy summaries two per row, with the left cell at index row * 2 and the right at
 * row * 2 + 1. Each cell's image, title, like count and comment count are wired to small click
 * listeners that read and change this adapter's fields. In mode 0, taps report likes and comments
 * to an action listener or open a detail screen; in mode 1, a tap on a cell toggles its summary
 * index in selectedPositions. Edit mode shows delete icons, and selected cells get a marker that
 * pulses in scale when newly selected or when all are selected.
 */
package com.syrizo.kkshop.adapter5;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class StrategyAdapter extends BaseAdapter {
	Context context;
	private boolean editMode;
	public OnItemSelectListener selectListener;
	/**
	 * Set by setAllSelected and cleared by cell taps; while it is true, every selected marker
	 * pulses on bind.
	 */
	boolean allSelected;
	/**
	 * Summary index of the cell tapped last, or -1 for none; when allSelected is false, only that
	 * marker pulses.
	 */
	int lastSelectedIndex=-1;
	private List<StrategySummary> summaries = new ArrayList<>();
	int mode = 0; // 模式 0-显示 1-选择;
	private int pageIndex = -1;

	public interface OnItemSelectListener {
		void onSelect(StrategySummary articleBean, int position);
	}

	public interface OnActionListener {
		void onLike(int position, String id);

		void onComment(String id);
	}

	/**
	 * Mode 0 keeps the caller's list itself, so the caller's later changes show after a refresh,
	 * while mode 1 copies it so selection work runs on a private list. Any other mode leaves the
	 * list empty.
	 */
	public StrategyAdapter(Context context, List<StrategySummary> summaries,
			int mode, int pageIndex) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		if (mode == 0) {
			this.summaries = summaries;
		} else if (mode == 1) {
			this.summaries.addAll(summaries);
		}
		this.mode = mode;
		this.pageIndex = pageIndex;
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisc(true)
				.resetViewBeforeLoading(false).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.delayBeforeLoading(100).build();
	}

	@Override
	public int getCount() {
		// Two summaries share a row, so an odd count rounds up: 5 summaries give 3 rows, and the
		// last row has only a left cell.
		if (summaries != null && summaries.size() % 2 == 0) {
			return summaries.size() / 2;
		} else if (summaries != null && summaries.size() % 2 == 1) {
			return (summaries.size() + 1) / 2;
		} else if (summaries != null) {
			return summaries.size();
		}
		return 0;
	}

	/**
	 * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged.
	 */
	public void setSummaries(List<StrategySummary> summaries) {
		this.summaries = summaries;
	}

	public List getSummaries() {
		return summaries;
	}

	@Override
	public Object getItem(int i) {
		return summaries.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StrategyViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new StrategyViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.me_fragment_listview_right_item, null);
			viewHolder.coverLeft = (RatioImageView) convertView
					.findViewById(R.id.strategy_second_item_imageview);
			viewHolder.titleLeft = (TextView) convertView
					.findViewById(R.id.strategy_second_item_name);

			viewHolder.commentLeft = (TextView) convertView
					.findViewById(R.id.strategy_second_item_comment);
			viewHolder.likeLeft = (TextView) convertView
					.findViewById(R.id.strategy_second_item_like);
			viewHolder.leftLayout = (FrameLayout) convertView
					.findViewById(R.id.me_fragment_left_framelayout);
			viewHolder.rightLayout = (FrameLayout) convertView
					.findViewById(R.id.me_fragment_right_framelayout);
			viewHolder.deleteIcon1 = (ImageView) convertView
					.findViewById(R.id.strategy_second_item__delete_icon1);
			viewHolder.deleteIcon2 = (ImageView) convertView
					.findViewById(R.id.strategy_second_item__delete_icon2);
			viewHolder.deleteIcon3 = (ImageView) convertView
					.findViewById(R.id.strategy_second_item__delete_icon3);
			viewHolder.deleteIcon4 = (ImageView) convertView
					.findViewById(R.id.strategy_second_item__delete_icon4);
			viewHolder.coverRight = (RatioImageView) convertView
					.findViewById(R.id.strategy_second_item_imageview2);
			viewHolder.titleRight = (TextView) convertView
					.findViewById(R.id.strategy_second_item_name2);
			viewHolder.commentRight = (TextView) convertView
					.findViewById(R.id.strategy_second_item_comment2);
			viewHolder.likeRight = (TextView) convertView
					.findViewById(R.id.strategy_second_item_like2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StrategyViewHolder) convertView.getTag();
		}
		// Delete icons 1 and 2 follow editMode on every bind, because recycled views keep their
		// last visibility.
		if (editMode) {
			viewHolder.deleteIcon1.setVisibility(View.VISIBLE);
			viewHolder.deleteIcon2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.deleteIcon1.setVisibility(View.INVISIBLE);
			viewHolder.deleteIcon2.setVisibility(View.INVISIBLE);
		}
		// For any row below getCount this index exists; for example, row 2 of 5 summaries reads
		// index 4.
		if (position * 2 < summaries.size()) {
			StrategySummary summary = summaries.get(position * 2);
			AppUtils2.displayImageWithOptions(summary.getCover_img(), viewHolder.coverLeft, imageOptions);
			viewHolder.likeLeft.setText(summary.getLike_count() + "");
			viewHolder.commentLeft.setText(summary.getComment_count() + "");
			if (summary.islike()) {
				viewHolder.likeLeft.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(
								R.drawable.country_like_highlight), null, null,
						null);
			} else {
				viewHolder.likeLeft.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(
								R.drawable.country_like_normal), null, null,
						null);
			}
			viewHolder.titleLeft.setText(summary.getTitle());
			// New listeners are made on every bind so that a recycled view acts on the summary it
			// now shows.
			viewHolder.leftLayout
					.setOnClickListener(new LeftItemClickListener2(this, summary,
							position));
			viewHolder.likeLeft.setOnClickListener(new LeftLikeClickListener2(
					this, position, summary));
			viewHolder.commentLeft
					.setOnClickListener(new LeftCommentClickListener2(this, summary,
							position));
		}
		// The right cell exists only when the list has an entry at row * 2 + 1. For 5 summaries,
		// row 2 would need index 5, so its right cell is made INVISIBLE and keeps its space in the
		// layout.
		if (position * 2 + 1 < summaries.size()) {
			viewHolder.rightLayout.setVisibility(View.VISIBLE);
			StrategySummary summary = summaries.get(position * 2 + 1);
			AppUtils2.displayImageWithOptions(summary.getCover_img(), viewHolder.coverRight, imageOptions);
			if (summary.islike()) {
				viewHolder.likeRight.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(
								R.drawable.country_like_highlight), null, null,
						null);
			} else {
				viewHolder.likeRight.setCompoundDrawablesWithIntrinsicBounds(
						context.getResources().getDrawable(
								R.drawable.country_like_normal), null, null,
						null);
			}
			viewHolder.titleRight.setText(summary.getTitle());
			viewHolder.commentRight
					.setText(summary.getComment_count() + "");
			viewHolder.likeRight.setText(summary.getLike_count() + "");
			viewHolder.rightLayout
					.setOnClickListener(new RightItemClickListener2(this, summary,
							position));
			viewHolder.likeRight.setOnClickListener(new RightLikeClickListener2(
					this, position, summary));
			viewHolder.commentRight
					.setOnClickListener(new RightCommentClickListener2(this, summary,
							position));
		} else {
			viewHolder.rightLayout.setVisibility(View.INVISIBLE);
		}
		// selectedPositions holds summary indices, not row indices, so each cell checks its own
		// index. The marker pulses for every selected cell while allSelected holds, and otherwise
		// only for lastSelectedIndex.
		if (selectedPositions != null
				&& selectedPositions.contains(position * 2)) {
			viewHolder.deleteIcon3.setVisibility(View.VISIBLE);
			if (this.allSelected) {
				playPulseAnimation(viewHolder.deleteIcon3);
			} else if(lastSelectedIndex == position * 2){
				playPulseAnimation(viewHolder.deleteIcon3);
			}
		} else {
			// GONE clears a marker left over on a recycled view.
			viewHolder.deleteIcon3.setVisibility(View.GONE);
		}
		if (selectedPositions != null
				&& selectedPositions.contains(position * 2 + 1)) {
			viewHolder.deleteIcon4.setVisibility(View.VISIBLE);
			if (this.allSelected) {
				playPulseAnimation(viewHolder.deleteIcon4);
			}else if(lastSelectedIndex == position * 2 + 1){
				playPulseAnimation(viewHolder.deleteIcon4);
			}
		} else {
			viewHolder.deleteIcon4.setVisibility(View.GONE);
		}
		if (editMode == false) {
			// only refresh when there is a selection to clear, otherwise every row bind would trigger another layout pass
			if (selectedPositions != null && !selectedPositions.isEmpty()) {
				selectedPositions.removeAll(selectedPositions);
				notifyDataSetChanged();
			}
			// Outside edit mode the markers are hidden, whatever the checks above set.
			viewHolder.deleteIcon3.setVisibility(View.INVISIBLE);
			viewHolder.deleteIcon4.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Animates alpha from 1 to 1.2 over 250 ms. ScaleUpdateListener copies each value into the
	 * view's scale, giving a brief growth, and ScaleAnimatorListener resets the scale to 1 when
	 * the animation ends.
	 */
	private void playPulseAnimation(View targetView) {
		ObjectAnimator pulseAnim = ObjectAnimator.ofFloat(targetView, "alpha",
				1f, 1.2f).setDuration(250);
		pulseAnim.start();
		pulseAnim.addUpdateListener(new ScaleUpdateListener(this, targetView));
		pulseAnim.addListener(new ScaleAnimatorListener(this, targetView));
	}

	/**
	 * Refreshes at once; turning edit mode off also makes getView empty selectedPositions on the
	 * next bind.
	 */
	public void setEditMode(boolean edit) {
		this.editMode = edit;
		notifyDataSetChanged();
	}

	/**
	 * Selecting all adds every summary index from 0 to size - 1, so 4 summaries add 0, 1, 2 and 3.
	 * Deselecting empties the list by removing all of its own elements.
	 */
	public void setAllSelected(boolean allSelected) {
		this.allSelected = allSelected;
		if (allSelected) {
			for (int i = 0; i < summaries.size(); i++) {
				selectedPositions.add(i);
			}
		} else {
			selectedPositions.removeAll(selectedPositions);
		}
		notifyDataSetChanged();
	}



	/**
	 * Summary indices of the selected cells, shared with the item click listeners that toggle
	 * them.
	 */
	List<Integer> selectedPositions = new ArrayList<Integer>();

	/**
	 * Does not notify; listeners read mode when they are clicked, so the new mode applies from
	 * their next tap.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * A null argument gets a fresh empty list; otherwise the caller's list is kept rather than
	 * copied, so both sides see the same changes.
	 */
	public void setSelectedPositions(List<Integer> selectedPositions) {
		if (selectedPositions == null) {
			this.selectedPositions = new ArrayList<Integer>();
		} else {
			this.selectedPositions = selectedPositions;
		}
	}

	public void setSelectListener(OnItemSelectListener mSelectListener) {
		this.selectListener = mSelectListener;
	}

	public void setActionListener(OnActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Caches one row's views for reuse; icons 1 and 2 are the edit-mode delete icons, and icons 3
	 * and 4 are the left and right selection markers.
	 */
	private static class StrategyViewHolder {
		RatioImageView coverLeft;
		TextView commentLeft;
		TextView likeLeft;
		TextView titleLeft;
		FrameLayout leftLayout;
		FrameLayout rightLayout;
		ImageView deleteIcon1;
		ImageView deleteIcon2;
		ImageView deleteIcon3;
		ImageView deleteIcon4;

		TextView titleRight;
		TextView commentRight;
		TextView likeRight;
		RatioImageView coverRight;
	}

	/**
	 * Receives like and comment taps in mode 0; when it is null, those taps open the detail screen
	 * instead.
	 */
	OnActionListener actionListener;

	private LayoutInflater inflater;
	/**
	 * Built once in the constructor and used for both cover images of each row.
	 */
	private DisplayImageOptions imageOptions;
}
