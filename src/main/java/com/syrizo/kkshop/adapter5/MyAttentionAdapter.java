/*
 * Lists followed users with avatar, name, level badge, article and follower counts, a like icon
 * and a top icon. getView binds each row from the held list and stores the row's MyAttentionVo in
 * both icons' tags. AttentionItemClickListener and AttentionTopClickListener read that entry back
 * and call the AttentionActionListener set through setListener.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.MyAttentionVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionAdapter extends BaseAdapter {
	AttentionActionListener listener;
	private Context context;
	/**
	 * The constructor replaces this with the caller's list, so setAttentions and addAttentions
	 * change it in place. It must be non-null, because getCount reads it directly.
	 */
	private List<MyAttentionVo> attentions = new ArrayList<MyAttentionVo>();
	private LayoutInflater inflater;

	public MyAttentionAdapter(Context mcontext,
			List<MyAttentionVo> myAttentionVo2) {

		this.context = mcontext;
		this.attentions = myAttentionVo2;
		this.inflater = LayoutInflater.from(context);
	}

	public void setListener(AttentionActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears and copies while keeping the same list object. The caller needs notifyDataSetChanged
	 * to redraw.
	 */
	public void setAttentions(List<MyAttentionVo> attentions){
		this.attentions.clear();
		this.attentions.addAll(attentions);
	}

	public List<MyAttentionVo> getAttentions(){
		 return attentions;
	}

	public void addAttentions(List<MyAttentionVo> attentions){
		this.attentions.addAll(attentions);
	}

	@Override
	public int getCount() {
		return attentions.size();
	}

	@Override
	public Object getItem(int position) {
		return attentions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AttentionItemViewHolder holder;
		if (convertView == null) {
			holder = new AttentionItemViewHolder();
			convertView = inflater.inflate(R.layout.myattention_itemchc, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.my_attention_round_imageview);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.levelIcon = (ImageView) convertView
					.findViewById(R.id.iv_leve);

			holder.socialView = (TextView) convertView.findViewById(R.id.tv_social);
			holder.fansView = (TextView) convertView.findViewById(R.id.tv_fans);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.iv_top);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
			holder.lineView = convertView.findViewById(R.id.my_attention_line);
			holder.emptyView = convertView.findViewById(R.id.myattention_empty_view);
			convertView.setTag(holder);
		} else {
			holder = (AttentionItemViewHolder) convertView.getTag();
		}
		MyAttentionVo attention = attentions.get(position);

		AppUtils2.displayImage2(attention.getFollow_awatar(), holder.avatar);

		if (attention!= null) {
			holder.nameView.setText(attention.getFollow_name());
		}

		// getLevel indexes levelIcons directly, so it must be 0 to 6. For example, level 3 shows
		// R.drawable.v3.
		holder.levelIcon.setImageResource(levelIcons[attention.getLevel()]);

		// The counts are filled into the numstategy_attention and fansnum format strings.
		holder.socialView.setText(context.getString(R.string.numstategy_attention, attention.getArticle_count()));
		holder.fansView.setText(context.getString(R.string.fansnum, attention.getFollower_count()));

		// The row's MyAttentionVo is carried in the icon's tag, and the click listeners read it
		// from there.
		holder.likeIcon.setTag(attention);
		holder.likeIcon.setOnClickListener(new AttentionItemClickListener( this, position));

		// Only the first row can show the selected top state, which comes from its istop. Every
		// other row is forced to unselected.
		if (position == 0) {
			if (attention.istop()) {
				holder.topIcon.setSelected(true);
			}else {
				holder.topIcon.setSelected(false);
			}
			
		}else {
			holder.topIcon.setSelected(false);
		}
		
		// The spacer is shown only on the last row, for example row 9 of 10. It is reset on every
		// other row because views are recycled.
		if (position == getAttentions().size() - 1) {
			holder.emptyView.setVisibility(View.VISIBLE);
			
		}else {
			holder.emptyView.setVisibility(View.GONE);
		}
		holder.topIcon.setTag(attention);
		holder.topIcon.setOnClickListener(new AttentionTopClickListener( this, position));
		return convertView;
	
		}
		
		
	/**
	 * Level drawables indexed by getLevel: seven entries, for levels 0 to 6.
	 */
	private int[] levelIcons = new int[]{
			R.drawable.v0,
			R.drawable.v1,
			R.drawable.v2,
			R.drawable.v3,
			R.drawable.v4,
			R.drawable.v5,
			R.drawable.v6
	};

	static class AttentionItemViewHolder {

		private ImageView avatar;
		private TextView nameView;
		private ImageView levelIcon;
		private TextView socialView;
		private TextView fansView;
		private ImageView topIcon;
		private ImageView likeIcon;
		private View lineView;
		private View emptyView;
	}


	/**
	 * Host callbacks. Both attention click listeners skip the call while no listener is set.
	 */
	public interface AttentionActionListener {
		void onFollowClick(int position, String followId);
		void onTopClick(int position, String followId, boolean next);
	}
}
