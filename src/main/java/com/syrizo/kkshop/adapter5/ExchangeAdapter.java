/*
 * Feeds a list view with exchangeable coupons, one row per UserCouponVo, each with an exchange
 * button when the adapter was built for usable coupons. getView inflates a row once, caches its
 * views in an ExchangeViewHolder kept as the row's tag, fills them from the coupon at that
 * position, and attaches a fresh ExchangeClickListener to the button. A click travels through that
 * listener to the OnExchangeClickListener set with setOnExchangeClickListener, passing along the
 * coupon and its position. The adapter copies coupons into its own list; setCoupons and
 * resetCoupons replace that copy without notifying the view.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.UserCouponVo;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<UserCouponVo> coupons = new ArrayList<UserCouponVo>();
    /**
     * Fixed at construction; 0 shows the button and the normal colors, and any other value hides
     * the button and switches the text to cart_line_color.
     */
    private int type = 0;// 0:可用，其它：过期
    private DateFormatter formatter = new DateFormatter();
    /**
     * Package-private so that ExchangeClickListener can read it when a button is clicked; it is
     * dereferenced directly, so it must be set before any click.
     */
    OnExchangeClickListener listener;

    /**
     * Copies the given coupons into the adapter's own list, so later changes to the caller's list
     * are not seen; a null list throws from addAll.
     */
    public ExchangeAdapter(Context context, List<UserCouponVo> coupons, int type){
        super();
        this.coupons.addAll(coupons);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.type = type;
    }


    /**
     * Does the same as setCoupons: the adapter's own list is cleared and refilled, and the caller
     * must notify the view afterwards.
     */
    public void resetCoupons(List<UserCouponVo> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
    }

    public void setCoupons(List<UserCouponVo> coupons){
        this.coupons.clear();
        this.coupons.addAll(coupons);
    }
    @Override
    public int getCount() {
        // The list is created at the field and is only cleared or refilled, so the null branch
        // does not occur here.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int arg0) {
        return coupons.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeViewHolder holder = null;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // holder back through its tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.activity_exchange_list_item, null);

            holder = new ExchangeViewHolder();
            holder.emptyView = (TextView) convertView
                    .findViewById(R.id.exchange_empty_view);
            holder.button = (Button) convertView
                    .findViewById(R.id.exchange_button);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.exchange_list_item_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.exchange_list_item_number);
            holder.scopeView = (TextView) convertView.findViewById(R.id.exchange_list_item_scope);
            holder.deadlineValueView = (TextView) convertView.findViewById(R.id.exchange_list_item_deadline_value);
            holder.deadlineTextView = (TextView) convertView.findViewById(R.id.exchange_deadline_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.exchange_list_item_icon06);
            holder.statusView = (TextView) convertView.findViewById(R.id.exchange_list_item_status);
            holder.scopeTextView = (TextView) convertView.findViewById(R.id.exchange_list_item_scope_text);

            convertView.setTag(holder);
        } else {
            holder = (ExchangeViewHolder) convertView.getTag();
        }

        // Both states are set because a recycled view that first showed position 0 would otherwise
        // keep the empty view visible further down.
        if (position == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }

        // Only the button, icon, status and colors depend on type; colors set in the expired
        // branch stay on the row, which is harmless because every row of one adapter shares the
        // same type.
        if (type == 0) {
            // 优惠券 可以用
            holder.button.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.coffee_icon_left);
            holder.statusView.setVisibility(View.GONE);
        } else {
            // 过期的 优惠券
            holder.button.setVisibility(View.GONE);
            holder.iconView.setImageResource(R.drawable.ticket_useless);
            holder.statusView.setVisibility(View.GONE);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
            holder.scopeView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
            holder.scopeView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
            holder.deadlineValueView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
            holder.deadlineTextView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
            holder.numberView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
            holder.scopeTextView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
        }
        // Name, number and remarks are filled for both types; the number gets a '#' prefix, so 7
        // becomes #7.
        UserCouponVo coupon = coupons.get(position);
        holder.nameView.setText(coupon.getCoupon_name());
        holder.numberView.setText("#" + coupon.getInstance_num());
        holder.scopeView.setText(coupon.getRemarks());
        // Same parse as in CouponAdapter. A bad start or end time is logged and clears the
        // deadline text.
        try {
            holder.deadlineValueView.setText(formatter
                    .formatDate(Long.parseLong(coupon.getStart_time()))
                    + "至"
                    + formatter.formatDate(Long.parseLong(coupon.getEnd_time())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.deadlineValueView.setText("");
        }

        // A new listener is attached on each bind, replacing the one from the row's previous
        // position, so a click always reports the coupon and position now shown.
        holder.button.setOnClickListener(new ExchangeClickListener(this, coupon, position));
        return convertView;
    }

    /**
     * Caches one row's child views for reuse across getView calls; it holds no coupon data.
     */
    private class ExchangeViewHolder {
        TextView emptyView;// 一条空视图
        Button button;// 优惠券兑换按钮
        TextView nameView;// 优惠券名称
        TextView scopeView;// 优惠券适用范围
        TextView numberView;// 优惠券编号
        TextView deadlineValueView;// 优惠券有效时间
        TextView deadlineTextView;
        ImageView iconView;// 优惠券显示的图标
        TextView statusView;// 优惠券使用状态
        TextView scopeTextView;// 优惠券适用范围文字

    }

    /**
     * Stores the receiver that ExchangeClickListener reads at click time, so calling this again
     * redirects the clicks of every row, including rows already bound.
     */
    public void setOnExchangeClickListener(OnExchangeClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the coupon and list position of the row whose exchange button was clicked.
     */
    public interface OnExchangeClickListener {
        void onExchangeClick(UserCouponVo coupon, int position);
    }

}
