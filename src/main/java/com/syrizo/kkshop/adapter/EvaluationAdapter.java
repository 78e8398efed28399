/*
 * Binds at most the first five comments of the given list for the coffee detail screen. Each row
 * shows avatar, nickname, relative time and text. The list is kept by reference, so its current
 * size decides the row count on every layout pass.
 */
package com.syrizo.kkshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.category.CommentsVo;
import com.syrizo.kkshop.ui.RoundImageView;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;

import java.util.List;

/**
 * 咖啡详情里最多显示5条评论的Adapter
 */
public class EvaluationAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CommentsVo> comments;

	public EvaluationAdapter(Context context, List<CommentsVo> comments) {
		this.context = context;
		this.comments = comments;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Caps the row count, so 8 comments give 5 rows, 3 give 3, and an empty list gives 0.
		return comments.size() <= 5 ? comments.size() : 5;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EvaluationViewHolder holder = null;
		// A fresh coffee_eva row is inflated and tagged with its holder only when there is no view
		// to reuse.
		if (convertView == null) {

			holder = new EvaluationViewHolder();
			convertView = inflater.inflate(R.layout.coffee_eva, null);
			holder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.eva_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_comment);
			convertView.setTag(holder);
		} else {
			holder = (EvaluationViewHolder) convertView.getTag();
		}

		// 显示comments：头像＋昵称〉时间＋评论内容

		AppUtils2.displayImage2(comments.get(position).getAvatar(),
				holder.avatarView);
		holder.nameView.setText(comments.get(position).getUserinfo_name());
		// create_time must parse as a long, so a null or non-numeric value throws
		// NumberFormatException before the relative time is formatted.
		holder.timeView.setText(DateUtils.formatRelativeTime(DateUtils
				.formatDateTimeSeconds(Long.parseLong(comments.get(position)
						.getCreate_time()))));
		holder.contentView.setText(comments.get(position).getContent());
		return convertView;
	}

	public static class EvaluationViewHolder {

		private RoundImageView avatarView; // 头像
		private TextView nameView; // 昵称
		private TextView timeView; // 时间
		private TextView contentView; // 评论内容
	}
}
