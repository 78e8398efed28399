/*
 * Lists VIP membership terms as selectable cards, each showing its length in years as a Chinese
 * numeral followed by "年" and its price. The card at selectedPosition gets the highlighted
 * background and every other card the normal one.
 */
package com.syrizo.kkshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter.base.HolderBaseAdapter;
import com.syrizo.kkshop.model.vip.VipBuyVo;

public class VipTimeAdapter extends HolderBaseAdapter<VipBuyVo.VipTimeVo> {
    /**
     * Indexed by the term's year count, so getTime must be between 0 and 10. For example, 3 gives
     * "三年".
     */
    private String[] labels = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * Starts at 0, so the first term is highlighted until another is selected.
     */
    private int selectedPosition = 0;

    public VipTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_vip_pay_layout;
    }

    /**
     * Notifies so every visible card is rebound and the backgrounds move to the new selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View bindView(int position, View convertView, SparseViewHolder holder) {
        VipBuyVo.VipTimeVo vo = getItem(position);
        LinearLayout layout = holder.findView(R.id.layout);
        TextView tv_year = holder.findView(R.id.tv_year);
        TextView tv_price = holder.findView(R.id.tv_price);

        if (selectedPosition == position) {
            layout.setBackgroundResource(R.drawable.vip_colors_shape);
        } else {
            layout.setBackgroundResource(R.drawable.vip_normal_shape);
        }

        tv_year.setText(labels[vo.getTime()] + "年");
        tv_price.setText("¥ " + vo.getPrice());
        return convertView;
    }
}
