/*
 * Handles a tap on a row's left cell by reading and writing the adapter's package-visible fields.
 * In mode 0 it opens GoodsDetailActivity with the id chosen by goodsIdMode. In mode 1 it toggles
 * flat index position*2 in selectedPositions, records it as selectedPosition, reports it to the
 * adapter's listener and clears allSelected. Other modes do nothing.
 */
package com.syrizo.kkshop.goods.grid;

import android.content.Intent;
import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.GoodsDetailActivity;
import com.syrizo.kkshop.model.category.GoodListVo;

class LeftItemClickListener extends ThrottledClickListener {

	final GoodsGridAdapter adapter;
	final GoodListVo goods;
	final int position;

	LeftItemClickListener(GoodsGridAdapter adapter, GoodListVo goods, int position) {
		this.adapter = adapter;
		this.goods = goods;
		this.position = position;
	}

    @Override
    public void onClicked(View v) {
        if(adapter.mode==0){
            Intent intent = new Intent();
            intent.setClass(adapter.context, GoodsDetailActivity.class);
            if (adapter.goodsIdMode == 0) {
                intent.putExtra("good_id", goods.getGoods_id());
            } else {
                intent.putExtra("good_id", goods.getId());
            }
            adapter.context.startActivity(intent);
        } if (adapter.mode == 1) {
            if (!adapter.selectedPositions.contains(position * 2)) {
                adapter.selectedPositions.add(position * 2);
                adapter.notifyDataSetChanged();
            } else {
                // Walks backwards so that remove(i), which removes by index because i is an int,
                // never skips an entry. Every copy of the index is removed.
                for (int i = adapter.selectedPositions.size() -1; i >= 0; i--) {
                    if (adapter.selectedPositions.get(i) == position * 2) {
                        adapter.selectedPositions.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            adapter.selectedPosition = position * 2;
            adapter.listener.onGoodSelected(goods, position * 2);
            adapter.allSelected = false;
        }

    }

}
