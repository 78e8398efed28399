/*
 * Binds a list of GoodOrderVo orders awaiting receipt to list rows, each showing the order time,
 * up to three goods images, a goods count, the price, a status and action buttons. getView fills a
 * new or recycled row and attaches fresh click listeners from this package, which read the
 * package-private listener field and call back into OrderGetGoodsListener. The orders list is the
 * caller's own object: addOrders, setOrders and clearOrders change it in place, and none calls
 * notifyDataSetChanged, so the caller must. The groupBuy flag, fixed at construction, switches
 * where the status text comes from and which buttons show.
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
import com.syrizo.kkshop.model.user.ChildGoodOrderVo;
import com.syrizo.kkshop.model.user.ChildGoodVo;
import com.syrizo.kkshop.model.user.GoodOrderVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

/**
 * 待收货订单信息的适配器
 */
public class OrderGetGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodOrderVo> orders;
    private LayoutInflater inflater;
    private DateFormatter dateFormatter = new DateFormatter();
    /**
     * Package-private so the click listener classes can read it when a tap happens; it stays null
     * until setListener is called.
     */
    OrderGetGoodsListener listener;
    /**
     * False when built with the two-argument constructor; when true, status text comes from the
     * order's group-buy object and the group-buy button rules apply.
     */
    private boolean groupBuy;

    /**
     * Caches a row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    static public class ViewHolder{
        private TextView orderTime;

        private SelectableRoundedImageView goodsImg1;
        private SelectableRoundedImageView goodsImg2;
        private SelectableRoundedImageView goodsImg3;

        private RatioRelativeLayout imageLayout1;
        private RatioRelativeLayout imageLayout2;
        private RatioRelativeLayout imageLayout3;

        private TextView goodsCount;
        private TextView goodsPrice;
        private TextView orderStatus;
        private TextView confirmGetGoodsButton;
        private TextView checkLogisticButton;

        private TextView evaluateButton;
    }

    public OrderGetGoodsAdapter(Context context, List<GoodOrderVo> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    public OrderGetGoodsAdapter(Context context, List<GoodOrderVo> orders,boolean groupBuy) {
        this.groupBuy = groupBuy;
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 将传入的待收货订单追加到已有产品后面.
     */
    public void addOrders(List<GoodOrderVo> list) {
        // Appends into the same list object the caller passed in, so the caller's list grows as
        // well.
        orders.addAll(list);
    }

    public void setOrders(List<GoodOrderVo> list) {
        // A different old list is emptied before the field moves to the new one, so anyone still
        // holding the old list sees it empty.
        if (orders != list) {
            orders.clear();
        }
        orders = list;
    }

    public void clearOrders(){
        // Empties the list in place rather than dropping it, so getCount returns 0 and any other
        // holder of the list sees it empty.
        if(null != orders){
            orders.clear();
        }
    }

    public List<GoodOrderVo> getOrders() {
        return orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the id, so an order's id changes when orders before it are
        // added or removed.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // With no row to recycle, inflate one, look up every child view once and keep the holder
        // in the row's tag for later binds.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.goods_order_getgoods_item, null);
            holder = new ViewHolder();
            holder.orderTime = (TextView) convertView.findViewById(R.id.ordertime);

            holder.goodsImg1 = (SelectableRoundedImageView) convertView.findViewById(R.id.goodsimg1);
            holder.goodsImg2 = (SelectableRoundedImageView) convertView.findViewById(R.id.goodsimg2);
            holder.goodsImg3 = (SelectableRoundedImageView) convertView.findViewById(R.id.goodsimg3);

            holder.imageLayout1 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout1);
            holder.imageLayout2 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout2);
            holder.imageLayout3 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout3);

            holder.goodsCount = (TextView) convertView.findViewById(R.id.goodscount);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goodsprice);
            holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
            holder.confirmGetGoodsButton = (TextView) convertView.findViewById(R.id.confirm_getgoods);
            holder.checkLogisticButton = (TextView) convertView.findViewById(R.id.check_logistic );
            holder.evaluateButton = (TextView) convertView.findViewById(R.id.goto_evaluate);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        String strTime = context.getResources().getString(R.string.order_time);
        String strCount = context.getResources().getString(R.string.order_goods_count);
        String orderTime = "";
        List<String> mGoodsImgList = new ArrayList<>();
        final GoodOrderVo goodOrder = orders.get(position);
        // A null entry leaves the row's texts, images, visibility and listeners as they were from
        // the row's last use.
        if(goodOrder != null) {
            try {
                // create_time is a string holding a number; if parsing or formatting throws,
                // orderTime stays empty and the template below is filled with an empty string, so
                // a value like "abc" gives the time label with no time.
                orderTime = dateFormatter.formatDateTime(Long.parseLong(goodOrder.getCreate_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            orderTime = String.format(strTime, orderTime);
            holder.orderTime.setText(orderTime);

            // Flattens the goods images of every child order in order: child orders with 2 and 3
            // goods give a list of 5 images.
            for (int j = 0; j < goodOrder.getChildGoodOrderVoList().size(); j++) {
                ChildGoodOrderVo childGoodOrderVo = goodOrder.getChildGoodOrderVoList().get(j);
                for (int k = 0; k < childGoodOrderVo.getList().size(); k++) {
                    ChildGoodVo childGood = childGoodOrderVo.getList().get(k);
                    mGoodsImgList.add(childGood.getImg());
                }
            }

            // At most one of these four branches runs and each sets all three slots, so a recycled
            // row never keeps an earlier order's slot visibility; INVISIBLE keeps the slots' space
            // in the layout.
            if (mGoodsImgList.size() == 0) {
                holder.imageLayout1.setVisibility(View.INVISIBLE);
                holder.imageLayout2.setVisibility(View.INVISIBLE);
                holder.imageLayout3.setVisibility(View.INVISIBLE);
            }
            if (mGoodsImgList.size() == 1) {
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.INVISIBLE);
                holder.imageLayout3.setVisibility(View.INVISIBLE);

                AppUtils2.displayImage2(mGoodsImgList.get(0), holder.goodsImg1);
            }
            if (mGoodsImgList.size() == 2) {
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.VISIBLE);
                holder.imageLayout3.setVisibility(View.INVISIBLE);

                AppUtils2.displayImage2(mGoodsImgList.get(0), holder.goodsImg1);
                AppUtils2.displayImage2(mGoodsImgList.get(1), holder.goodsImg2);
            }

            // Only the first three images are shown: with 5 images, slots 1 to 3 show images 0 to
            // 2.
            if (mGoodsImgList.size() >= 3) {
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.VISIBLE);
                holder.imageLayout3.setVisibility(View.VISIBLE);

                AppUtils2.displayImage2(mGoodsImgList.get(0), holder.goodsImg1);
                AppUtils2.displayImage2(mGoodsImgList.get(1), holder.goodsImg2);
                AppUtils2.displayImage2(mGoodsImgList.get(2), holder.goodsImg3);
            }

            // The count is the number of flattened goods entries, so the 5-image example shows 5
            // although only three pictures appear.
            strCount = String.format(context.getResources().getString(R.string.order_goods_count),mGoodsImgList.size());
            holder.goodsCount.setText(strCount);
            // Prefixes the amount with the yen sign U+00A5.
            holder.goodsPrice.setText("\u00A5" + goodOrder.getAmount_info_amount());
            if(groupBuy){
                holder.orderStatus.setText(goodOrder.getGroupBuyVo().getStatus_name());
            }else{
                holder.orderStatus.setText(goodOrder.getStatus_name());
            }

            // For group-buy rows the two checks run in sequence: status "payed" hides the
            // logistics and confirm buttons, any other status shows them, and "finished" then
            // hides them again, so only orders that are neither payed nor finished keep both
            // buttons. On "finished" the evaluate button shows only when is_comment is "0".
            if(groupBuy){
                //groupBuy
                if(goodOrder.getStatus_key().equals("payed")){
                    holder.checkLogisticButton.setVisibility(View.GONE);
                    holder.confirmGetGoodsButton.setVisibility(View.GONE);
                }else{
                    holder.checkLogisticButton.setVisibility(View.VISIBLE);
                    holder.confirmGetGoodsButton.setVisibility(View.VISIBLE);
                }

                if(goodOrder.getStatus_key().equals("finished")){
                    holder.checkLogisticButton.setVisibility(View.GONE);
                    holder.confirmGetGoodsButton.setVisibility(View.GONE);

                    if(goodOrder.getIs_comment().equals("0")){
                        holder.evaluateButton.setText("去评论");
                        holder.evaluateButton.setVisibility(View.VISIBLE);
                    }else{
                        holder.evaluateButton.setText("已评论");
                        holder.evaluateButton.setVisibility(View.GONE);
                    }
                }else{
                    holder.evaluateButton.setVisibility(View.GONE);
                }
            }else{
                // Outside group buy only "finished" hides the logistics and confirm buttons; every
                // other status shows them and hides the evaluate button.
                if(goodOrder.getStatus_key().equals("finished")) {
                    holder.checkLogisticButton.setVisibility(View.GONE);
                    holder.confirmGetGoodsButton.setVisibility(View.GONE);
                }else{
                    holder.checkLogisticButton.setVisibility(View.VISIBLE);
                    holder.confirmGetGoodsButton.setVisibility(View.VISIBLE);
                    holder.evaluateButton.setVisibility(View.GONE);
                }
            }
            // New listeners are attached on every bind so they hold this row's current order and
            // position, replacing those left from the order the recycled row showed before.
            holder.evaluateButton.setOnClickListener(new GetGoodsEvaluateClickListener(this,goodOrder));
            holder.checkLogisticButton.setOnClickListener(new GetGoodsLogisticClickListener(this,goodOrder));
            holder.confirmGetGoodsButton.setOnClickListener(new GetGoodsConfirmClickListener(this,goodOrder,position));
            convertView.setOnClickListener(new GetGoodsItemClickListener(this,goodOrder));
        }

        return convertView;
    }

    public void setListener(OrderGetGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the hosting screen supplies through setListener; each receives the tapped row's
     * order, and the confirm callback also gets its position.
     */
    public interface OrderGetGoodsListener{
        void onConfirmGoodsClick(GoodOrderVo order, int position);
        void onCommentClick(GoodOrderVo order);
        void onCheckLogisticClick(GoodOrderVo order);
        void onItemClick(GoodOrderVo order);
    }

}
