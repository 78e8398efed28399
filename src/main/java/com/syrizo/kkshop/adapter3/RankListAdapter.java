/*
 * Backs a ranking list in which each row shows a user's position, avatar, name, points with a K币
 * suffix, article count and a follow icon. getView draws rank images for the first three rows and
 * a number for the rest, and sets the follow icon from the user's relation value. It attaches
 * FollowClickListener to the icon and ProfileClickListener to the avatar. Follow taps are reported
 * to the OnRankItemListener set through setOnItemClickListener.
 */
package com.syrizo.kkshop.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.user.KKMoneyRankVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends BaseAdapter {

	/**
	 * Package-private so the click listener classes can start activities and show toasts with it.
	 */
	Context context;
	private List<KKMoneyRankVo>data = new ArrayList<KKMoneyRankVo>();
	private LayoutInflater inflater;

	public static class ViewHolder {
		private TextView rankNumberText;
		private ImageView rankNumberImage;
		private SelectableRoundedImageView avatarImage;
		private TextView nameText;
		private TextView moneyText;
		private TextView strategyText;
		/**
		 * Package-private so FollowClickListener can swap its image and tag after a tap.
		 */
		ImageView attentionImage;

		public ViewHolder() {
		}

		public ImageView getAttentionImage() {
			return attentionImage;
		}
	}

	public RankListAdapter(Context context, List<KKMoneyRankVo> data) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The caller's list replaces the initial ArrayList, so setData and addData change that
		// list in place. The caller must call notifyDataSetChanged afterwards.
		this.data = data;
	}

	public void setData(List<KKMoneyRankVo> data){
		this.data.clear();
		this.data.addAll(data);
	}
	public void addData(List<KKMoneyRankVo> data){
		this.data.addAll(data);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_kkshop_rank_list_item, null);
			holder.rankNumberImage = (ImageView) convertView
					.findViewById(R.id.kkshop_rank_number_imageview);
			holder.rankNumberText = (TextView) convertView
					.findViewById(R.id.kkshop_rank_list_item_number);
			holder.avatarImage = (SelectableRoundedImageView) convertView
					.findViewById(R.id.kkshop_rank_list_item_round_imageview);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.kkshop_rank_list_item_name);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.kkshop_rank_list_item_money);
			holder.strategyText = (TextView) convertView
					.findViewById(R.id.kkshop_rank_list_item_strategy);
			holder.attentionImage = (ImageView) convertView
					.findViewById(R.id.rank_list_item_attention_imageview);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows 0 to 2 show a rank image and hide the number text, and later rows show the number
		// instead.
		if (position == 0) {
			holder.rankNumberText.setVisibility(View.GONE);
			holder.rankNumberImage.setVisibility(View.VISIBLE);
			holder.rankNumberImage.setBackgroundResource(R.drawable.social_number1);

		} else if (position == 1) {
			holder.rankNumberText.setVisibility(View.GONE);
			holder.rankNumberImage.setVisibility(View.VISIBLE);
			holder.rankNumberImage.setBackgroundResource(R.drawable.social_number2);

		} else if (position == 2) {
			holder.rankNumberText.setVisibility(View.GONE);
			holder.rankNumberImage.setVisibility(View.VISIBLE);
			holder.rankNumberImage.setBackgroundResource(R.drawable.social_number3);

		} else {
			holder.rankNumberText.setVisibility(View.VISIBLE);
			holder.rankNumberImage.setVisibility(View.GONE);
			holder.rankNumberText.setText(position + "");
		}
		// Runs for every row and overrides the text set above, so the shown rank is one-based:
		// position 3 shows 4.
		holder.rankNumberText.setText((position + 1) + "");
		final KKMoneyRankVo vo = data.get(position);
		AppUtils2.displayImage2(vo.getAvatra(), holder.avatarImage);
		if(vo!=null){
			holder.nameText.setText(vo.getName());
			holder.moneyText.setText(vo.getIntegral()+"K币");
			holder.strategyText.setText(vo.getArticle_count()+"攻略");
		}
		// A relation starting with "0" gives the search_attention image and tag true, and anything
		// else gives search_quit_attention and tag false. FollowClickListener reads this tag to
		// pick its callback.
		if(vo.getRelation().startsWith("0")){
			holder.attentionImage.setImageResource(R.drawable.search_attention);
			holder.attentionImage.setTag(true);
		}else{
			holder.attentionImage.setImageResource(R.drawable.search_quit_attention);
			holder.attentionImage.setTag(false);
		}
		// New listeners are attached on every bind, because recycled row views would otherwise
		// keep the previous user's data and position.
		holder.attentionImage.setOnClickListener(new FollowClickListener(this, vo,position,holder));
		holder.avatarImage.setOnClickListener(new ProfileClickListener(this, vo));
		return convertView;
	}

	OnRankItemListener listener;

	public interface OnRankItemListener {

		public void onUnfollow(KKMoneyRankVo vo, int position);

		public void onFollow(KKMoneyRankVo vo, int position);

	}

	public void setOnItemClickListener(OnRankItemListener listener) {
		this.listener = listener;
	}
}
