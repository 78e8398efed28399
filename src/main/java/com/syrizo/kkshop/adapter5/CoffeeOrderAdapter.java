/*
 * Binds a list of coffee orders into list rows showing order time, item count, total price, up to
 * three item images, and a status that depends on mode. getView recycles rows through a view
 * holder kept in the row's tag. On each bind it attaches fresh pay, evaluate and row click
 * listeners that capture that row's order. Those listeners call the adapter's listener field, and
 * row clicks also pass mode, so setListener must be called before the user can tap. The orders
 * list belongs to the caller and is replaced or extended in place by setOrders and addOrders.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.coffee.UserCoffeeOrderItemVo;
import com.syrizo.kkshop.model.coffee.UserCoffeeOrderVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class CoffeeOrderAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share one list object.
     */
    private List<UserCoffeeOrderVo> orders = new ArrayList<UserCoffeeOrderVo>();

    private DateFormatter dateFormatter = new DateFormatter();

    /**
     * Chooses what each row shows: 0 shows payment status, 1 shows comment status, and any other
     * value binds no status text or action views. It is also handed to onItemClick.
     */
    int mode = -1;

    public CoffeeOrderAdapter(Context context, List<UserCoffeeOrderVo> orders, int mode) {
        super();
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    /**
     * Clears and refills the shared list in place, so the caller's list changes too. Neither this
     * nor addOrders calls notifyDataSetChanged, so the caller must do that for the rows to redraw.
     */
    public void setOrders(List<UserCoffeeOrderVo> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
    }

    public void addOrders(List<UserCoffeeOrderVo> orders) {
        this.orders.addAll(orders);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        CoffeeOrderViewHolder holder = null;
        // Only a newly inflated row looks up its child views. A recycled row reuses the holder
        // saved in its tag, which avoids repeating the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coffee_order_consump_item, null);
            holder = new CoffeeOrderViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.coffee_order_item_time);
            holder.image01 = (SelectableRoundedImageView) convertView.findViewById(R.id.coffee_order_item_image01);
            holder.image02 = (SelectableRoundedImageView) convertView.findViewById(R.id.coffee_order_item_image02);
            holder.image03 = (SelectableRoundedImageView) convertView.findViewById(R.id.coffee_order_item_image03);
            holder.layout1 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout1);
            holder.layout2 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout2);
            holder.layout3 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout3);

            holder.countText = (TextView) convertView.findViewById(R.id.coffee_order_item_coffee_count);
            holder.priceText = (TextView) convertView.findViewById(R.id.coffee_order_item_coffee_price);
            holder.statusText = (TextView) convertView.findViewById(R.id.coffee_order_item_coffee_status);
            holder.payText = (TextView) convertView.findViewById(R.id.goto_pay);
            holder.evaluateText = (TextView) convertView.findViewById(R.id.goto_evaluate);
            convertView.setTag(holder);
        } else {
            holder = (CoffeeOrderViewHolder) convertView.getTag();
        }

        // A null entry skips all of the binding below.
        UserCoffeeOrderVo order = orders.get(position);
        if (order != null) {
            String orderTimeDesc = context.getResources().getString(R.string.order_time);
            String time = "";
            // create_time is parsed as a long before formatting. If it is missing or not a number,
            // the exception is caught and the time part stays empty, but the label is still
            // formatted and shown.
            try {
                time = dateFormatter.formatDateTime(Long.parseLong(order.getCreate_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String timeText = String.format(orderTimeDesc, time);
            holder.timeText.setText(timeText);
            String countStr = context.getResources().getString(R.string.order_goods_count);
            String count = "";
            // Appending the size to an empty string turns it into text. A null item list throws
            // here and is caught, leaving count empty, so the label shows no number.
            try {
                count += order.getList().size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String countText = String.format(countStr, count);
            holder.countText.setText(countText);
            // The total price is shown as returned by the order, prefixed with the ¥ sign.
            holder.priceText.setText("\u00A5" + order.getTotal_price());

            List<UserCoffeeOrderItemVo> items = order.getList();
            // Up to three image slots are filled in list order. For example, 5 items fill all
            // three slots and the last two get no image. Unused slots are set INVISIBLE rather
            // than GONE, so they still take up their space in the row.
            if (items != null && items.size() > 0) {
                if (items.size() == 1) {
                    holder.layout1.setVisibility(View.VISIBLE);
                    AppUtils2.displayImage2(items.get(0).getImg(), holder.image01);
                    holder.layout2.setVisibility(View.INVISIBLE);
                    holder.layout3.setVisibility(View.INVISIBLE);
                } else if (items.size() == 2) {
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    AppUtils2.displayImage2(items.get(0).getImg(), holder.image01);
                    AppUtils2.displayImage2(items.get(1).getImg(), holder.image02);
                    holder.layout3.setVisibility(View.INVISIBLE);
                } else {
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.VISIBLE);
                    AppUtils2.displayImage2(items.get(0).getImg(), holder.image01);
                    AppUtils2.displayImage2(items.get(1).getImg(), holder.image02);
                    AppUtils2.displayImage2(items.get(2).getImg(), holder.image03);
                }
            } else {
                holder.layout1.setVisibility(View.INVISIBLE);
                holder.layout2.setVisibility(View.INVISIBLE);
                holder.layout3.setVisibility(View.INVISIBLE);
            }

            // Mode 0: an is_pay of "0" shows the unpaid status in red with the pay view visible.
            // Any other value shows the paid status and hides both action views.
            if (mode == 0) {
                if (order.getIs_pay().equals("0")) {
                    holder.statusText.setText("待付款");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
                    holder.payText.setVisibility(View.VISIBLE);
                    holder.evaluateText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setText("已付款");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.common_01));
                    holder.payText.setVisibility(View.GONE);
                    holder.evaluateText.setVisibility(View.GONE);
                }
            }

            // Mode 1: an is_comment of "0" shows the evaluate view with its label. Any other value
            // shows the evaluated status in red and hides both action views.
            if (mode == 1) {
                if (order.getIs_comment().equals("0")) {
                    holder.statusText.setText("待评价");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.common_01));
                    holder.payText.setVisibility(View.GONE);
                    holder.evaluateText.setVisibility(View.VISIBLE);
                    holder.evaluateText.setText("去评价");
                } else {
                    holder.statusText.setText("已评价");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
                    holder.payText.setVisibility(View.GONE);
                    holder.evaluateText.setVisibility(View.GONE);
                }
            }
            // New listeners are created on every bind so that a recycled row acts on the order it
            // now shows, not the one it showed before.
            holder.payText.setOnClickListener(new CoffeePayClickListener(this, order));
            holder.evaluateText.setOnClickListener(new CoffeeEvaluateClickListener(this, order));
            convertView.setOnClickListener(new CoffeeItemClickListener(this, order));
        }
        return convertView;
    }

    CoffeeOrderActionListener listener;

    public void setListener(CoffeeOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen that owns the list. Each method receives the order captured from
     * the tapped row.
     */
    public interface CoffeeOrderActionListener {

        void onPayClick(UserCoffeeOrderVo order);

        void onEvaluateClick(UserCoffeeOrderVo order);

        void onItemClick(int mode, UserCoffeeOrderVo order);

    }

    /**
     * Child views of one row, looked up once when the row is inflated and stored as its tag.
     */
    public static class CoffeeOrderViewHolder {
        TextView timeText;

        SelectableRoundedImageView image01;
        SelectableRoundedImageView image02;
        SelectableRoundedImageView image03;
        RatioRelativeLayout layout1;
        RatioRelativeLayout layout2;
        RatioRelativeLayout layout3;

        TextView countText;
        TextView priceText;
        TextView statusText;
        TextView payText;
        TextView evaluateText;
    }

}
