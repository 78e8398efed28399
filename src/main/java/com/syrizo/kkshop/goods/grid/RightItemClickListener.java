/*
 * Mirrors LeftItemClickListener for a row's right cell, using flat index position*2+1. Unlike the
 * left listener, it toggles selection for every mode other than 0, not just mode 1.
 */
package com.syrizo.kkshop.goods.grid;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.model.category.GoodListVo;

class RightItemClickListener extends ThrottledClickListener {

	final GoodsGridAdapter adapter;
	final GoodListVo goods;
	final int position;

	RightItemClickListener(GoodsGridAdapter adapter, GoodListVo goods, int position) {
		this.adapter = adapter;
		this.goods = goods;
		this.position = position;
	}

    @Override
    public void onClicked(View v) {
        if (adapter.mode == 0) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, GoodsDetailActivity.class);
            if (adapter.goodsIdMode == 0) {
                intent.putExtra("good_id", goods.getGoods_id());
            } else {
                intent.putExtra("good_id", goods.getId());
            }
            adapter.context.startActivity(intent);
        } else {
            if (!adapter.selectedPositions.contains(position * 2 + 1)) {
                adapter.selectedPositions.add(position * 2 + 1);
                adapter.notifyDataSetChanged();
            } else {
                // Walks backwards so each removal by int index leaves the unvisited entries in
                // place; every copy of the index is dropped.
                for (int i = adapter.selectedPositions.size() -1; i >= 0; i--) {
                    if (adapter.selectedPositions.get(i) == position * 2 + 1) {
                        adapter.selectedPositions.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            adapter.selectedPosition = position * 2 + 1;
            adapter.listener.onGoodSelected(goods, position * 2 + 1);
            adapter.allSelected = false;
        }

    }

}
