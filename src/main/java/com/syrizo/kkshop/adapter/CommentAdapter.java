/*
 * Binds every comment in the given list to a row showing avatar, nickname, relative time and text.
 * The list is kept by reference, so the caller changes it and then calls notifyDataSetChanged.
 * Each bind reads its fields straight from the CommentsVo at that position.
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
 * 全部评论Adapter
 */
public class CommentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<CommentsVo> comments;

	/**
	 * The list must be non-null, because getCount calls size() on it without a check.
	 */
	public CommentAdapter(Context context, List<CommentsVo> comments) {
		this.context = context;
		this.comments = comments;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return comments.size(); // return the number of comments to show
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

		CommentViewHolder holder = null;
		// A fresh coffee_alleva row is inflated and tagged with its holder only when there is no
		// view to reuse.
		if (convertView == null) {

			holder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.coffee_alleva, null);
			holder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.eva_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_comment);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// 显示comments：头像＋昵称〉时间＋评论内容

		AppUtils2.displayImage2(comments.get(position).getAvatar(),
				holder.avatarView);
		holder.nameView.setText(comments.get(position).getUserinfo_name());
		// create_time must be a numeric string: it goes through Long.parseLong, then
		// formatDateTimeSeconds, then formatRelativeTime; a null or non-numeric value throws
		// NumberFormatException.
		holder.timeView.setText(DateUtils.formatRelativeTime(DateUtils
				.formatDateTimeSeconds(Long.parseLong(comments.get(position)
						.getCreate_time()))));
		holder.contentView.setText(comments.get(position).getContent());
		return convertView;
	}

	public static class CommentViewHolder {

		private RoundImageView avatarView; // 头像
		private TextView nameView; // 昵称
		private TextView timeView; // 时间
		private TextView contentView; // 评论内容
	}
}
