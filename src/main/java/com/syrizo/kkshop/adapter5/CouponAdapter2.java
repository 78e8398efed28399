/*
 * Binds user coupons into list rows in one of two styles chosen by viewType. Style 0 shows an
 * action button with the coupon's name, description, number and validity dates. Any other value
 * shows a greyed row with a status text and no button. Rows are recycled through a holder kept in
 * the view tag. Each bind attaches a CouponClickListener that hands the row's coupon and the whole
 * list to the listener set through setListener. The coupon list is the caller's list, changed in
 * place by setCoupons and addCoupons.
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

import java.util.List;

public class CouponAdapter2 extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Package-visible so that CouponClickListener can pass the whole list to the listener.
     */
    List<UserCouponVo> coupons;
    
    private DateFormatter dateFormatter = new DateFormatter();

    /**
     * Set only in the constructor, so every row of one adapter goes through the same branch: 0 is
     * the active style and any other value the greyed style.
     */
    private int viewType = 0;

    public CouponAdapter2(Context context, List<UserCouponVo> coupons, int viewType) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.coupons = coupons;
        this.viewType = viewType;
    }

    /**
     * Clears and refills the caller's list in place. No notifyDataSetChanged is called here or in
     * addCoupons, so the caller must trigger the redraw.
     */
    public void setCoupons(List<UserCouponVo> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
    }

    public void addCoupons(List<UserCouponVo> coupons) {
        this.coupons.addAll(coupons);
    }

    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public Object getItem(int position) {
        // Returns the position index itself, not the coupon at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        // Child views are looked up only when a row is first inflated. Recycled rows take them
        // from the holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_charge_list_item, null);
            holder = new CouponViewHolder();
            holder.emptyView = (TextView) convertView.findViewById(R.id.charge_empty_view);
            holder.nameText = (TextView) convertView.findViewById(R.id.charge_list_item_name);
            holder.scopeView = (TextView) convertView.findViewById(R.id.charge_list_item_scope);
            holder.deadlineValue = (TextView) convertView.findViewById(R.id.charge_list_item_deadline_value);
            holder.numberText = (TextView) convertView.findViewById(R.id.charge_list_item_number);
            holder.actionButton = (Button) convertView.findViewById(R.id.charge_list_item_button);
            holder.scopeText = (TextView) convertView.findViewById(R.id.charge_list_item_scope_text);
            holder.statusText = (TextView) convertView.findViewById(R.id.charge_list_item_status);
            holder.deadlineText = (TextView) convertView.findViewById(R.id.charge_deadline_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.charge_list_item_icon06);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // Only the first row shows the charge_empty_view element. Every other row sets it to GONE,
        // so a recycled row that moves away from position 0 hides it again.
        if (position == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }
        UserCouponVo coupon = coupons.get(position);
        // In this style the status text is hidden and the action button shown. Text colors are
        // never set here, so they stay as the layout defines them.
        if (viewType == 0) {
            if (coupon != null) {
            	holder.iconView.setImageResource(R.drawable.charge_icon_left);
            	holder.statusText.setVisibility(View.GONE);
            	holder.actionButton.setVisibility(View.VISIBLE);
            	holder.nameText.setText(coupon.getCoupon_name());
                holder.scopeText.setText(coupon.getRechargeDesc());
                holder.scopeView.setVisibility(View.GONE);
                holder.numberText.setText("#" + coupon.getInstance_num());
                
                // A start or end time that is not a number is caught here, and the deadline text
                // is cleared.
                try {
                	// Start and end are each parsed as longs, formatted as dates, and joined by a
                	// separator. The whole string is built before setText, so if only the end time
                	// fails to parse, the entire deadline is blank, not just the end part.
                	String deadline = dateFormatter.formatDate(Long.parseLong(coupon.getStart_time())) + "至" + dateFormatter.formatDate(Long.parseLong(coupon.getEnd_time()));
                	holder.deadlineValue.setText(deadline);
                } catch (Exception e) {
                	e.printStackTrace();
                	holder.deadlineValue.setText("");
                }
            }
        } else {
        	if (coupon != null) {
        		// The greyed style hides the action button, shows the coupon's display status, and
        		// paints every text view in cart_line_color.
        		holder.statusText.setVisibility(View.VISIBLE);
        		holder.scopeView.setVisibility(View.GONE);
        		holder.actionButton.setVisibility(View.GONE);
        		holder.iconView.setImageResource(R.drawable.ticket_useless);
        		holder.nameText.setText(coupon.getCoupon_name());
                holder.scopeText.setText(coupon.getRechargeDesc());
                holder.statusText.setText(coupon.getDisplayStatus());
                holder.numberText.setText("#" + coupon.getInstance_num());
                
                holder.statusText.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.scopeText.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.scopeView.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.deadlineValue.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.deadlineText.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                holder.numberText.setTextColor(context.getResources().getColor(R.color.cart_line_color));
                
                // Builds the deadline the same way as the active style and also blanks it when
                // either time fails to parse.
                try {
                	String deadline = dateFormatter.formatDate(Long.parseLong(coupon.getStart_time())) + "至" + dateFormatter.formatDate(Long.parseLong(coupon.getEnd_time()));
                	holder.deadlineValue.setText(deadline);
                } catch (Exception e) {
                	e.printStackTrace();
                	holder.deadlineValue.setText("");
                }
            }
        }
        // Set on every bind, in both styles, so a recycled row's button refers to the coupon it
        // now shows. The captured coupon is null when the list entry is null.
        holder.actionButton.setOnClickListener(new CouponClickListener(this, coupon));
        return convertView;
    }

    CouponActionListener listener;
    
    public void setListener(CouponActionListener listener) {
    	this.listener = listener;
    }
    
    /**
     * Receives the tapped coupon and the adapter's full list, which is the same list object the
     * adapter holds.
     */
    public interface CouponActionListener {
    	
    	void onCouponSelected(UserCouponVo coupon, List<UserCouponVo> coupons);
    	
    }
    
    /**
     * Child views of one coupon row, created once per inflated row and stored as its tag.
     */
    private class CouponViewHolder {
        private TextView emptyView;
        private TextView scopeText;
        private TextView nameText;
        private TextView scopeView;
        private TextView numberText;
        private TextView deadlineValue;

        private Button actionButton;
        private TextView statusText;
        
        private TextView deadlineText;
        
        ImageView iconView;
    }

}
