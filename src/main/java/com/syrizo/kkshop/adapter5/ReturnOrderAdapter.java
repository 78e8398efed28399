/*
 * List adapter that renders return-order progress entries. Each row shows a formatted time, a
 * status description, an optional HTML detail line and at most one action button. The adapter
 * keeps its own copy of the entries, filled by the constructor or by setItems. Button handlers
 * call back through the listener field at click time, so setListener must be called before any
 * button is tapped.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.CheckReturnOrderVo;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class ReturnOrderAdapter extends BaseAdapter {

    private List<CheckReturnOrderVo> items;
    private Context context;
    private LayoutInflater inflater;
    private DateFormatter formatter = new DateFormatter();

    public ReturnOrderAdapter(Context context, List<CheckReturnOrderVo> items) {
        this.items = new ArrayList<CheckReturnOrderVo>();
        this.context = context;
        // A null list leaves the adapter empty instead of failing.
        if (items != null) {
            this.items.addAll(items);
        }

        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<CheckReturnOrderVo> items) {
        // A null argument is ignored and the current entries stay, while an empty list clears
        // them. The view is not notified here.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReturnOrderViewHolder holder;
        if (convertView == null) {
            holder = new ReturnOrderViewHolder();
            convertView = inflater.inflate(R.layout.verify_list_item, null);
            holder.sendBackButton = (Button) convertView.findViewById(R.id.sendback);
            holder.statusText = (TextView) convertView.findViewById(R.id.refund_status);
            holder.timeText = (TextView) convertView.findViewById(R.id.apply_time);
            holder.statusValueText = (TextView) convertView.findViewById(R.id.refund_status_value);
            holder.divider = convertView.findViewById(R.id.view1);
            convertView.setTag(holder);
        } else {
            holder = (ReturnOrderViewHolder) convertView.getTag();
        }
        final CheckReturnOrderVo returnOrderVo = items.get(position);
        // schedule_time must be a numeric string. If it is missing or unparsable, the exception is
        // swallowed and the time text is cleared, so a reused row does not keep another entry's
        // time.
        try {
            holder.timeText.setText(formatter.formatDateTime(Long.parseLong(returnOrderVo.getSchedule_time())));

        } catch (Exception e) {
            e.printStackTrace();
            holder.timeText.setText("");
        }
        holder.statusText.setText(returnOrderVo.getSchedule_desc());
        // A null or empty HTML value hides the line, so a recycled row does not show the previous
        // entry's detail.
        if (!TextUtils.isEmpty(returnOrderVo.getSchedule_html())) {
            holder.statusValueText.setVisibility(View.VISIBLE);
            holder.statusValueText.setText(Html.fromHtml(returnOrderVo.getSchedule_html()));

        } else {
            holder.statusValueText.setVisibility(View.GONE);
        }
        // The divider is hidden only under the last row. With 4 entries, only row 3 has no
        // divider.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The return-goods flag is checked first, so if both flags are "1" the button shows 寄回商品
        // and confirm-receipt never appears. Visibility, text and handler are set on every bind
        // because the row view may be reused.
        if (!TextUtils.isEmpty(returnOrderVo.getSchedule_has_ship_goods_but())
        && returnOrderVo.getSchedule_has_ship_goods_but().equals("1")) {
            holder.sendBackButton.setVisibility(View.VISIBLE);
            holder.sendBackButton.setText("寄回商品");
            holder.sendBackButton.setOnClickListener(new ReturnGoodsClickListener(this));
        } else if (!TextUtils.isEmpty(returnOrderVo.getHas_confirm_delivery_but()) && returnOrderVo.getHas_confirm_delivery_but().equals("1")) {
            holder.sendBackButton.setVisibility(View.VISIBLE);
            holder.sendBackButton.setText("确认收货");
            holder.sendBackButton.setOnClickListener(new ConfirmReceiptClickListener(this));
        } else {
            holder.sendBackButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once for each inflated view.
     */
    public static class ReturnOrderViewHolder {
        private TextView timeText;
        private TextView statusText;
        private TextView statusValueText;
        private Button sendBackButton;
        private View divider;

    }

    /**
     * The click handlers in this package read this field directly. It is null until setListener is
     * called.
     */
    ReturnOrderListener listener;

    public void setListener(ReturnOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Neither callback carries a row or an entry, so the receiver cannot tell which row's button
     * was tapped.
     */
    public static interface ReturnOrderListener {
        void onReturnGoods();
        void onConfirmReceipt();
    }
}
