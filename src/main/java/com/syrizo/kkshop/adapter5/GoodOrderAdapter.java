/*
 * Binds a list of GoodOrderVo orders to ListView rows, each showing the order time, up to three
 * product thumbnails, a product count, the amount, a status label and a set of action buttons
 * chosen from the order's status key. Rows are recycled through an OrderViewHolder kept in each
 * row view's tag, so getView looks up child views only for newly inflated rows. Taps go to small
 * ThrottledClickListener subclasses that hold this adapter and the bound order. They read the
 * adapter's OrderActionListener at tap time, so setListener must have been called before the first
 * tap. In group-buy mode the status text and the buttons of paid orders come from the order's
 * GroupBuyVo.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.user.ChildGoodOrderVo;
import com.syrizo.kkshop.model.user.ChildGoodVo;
import com.syrizo.kkshop.model.user.GoodOrderVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class GoodOrderAdapter extends BaseAdapter {
    Context context;
    /**
     * Read by getView and by GoodOrderPayClickListener; only the three-argument constructor sets
     * it, so the two-argument constructor leaves it false.
     */
    boolean groupBuyMode = false;

    private LayoutInflater inflater;
    /**
     * Holds the caller's list object itself; addOrders, setOrders and clearOrders change it, and
     * nothing here calls notifyDataSetChanged, so the caller must do that after each change.
     */
    private List<GoodOrderVo> orders;
    private DateFormatter dateFormatter = new DateFormatter();
    /**
     * Package-visible so the click listener classes in this package can call it when a row is
     * tapped; set through setListener.
     */
    OrderActionListener listener;

    public GoodOrderAdapter(Context context, List<GoodOrderVo> orders, boolean groupBuyMode) {
        this.groupBuyMode = groupBuyMode;
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(this.context);
        // reference to the hotfix Hack class
        Class<Hack> hack = Hack.class;
    }

    public GoodOrderAdapter(Context context, List<GoodOrderVo> orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(this.context);
        Class<Hack> hack = Hack.class;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to a list before any orders
        // have loaded.
        return orders == null ? 0 : orders.size();
    }

    public void addOrders(List<GoodOrderVo> orders) {
        // Appends to the current list in place, so a non-null list must already be set through the
        // constructor or setOrders.
        this.orders.addAll(orders);
    }

    public void setOrders(List<GoodOrderVo> orders) {
        // The old list is emptied before the new one replaces it, except when both are the same
        // object, because clearing then would also wipe the new data. Any caller still holding the
        // old list sees it emptied.
        if (this.orders != null && this.orders != orders) {
            this.orders.clear();
        }
        this.orders = orders;
    }

    /**
     * Empties the list but keeps the same list object, so later addOrders calls still have
     * somewhere to add; a null list is left alone.
     */
    public void clearOrders() {
        if (this.orders != null) {
            this.orders.clear();
        }
    }

    public List<GoodOrderVo> getOrders() {
        return orders;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects a non-null list and a position inside it.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they are not stable when orders are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder viewHolder;
        // A row is inflated only when the ListView has no recycled view to offer; otherwise the
        // cached holder spares the findViewById lookups.
        if (convertView == null) {
            viewHolder = new OrderViewHolder();
            // With a null parent, the layout_ attributes on the item layout's root are not applied
            // from the list.
            convertView = inflater.inflate(R.layout.goods_order_all_item, null);

            viewHolder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
            viewHolder.goodsImage1 = (SelectableRoundedImageView) convertView
                    .findViewById(R.id.goodsimg1);
            viewHolder.goodsImage2 = (SelectableRoundedImageView) convertView
                    .findViewById(R.id.goodsimg2);
            viewHolder.goodsImage3 = (SelectableRoundedImageView) convertView
                    .findViewById(R.id.goodsimg3);
            viewHolder.imageLayout1 = (RatioRelativeLayout) convertView
                    .findViewById(R.id.image_layout1);
            viewHolder.imageLayout2 = (RatioRelativeLayout) convertView
                    .findViewById(R.id.image_layout2);
            viewHolder.imageLayout3 = (RatioRelativeLayout) convertView
                    .findViewById(R.id.image_layout3);
            viewHolder.goodsCount = (TextView) convertView.findViewById(R.id.goodscount);
            viewHolder.goodsPrice = (TextView) convertView.findViewById(R.id.goodsprice);
            viewHolder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
            viewHolder.payButton = (TextView) convertView.findViewById(R.id.gotopay);
            viewHolder.confirmButton = (TextView) convertView.findViewById(R.id.confirm_getgoods);
            viewHolder.logisticButton = (TextView) convertView.findViewById(R.id.check_logistic);
            viewHolder.commentButton = (TextView) convertView.findViewById(R.id.goto_evaluate);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }

        // Both strings are format patterns; goodsCount is read again and overwritten further down.
        String orderTime = context.getResources().getString(R.string.order_time);
        String goodsCount = context.getResources().getString(R.string.order_goods_count);

        GoodOrderVo order = orders.get(position);
        if (order != null) {
            // If create_time is missing or not a number, parseLong throws, the error is printed
            // and the time part of the label is an empty string.
            String orderTimeStr = "";
            try {
                orderTimeStr = dateFormatter
                        .formatDateTime(Long.parseLong(order.getCreate_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The order_time resource is a pattern with one string slot; the formatted date fills
            // it.
            orderTimeStr = String.format(orderTime, orderTimeStr);
            viewHolder.orderTime.setText(orderTimeStr);

            // Gathers one image URL per product line across every sub-order. For example,
            // sub-orders with 2 and 3 products give 5 entries: the first three are shown and the
            // count reads 5.
            List<String> images = new ArrayList<String>();
            for (int i = 0; i < order.getChildGoodOrderVoList().size(); i++) {
                ChildGoodOrderVo childGoodOrderVo = order.getChildGoodOrderVoList().get(i);
                for (int j = 0; j < childGoodOrderVo.getList().size(); j++) {
                    ChildGoodVo childGoodVo = childGoodOrderVo.getList().get(j);
                    images.add(childGoodVo.getImg());
                }
            }

            // INVISIBLE rather than GONE keeps the space of the empty slots, so the row keeps its
            // layout when an order has no images.
            if (images.size() == 0) {
                viewHolder.imageLayout1.setVisibility(View.INVISIBLE);
                viewHolder.imageLayout2.setVisibility(View.INVISIBLE);
                viewHolder.imageLayout3.setVisibility(View.INVISIBLE);
            }

            if (images.size() == 1) {
                viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                viewHolder.imageLayout2.setVisibility(View.INVISIBLE);
                viewHolder.imageLayout3.setVisibility(View.INVISIBLE);
                // Empty image URLs are not passed to the loader; the view is cleared instead.
                if (!TextUtils.isEmpty(images.get(0))) {
                    AppUtils2.displayImage2(images.get(0), viewHolder.goodsImage1);
                } else {
                    viewHolder.goodsImage1.setImageDrawable(null);
                }
            }

            // Two images fill the first two slots and keep the third slot's space empty.
            if (images.size() == 2) {
                viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                viewHolder.imageLayout2.setVisibility(View.VISIBLE);
                viewHolder.imageLayout3.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(images.get(0))) {
                    AppUtils2.displayImage2(images.get(0), viewHolder.goodsImage1);
                } else {
                    viewHolder.goodsImage1.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(images.get(1))) {
                    AppUtils2.displayImage2(images.get(1), viewHolder.goodsImage2);
                } else {
                    viewHolder.goodsImage2.setImageDrawable(null);
                }
            }

            // Three or more images fill every slot; any images past the third are counted but not
            // shown.
            if (images.size() >= 3) {
                viewHolder.imageLayout1.setVisibility(View.VISIBLE);
                viewHolder.imageLayout2.setVisibility(View.VISIBLE);
                viewHolder.imageLayout3.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(images.get(0))) {
                    AppUtils2.displayImage2(images.get(0), viewHolder.goodsImage1);
                } else {
                    viewHolder.goodsImage1.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(images.get(1))) {
                    AppUtils2.displayImage2(images.get(1), viewHolder.goodsImage2);
                } else {
                    viewHolder.goodsImage2.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(images.get(2))) {
                    AppUtils2.displayImage2(images.get(2), viewHolder.goodsImage3);
                } else {
                    viewHolder.goodsImage3.setImageDrawable(null);
                }
            }

            // The count is the number of product lines collected above, not the sum of their
            // quantities.
            goodsCount = String.format(context.getResources().getString(R.string.order_goods_count),
                    images.size());
            viewHolder.goodsCount.setText(goodsCount);

            // The amount is shown as the order gives it, after a yuan sign and without any number
            // formatting.
            viewHolder.goodsPrice.setText("¥" + order.getAmount_info_amount());

            // In group-buy mode the label shows the group's status, while the buttons below still
            // follow the order's own status key.
            if (groupBuyMode) {
                viewHolder.orderStatus.setText(order.getGroupBuyVo().getStatus_name());
            } else {
                viewHolder.orderStatus.setText(order.getStatus_name());
            }

            // "pending" shows only the pay button, "shiped" shows confirm and logistics,
            // "finished" shows the comment button only while is_comment is "0", and any other key
            // hides all four.
            if (order.getStatus_key().equals("pending")) {
                viewHolder.payButton.setText("去付款");
                viewHolder.payButton.setVisibility(View.VISIBLE);
                viewHolder.confirmButton.setVisibility(View.GONE);
                viewHolder.logisticButton.setVisibility(View.GONE);
                viewHolder.commentButton.setVisibility(View.GONE);
            } else if (order.getStatus_key().equals("finished")) {
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.confirmButton.setVisibility(View.GONE);
                viewHolder.logisticButton.setVisibility(View.GONE);
                // The comment button's text is read back later and passed to
                // GoodOrderCommentClickListener, which acts only on "去评论"; setting "已评论" therefore
                // turns that listener into a no-op.
                if (order.getIs_comment().equals("0")) {
                    viewHolder.commentButton.setText("去评论");
                    viewHolder.commentButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.commentButton.setText("已评论");
                    viewHolder.commentButton.setVisibility(View.GONE);
                }
            } else if (order.getStatus_key().equals("shiped")) {
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.confirmButton.setVisibility(View.VISIBLE);
                viewHolder.logisticButton.setVisibility(View.VISIBLE);
                viewHolder.commentButton.setVisibility(View.GONE);
            } else {
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.confirmButton.setVisibility(View.GONE);
                viewHolder.logisticButton.setVisibility(View.GONE);
                viewHolder.commentButton.setVisibility(View.GONE);
            }

            // 拼团需要多加一重处理
            if (groupBuyMode && order.getStatus_key().equals("payed")) {
                // This runs after the status branches and overrides them: a paid group order whose
                // group is not yet "success" shows the pay button as an invite button, and a
                // successful group hides every button.
                if (!order.getGroupBuyVo().getStatus_key().equals("success")) {
                    viewHolder.payButton.setText("邀请好友参团");
                    viewHolder.payButton.setVisibility(View.VISIBLE);
                    viewHolder.confirmButton.setVisibility(View.GONE);
                    viewHolder.logisticButton.setVisibility(View.GONE);
                    viewHolder.commentButton.setVisibility(View.GONE);
                } else {
                    viewHolder.payButton.setText("邀请好友参团");
                    viewHolder.payButton.setVisibility(View.GONE);
                    viewHolder.confirmButton.setVisibility(View.GONE);
                    viewHolder.logisticButton.setVisibility(View.GONE);
                    viewHolder.commentButton.setVisibility(View.GONE);
                }
            }

            // New listeners on every bind make a recycled row act on the order it shows now, not
            // on the one it showed before.
            viewHolder.payButton.setOnClickListener(new GoodOrderPayClickListener(this, order));

            viewHolder.confirmButton.setOnClickListener(new GoodOrderConfirmClickListener(this,
                    order, position));

            viewHolder.logisticButton.setOnClickListener(new GoodOrderLogisticClickListener(this,
                    order));

            // The label as it now stands is captured, so the listener can tell "去评论" from any
            // other text without checking is_comment again.
            String activity_end_str1 = viewHolder.commentButton.getText().toString();
            viewHolder.commentButton.setOnClickListener(new GoodOrderCommentClickListener(this,
                    activity_end_str1, order));
        }

        convertView.setOnClickListener(new GoodOrderItemClickListener(this, order));

        return convertView;
    }

    /**
     * Holds the child views of one row; it is stored as the row's tag and read back when the row
     * is recycled.
     */
    public static class OrderViewHolder {
        private TextView orderTime;
        private SelectableRoundedImageView goodsImage1;
        private SelectableRoundedImageView goodsImage2;
        private SelectableRoundedImageView goodsImage3;
        private RatioRelativeLayout imageLayout1;
        private RatioRelativeLayout imageLayout2;
        private RatioRelativeLayout imageLayout3;
        private TextView goodsCount;
        private TextView goodsPrice;
        private TextView orderStatus;
        private TextView payButton;
        private TextView confirmButton;
        private TextView logisticButton;
        private TextView commentButton;

        public OrderViewHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen hosting the list; each call receives the order bound to the tapped
     * row, and onConfirmGoodsClick also gets that row's position.
     */
    public interface OrderActionListener {
        public void onPayClick(GoodOrderVo order);

        public void onConfirmGoodsClick(GoodOrderVo order, int position);

        public void onCheckLogisticClick(GoodOrderVo order);

        public void onCommentClick(GoodOrderVo order);

        public void onItemClick(GoodOrderVo order);
    }
}
