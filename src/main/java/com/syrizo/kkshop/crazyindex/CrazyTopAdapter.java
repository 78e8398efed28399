/*
 * Supplies a horizontal strip of sale time slots to a RecyclerView, each showing its start time
 * and a status label in either an expanded row (rowTwo) or a collapsed row (rowOne). bindHolder
 * first picks the layout from the slot's status, its position and counters that persist across
 * binds. Once a slot has been selected, it then overrides that choice so only the selected slot is
 * expanded. Clicks go through CrazyTopClickListener, which records the selection here, reports it
 * and triggers a full rebind. Holder widths come from the static itemWidth that the constructor
 * sets.
 */
package com.syrizo.kkshop.crazyindex;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.CrazyIndexVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class CrazyTopAdapter extends RecyclerView.Adapter {
	private List<CrazyIndexVo> items = new ArrayList<CrazyIndexVo>();
	/**
	 * Static, so the width from the most recently constructed adapter is used by every holder
	 * created after it.
	 */
	public static int itemWidth;
	OnTopItemClickListener listener;
	/**
	 * -1 means nothing is selected. It is set by setSelectedPosition or by a slot click.
	 */
	public int selectedPosition = -1;
	private DateFormatter timeFormatter = new DateFormatter();

	/**
	 * Counts binds of starting slots and is not reset here, so it grows as rows are rebound. Once
	 * any starting slot has been bound, pending slots bound later stay collapsed.
	 */
	private int startingCount = 0;
	private int pendingCount = 0;

    /**
     * Lets only the first pending slot bound while startingCount is 0 be expanded. Nothing here
     * sets it back to true.
     */
    private boolean firstBind = true;
	/**
	 * Stores the caller's list itself, plus the container width from which each holder takes a
	 * third.
	 */
	public CrazyTopAdapter(int containerWidth, List<CrazyIndexVo> items) {
		itemWidth = containerWidth;
		this.items = items;
	}

	/**
	 * Refills the list in place without notifying the RecyclerView.
	 */
	public void setItems(List<CrazyIndexVo> items) {
		this.items.clear();
		this.items.addAll(items);
	}

	/**
	 * Switches bindHolder to expand only this position and collapse every other slot.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		this.selectionActive = true;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		return createHolder(viewGroup, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindHolder((TopItemHolder) viewHolder, position);
	}

	/**
	 * Once true, every bind collapses all slots except selectedPosition. Neither
	 * setSelectedPosition nor the click listener sets it back to false.
	 */
	boolean selectionActive = false;
	public TopItemHolder createHolder(ViewGroup viewGroup, int i) {
		View view = View.inflate(viewGroup.getContext(), R.layout.crazy_horizonal_top_item, null);
		TopItemHolder holder = new TopItemHolder(view);
		return holder;
	}
	
	public void bindHolder(TopItemHolder holder, int position) {
		Log.i("Test1111", "--------" + position + "---------");
		CrazyIndexVo item = items.get(position);
		String startTime = "";
		// start_time must be a decimal number string. If parsing or formatting throws, startTime
		// stays empty and extractLastSegment is given an empty string.
		try {
			startTime = timeFormatter.formatDateTime(
					Long.parseLong(item.getStart_time()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Only the first "starting" slot in the list is expanded while no selection is active;
		// later starting slots go to the collapsed branch.
		if (item.getStatus().equals("starting") && !selectionActive && position == firstStartingPosition()) {
			holder.rowTwo.setVisibility(View.VISIBLE);
			holder.rowOne.setVisibility(View.GONE);
			String formatted1 = AppUtils2.extractLastSegment(startTime);
			holder.startTimeText.setText(formatted1);
			holder.statusText.setText("抢购中");
            holder.tvStatus.setText("抢购中");
			// Counting here means that pending slots bound later see a non-zero startingCount and
			// stay collapsed.
			startingCount++;
		} else {
			if (item.getStatus().equals("completed")) {
				// The last completed slot is expanded whenever it is bound with no selection
				// active.
				if ((position + 1) == items.size()) {
					
					if (!selectionActive) {
						holder.rowTwo.setVisibility(View.VISIBLE);
						holder.rowOne.setVisibility(View.GONE);
						String formatted1 = AppUtils2.extractLastSegment(startTime);
						holder.startTimeText.setText(formatted1);
						holder.statusText.setText("已结束");
                        holder.tvStatus.setText("已结束");
					} else {
						holder.rowTwo.setVisibility(View.GONE);
						holder.rowOne.setVisibility(View.VISIBLE);
						String formatted1 = AppUtils2.extractLastSegment(startTime);
						holder.notStartText.setText(formatted1);
						holder.statusText.setText("已结束");
                        holder.tvStatus.setText("已结束");
					}
				} else {
					holder.rowTwo.setVisibility(View.GONE);
					holder.rowOne.setVisibility(View.VISIBLE);
					String formatted1 = AppUtils2.extractLastSegment(startTime);
					holder.notStartText.setText(formatted1);
					holder.statusText.setText("已结束");
                    holder.tvStatus.setText("已结束");
				}
			} else {
                
				// Reached by a starting slot that is not the first one, or by any starting slot
				// once a selection is active.
				if (item.getStatus().equals("starting")) {
					holder.rowTwo.setVisibility(View.GONE);
					holder.rowOne.setVisibility(View.VISIBLE);
					String formatted1 = AppUtils2.extractLastSegment(startTime);
					holder.notStartText.setText(formatted1);
					holder.statusText.setText("抢购中");
                    holder.tvStatus.setText("抢购中");
					startingCount++;
				} else {

					// With no starting slot bound yet, only the first pending slot bound gets the
					// expanded row. Example: with slots completed, pending, pending bound in
					// order, position 1 is expanded and position 2 is collapsed because firstBind
					// is already false.
					if (startingCount == 0) {
                        if (firstBind) {
                            firstBind = false;
                            holder.rowTwo.setVisibility(View.VISIBLE);
							holder.rowOne.setVisibility(View.GONE);
							String formatted1 = AppUtils2.extractLastSegment(startTime);
							holder.startTimeText.setText(formatted1);
                            holder.statusText.setText("敬请期待");
                            holder.tvStatus.setText("敬请期待");
                        } else {
                            holder.rowTwo.setVisibility(View.GONE);
                            holder.rowOne.setVisibility(View.VISIBLE);
                            String formatted1 = AppUtils2.extractLastSegment(startTime);
                            holder.notStartText.setText(formatted1);
                            holder.statusText.setText("敬请期待");
                            holder.tvStatus.setText("敬请期待");
                        }
					} else {
                        holder.rowTwo.setVisibility(View.GONE);
						holder.rowOne.setVisibility(View.VISIBLE);
						String formatted1 = AppUtils2.extractLastSegment(startTime);
						holder.notStartText.setText(formatted1);
						holder.statusText.setText("敬请期待");
                        holder.tvStatus.setText("敬请期待");
					}
				}
			}
		}

		// Runs after the status branches so that a selection overrides their layout choice. The
		// selected slot keeps the status text set above and gets its start time in the expanded
		// row.
		if (selectionActive) {
			if (position == selectedPosition) {
				holder.rowTwo.setVisibility(View.VISIBLE);
				holder.rowOne.setVisibility(View.GONE);
				String formatted1 = AppUtils2.extractLastSegment(startTime);
				holder.startTimeText.setText(formatted1);
			}
			else {
				// Other slots are collapsed, and their status text is set again from the status
				// alone.
				holder.rowTwo.setVisibility(View.GONE);
				holder.rowOne.setVisibility(View.VISIBLE);
				if (item.getStatus().equals("starting")) {
					holder.statusText.setText("抢购中");
                    holder.tvStatus.setText("抢购中");
				}
				else if (item.getStatus().equals("completed")) {
					holder.statusText.setText("已结束");
                    holder.tvStatus.setText("已结束");
				}
				else {
					holder.statusText.setText("敬请期待");
                    holder.tvStatus.setText("敬请期待");
				}
				
			}
		}
		// The position and item are captured at bind time. The notifyDataSetChanged call made on
		// click rebinds every row, which gives each one a fresh listener.
		holder.itemLayout.setOnClickListener(new CrazyTopClickListener(this, position, item));
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	/**
	 * Scans from the front and returns the index of the first starting slot, or -1 if there is
	 * none. For example, completed, starting, starting gives 1. Putting the literal first means a
	 * null status does not match instead of throwing.
	 */
	private int firstStartingPosition() {
		for (int i = 0; i < items.size(); i++) {
			if ("starting".equals(items.get(i).getStatus())) {
				return i;
			}
		}
		return -1;
	}

	public static class TopItemHolder extends RecyclerView.ViewHolder {
		public LinearLayout itemLayout;
		public ImageView arrowView;
		public TextView startTimeText;
		public LinearLayout secondLayout;
		public RelativeLayout rowOne;
		public RelativeLayout rowTwo;
		public TextView notStartText;
		public TextView statusText;
        private TextView tvStatus;


        public TopItemHolder(View view) {
			super(view);
			itemLayout = (LinearLayout) view
					.findViewById(R.id.crazy_top_item_linearlayout);
			arrowView = (ImageView) view
					.findViewById(R.id.crazy_top_item_arrow);
			startTimeText = (TextView) view.findViewById(R.id.top_status_text);
			secondLayout = 
					(LinearLayout) view.findViewById(R.id.crazy_top_item_linearlayout02);
			rowOne = (RelativeLayout) view.findViewById(R.id.crazy_horizonal_top_relativelayout01);
			rowTwo = (RelativeLayout) view.findViewById(R.id.crazy_horizonal_top_relativelayout02);
			
			// This lookup replaces the one made above, so startTimeText ends up on the start-time
			// view.
			startTimeText = (TextView) view.findViewById(R.id.crzay_time_start);
			notStartText = (TextView) view.findViewById(R.id.crzay_time_not_start);
			statusText = (TextView) view.findViewById(R.id.top_status_text);
            tvStatus = (TextView)view.findViewById(R.id.tv_status_text);
            // each item takes a third of the container width
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
			// Integer division truncates, so a container width of 1000 gives 333 per slot.
			params.width = itemWidth / 3;
			itemLayout.setLayoutParams(params);
			// These casts need both layouts' parents in the row layout to be RelativeLayouts.
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) secondLayout.getLayoutParams();
			params1.width = itemWidth / 3;
			secondLayout.setLayoutParams(params1);
		}
	}
	
	/**
	 * Must be set before a slot is clicked, since CrazyTopClickListener calls it directly.
	 */
	public void setListener(OnTopItemClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Called after the clicked position has been recorded as the adapter's selection and before
	 * the rows are rebound.
	 */
	public static interface OnTopItemClickListener {
		public void onTopItemClick(CrazyIndexVo vo, int position);
	}
}
