/*
 * Feeds a list view with a user's coupons, one row per UserCouponVo, drawn either as usable or as
 * expired according to the type fixed at construction. getView inflates a row once, caches its
 * child views in a CouponViewHolder stored as the row's tag, and on each later call refills those
 * cached views from the coupon at that position. The coupon list is the caller's own list:
 * getCount, getItem and getView read it, and addCoupons and setCoupons change it in place. Neither
 * of those two calls notifyDataSetChanged, so the caller must do so afterwards.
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

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.UserCouponVo;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<UserCouponVo> coupons = new ArrayList<UserCouponVo>();
    private DateFormatter formatter = new DateFormatter();
    /**
     * Chosen once in the constructor; 0 selects the usable drawing in getView and any other value
     * selects the expired one.
     */
    private int type = 0;// 0:可用，1 过期

    /**
     * The list is kept by reference, not copied, so addCoupons and setCoupons also change the
     * caller's list, and changes the caller makes are seen by getView.
     */
    public CouponAdapter(Context context, List<UserCouponVo> coupons, int type) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.coupons = coupons;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Appends after the existing rows; for example, 10 shown plus 5 new ones fill positions 10 to
     * 14 once the caller notifies the view.
     */
    public void addCoupons(List<UserCouponVo> coupons) {
        this.coupons.addAll(coupons);
    }

    public void setCoupons(List<UserCouponVo> coupons) {
        // Clears and then refills the same list object, so any other holder of that reference sees
        // the new contents too.
        this.coupons.clear();
        this.coupons.addAll(coupons);
    }

    @Override
    public Object getItem(int arg0) {
        return coupons.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same coupon gets a different id after setCoupons moves
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        // A recycled row already carries its holder as its tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_coupon_list_item, null);
            holder = new CouponViewHolder();
            holder.emptyView = (TextView) convertView.findViewById(R.id.coupon_empty_view);
            holder.nameView = (TextView) convertView.findViewById(R.id.coupon_list_item_name);
            holder.scopeView = (TextView) convertView.findViewById(R.id.coupon_list_item_scope);
            holder.deadlineValueView = (TextView) convertView.findViewById(R.id.coupon_list_item_deadline_value);
            holder.numberView = (TextView) convertView.findViewById(R.id.coupon_list_item_number);
            holder.statusView = (TextView) convertView.findViewById(R.id.coupon_list_item_staus);
            holder.scopeTextView = (TextView) convertView.findViewById(R.id.coupon_list_item_scope_text);
            holder.deadlineTextView = (TextView) convertView.findViewById(R.id.coupon_deadline_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.coupon_list_item_icon06);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // Visibility is set in both cases because rows are recycled: a view first used at position
        // 0 would otherwise keep the empty view visible when reused lower down.
        if (position == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }
        UserCouponVo coupon = coupons.get(position);
        if (this.type == 0) {
            // 优惠券 可以用
            if (coupon != null) {
                holder.statusView.setVisibility(View.GONE);
                holder.iconView.setImageResource(R.drawable.coupon_icon_left);
                holder.nameView.setText(coupon.getCoupon_name());
                // Without remarks the scope label is hidden and the value blanked, so a recycled
                // row never keeps the previous coupon's remarks.
                if (!TextUtils.isEmpty(coupon.getRemarks())) {
                    holder.scopeTextView.setVisibility(View.VISIBLE);
                    holder.scopeView.setText(coupon.getRemarks());
                } else {
                    holder.scopeTextView.setVisibility(View.GONE);
                    holder.scopeView.setText("");
                }

                // Prefixes the instance number with '#', so 1024 shows as #1024.
                holder.numberView.setText("#" + coupon.getInstance_num());

                // Start and end are numeric strings parsed with Long.parseLong, shown as
                // "start至end". A null or non-numeric value throws; the error is logged and the
                // deadline text is cleared.
                try {
                    holder.deadlineValueView.setText(formatter.formatDate(Long.parseLong(coupon.getStart_time())) + "至" + formatter.formatDate(Long.parseLong(coupon.getEnd_time())));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    holder.deadlineValueView.setText("");
                }
            }
        } else {
            // 过期的 优惠券
            if (coupon != null) {
                holder.statusView.setVisibility(View.GONE);
                // Every text view switches to cart_line_color so the whole row reads as expired;
                // because type never changes for one adapter, recycled rows never need their
                // colors restored.
                holder.statusView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.scopeTextView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.scopeView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.deadlineValueView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.deadlineTextView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.numberView.setTextColor(context.getResources().getColor(R.color.cart_line_color));

                holder.iconView.setImageResource(R.drawable.ticket_useless);
                // In this branch the scope label shows the coupon's display status in place of its
                // own layout text.
                holder.scopeTextView.setText(coupon.getDisplayStatus());
                holder.nameView.setText(coupon.getCoupon_name());
                holder.scopeView.setText(coupon.getRemarks());
                holder.numberView.setText("#" + coupon.getInstance_num());
                // Uses the same parse and fallback as the usable branch.
                try {
                    holder.deadlineValueView.setText(formatter.formatDate(Long.parseLong(coupon.getStart_time())) + "至" + formatter.formatDate(Long.parseLong(coupon.getEnd_time())));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    holder.deadlineValueView.setText("");
                }
            }
        }

        return convertView;
    }

    /**
     * Caches a row's child views so getView avoids repeated lookups; it holds no coupon data
     * itself.
     */
    private class CouponViewHolder {
        TextView emptyView;// 一条空视图
        TextView nameView;// 优惠券名称
        TextView scopeView;// 优惠券适用范围
        TextView deadlineValueView;// 优惠券使用期限
        TextView numberView;// 优惠券编号
        ImageView iconView;// 优惠券显示的图标
        TextView statusView;// 优惠券使用状态
        TextView scopeTextView;// 优惠券适用范围文字
        TextView deadlineTextView;//截止日期
    }

}
