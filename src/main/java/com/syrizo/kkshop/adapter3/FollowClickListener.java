/*
 * Handles a tap on a rank row's follow icon. The icon's Boolean tag chooses between the adapter
 * listener's onUnfollow and onFollow, and the icon's image and tag are then flipped so the next
 * tap takes the other path.
 */
package com.syrizo.kkshop.adapter3;

import android.view.View;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.KKMoneyRankVo;
import com.syrizo.kkshop.util.ToastUtil;

class FollowClickListener extends ThrottledClickListener {

	final KKMoneyRankVo vo;
	final int position;
	final RankListAdapter.ViewHolder holder;
	final RankListAdapter adapter;

	FollowClickListener(final RankListAdapter adapter, final KKMoneyRankVo vo,final int position,final RankListAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.vo = vo;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClicked(View view) {
		// A missing tag or true takes the onUnfollow path, and false takes onFollow.
		if (view.getTag() == null || (boolean) view.getTag()) {
			if (KKshopApplication.getAppInstance().getUserLoginVo() != null) {
				// A logged-in user cannot act on their own row: a toast is shown and nothing
				// changes.
				if (!vo.getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getId())) {
					// The icon and tag change only when a listener is set, so without one,
					// repeated taps keep taking the same path.
					if (adapter.listener != null) {
						adapter.listener.onUnfollow(vo, position);
						holder.attentionImage.setImageResource(R.drawable.search_quit_attention);
						holder.attentionImage.setTag(false);
					}
				} else {
					ToastUtil.show(adapter.context, "不能关注自己");
				}
			} else {
				if (adapter.listener != null) {
					adapter.listener.onUnfollow(vo, position);
					holder.attentionImage.setImageResource(R.drawable.search_quit_attention);
					holder.attentionImage.setTag(false);
				}
			}
		} else {
			if (adapter.listener != null) {
				adapter.listener.onFollow(vo, position);
				holder.attentionImage.setImageResource(R.drawable.search_attention);
				holder.attentionImage.setTag(true);
			}
		}
	}
}
