/*
 * Shows a list of CheckLogisticVo tracking steps as a vertical timeline, each row holding the step
 * text and its time. The row's position picks its decoration: the first row gets the new-step
 * icon, a visible head view and the highlight text colour, and the last row hides the connecting
 * line and shows the foot view. Rows are recycled through a LogisticViewHolder kept in each row's
 * tag.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.CheckLogisticVo;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.List;

public class LogisticAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CheckLogisticVo> logistics;
	private DateFormatter dateFormatter = new DateFormatter();
	
	/**
	 * Holds the holder of the row being bound; getView resets it on every call, so its value means
	 * nothing outside that call.
	 */
	LogisticViewHolder viewHolder;

	public LogisticAdapter(Context context, List<CheckLogisticVo> logistics) {
		super();
		this.context = context;
		this.logistics = logistics;
		inflater = LayoutInflater.from(this.context);
		// reference to the hotfix Hack class
		Class<Hack> hack = Hack.class;
	}

	public int getCount() {
		return logistics == null ? 0 : logistics.size();
	}

	public Object getItem(int position) {
		return logistics.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Sets the position-based decoration first and then the step's text and time, so a recycled
	 * row picks up both its new position and its new step.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		if (convertView == null) {
			viewHolder = new LogisticViewHolder();

			convertView = inflater.inflate(R.layout.goods_logistic_item, null);
			
			viewHolder.tagImage = (ImageView) convertView.findViewById(R.id.tagimg);
			viewHolder.logisticTime = (TextView) convertView.findViewById(R.id.logistic_time);
			viewHolder.logisticContent = (TextView) convertView.findViewById(R.id.logistic_content);
			viewHolder.topLine = convertView.findViewById(R.id.view1);
			viewHolder.headView = convertView.findViewById(R.id.headview);
			viewHolder.footView = convertView.findViewById(R.id.footview);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LogisticViewHolder) convertView.getTag();
		}
		
		// Each position check sets its views in both branches because a recycled row that was once
		// drawn as the first or last row can come back at any position.
		if (position == 0) {
			viewHolder.tagImage.setImageResource(R.drawable.logisticnew);
			viewHolder.headView.setVisibility(View.VISIBLE);
			viewHolder.logisticContent.setTextColor(context.getResources().getColor(R.color.seat_number_color));
		} else {
			viewHolder.tagImage.setImageResource(R.drawable.logisticold);
			viewHolder.headView.setVisibility(View.GONE);
			viewHolder.logisticContent.setTextColor(context.getResources().getColor(R.color.black));
		}
		
		// With a single step, position 0 is also the last one, so that row gets both the head view
		// and the foot view, with no connecting line.
		if (position == logistics.size() - 1) {
			viewHolder.topLine.setVisibility(View.GONE);
			viewHolder.footView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.footView.setVisibility(View.GONE);
		}

		CheckLogisticVo logistic = logistics.get(position);
		if (logistic != null) {
			viewHolder.logisticContent.setText(logistic.getContext());
			
			// Cleared first so that a recycled row does not keep the time of the step it showed
			// before.
			viewHolder.logisticTime.setText("");
			if (!TextUtils.isEmpty(logistic.getTime())) {
				// The time is split on spaces and only the first two parts are shown, one per
				// line. For example, "a b c" shows "a" and "b". A time with no space leaves it empty.
				String[] times = logistic.getTime().split(" ");
				if (times != null && times.length > 1) {
					viewHolder.logisticTime.setText(times[0] + "\n" +times[1]);
				}
			}
		}
		
		return convertView;
	}
	
	/**
	 * Holds the child views of one timeline row; it is stored as the row's tag and read back when
	 * the row is recycled.
	 */
	public static class LogisticViewHolder {
		private ImageView tagImage;
		private TextView logisticTime;
		private TextView logisticContent;
		private View topLine;
		private View headView;
		private View footView;

		public LogisticViewHolder() {
			Class<Hack> hack = Hack.class;
		}
	}

}
