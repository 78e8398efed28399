/*
 * Binds GoodOrderVo orders awaiting evaluation to list rows that show the order time, up to three
 * goods images, a goods count, the price, a status and an evaluate button. getView attaches
 * ToEvaluateItemClickListener to the row and ToEvaluateButtonClickListener to the button, and
 * these call back through the package-private listener into OrderToEvaluateListener. The orders
 * list is the caller's own object; addOrders, setOrders and clearOrders change it without calling
 * notifyDataSetChanged. In group-buy mode the evaluate button is hidden and the status comes from
 * the order's group-buy object.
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
 * 待评价订单信息的适配器
 */
public class OrderToEvaluateAdapter extends BaseAdapter {
    private Context context;
    private List<GoodOrderVo> orders;
    private LayoutInflater inflater;
    private DateFormatter dateFormatter = new DateFormatter();
    /**
     * Read by the two click listener classes at tap time; null until setListener runs.
     */
    OrderToEvaluateListener listener;

    /**
     * Set only by the three-argument constructor, otherwise false; hides the evaluate button and
     * switches the status source.
     */
    private boolean groupBuy;

    public OrderToEvaluateAdapter(Context context, List<GoodOrderVo> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    public OrderToEvaluateAdapter(Context context, List<GoodOrderVo> orders, boolean groupBuy) {
        this.groupBuy = groupBuy;
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * 将传入的待评价订单追加到已有产品后面.
     */
    public void addOrders(List<GoodOrderVo> list) {
        // Appends into the caller's list object; the list view shows the new rows only after
        // notifyDataSetChanged.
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
        // Empties the list in place, so getCount returns 0 and other holders of the list see it
        // empty.
        if(null != orders){
            orders.clear();
        }
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is kept in the tag, but its views are looked up again below on every bind, so
        // new and recycled rows go through the same findViewById calls.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.goods_order_toevaluation_item, null);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);

        holder.goodsImg1 = (SelectableRoundedImageView) convertView.findViewById(R.id.goodsimg1);
        holder.goodsImg2 = (SelectableRoundedImageView) convertView.findViewById(R.id.goodsimg2);
        holder.goodsImg3 = (SelectableRoundedImageView) convertView.findViewById(R.id.goodsimg3);

        holder.imageLayout1 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout1);
        holder.imageLayout2 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout2);
        holder.imageLayout3 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout3);

        holder.goodsCount = (TextView) convertView.findViewById(R.id.goodscount);
        holder.goodsPrice = (TextView) convertView.findViewById(R.id.goodsprice);
        holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
        holder.evaluateButton = (TextView) convertView.findViewById(R.id.goto_evaluate);

        String strTime = context.getResources().getString(R.string.order_time);
        String strCount = context.getResources().getString(R.string.order_goods_count);
        String orderTime = "";
        GoodOrderVo goodOrder = orders.get(position);
        // For a null entry the texts and images keep their previous contents, while listeners are
        // still attached below with a null order.
        if(goodOrder != null) {
            try {
                // If create_time does not parse as a number, the exception is caught, orderTime
                // stays empty and the time template is filled with an empty string.
                orderTime = dateFormatter.formatDateTime(Long.parseLong(goodOrder.getCreate_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            orderTime = String.format(strTime, orderTime);
            holder.orderTime.setText(orderTime);

            List<String> mGoodsImgList = new ArrayList<String>();
            // Collects the goods images of every child order in order; child orders with 1 and 4
            // goods give 5 images.
            for (int j = 0; j < goodOrder.getChildGoodOrderVoList().size(); j++) {
                ChildGoodOrderVo childGoodOrderVo = goodOrder.getChildGoodOrderVoList().get(j);
                for (int k = 0; k < childGoodOrderVo.getList().size(); k++) {
                    ChildGoodVo childGood = childGoodOrderVo.getList().get(k);
                    mGoodsImgList.add(childGood.getImg());
                }
            }
            // At most one branch runs and each sets all three slots, so a recycled row does not
            // keep the previous order's slot visibility; with 5 images only images 0 to 2 are
            // shown.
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

            if (mGoodsImgList.size() >= 3) {
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.VISIBLE);
                holder.imageLayout3.setVisibility(View.VISIBLE);

                AppUtils2.displayImage2(mGoodsImgList.get(0), holder.goodsImg1);
                AppUtils2.displayImage2(mGoodsImgList.get(1), holder.goodsImg2);
                AppUtils2.displayImage2(mGoodsImgList.get(2), holder.goodsImg3);
            }

            // Group-buy rows hide the evaluate button; other rows show it.
            if(groupBuy){
                holder.evaluateButton.setVisibility(View.GONE);
            }else {
                holder.evaluateButton.setVisibility(View.VISIBLE);
            }
            // The count is the number of flattened goods entries, not the number of pictures
            // shown.
            strCount = String.format(context.getResources().getString(R.string.order_goods_count),mGoodsImgList.size());
            holder.goodsCount.setText(strCount);
            holder.goodsPrice.setText("\u00A5" + goodOrder.getAmount_info_amount());

            if(groupBuy){
                holder.orderStatus.setText(goodOrder.getGroupBuyVo().getStatus_name());
            }else{
                holder.orderStatus.setText(goodOrder.getStatus_name());
            }
        }

        // Attached outside the null check, so every row gets fresh listeners holding its current
        // order, even when that order is null.
        convertView.setOnClickListener(new ToEvaluateItemClickListener(this,goodOrder));
        holder.evaluateButton.setOnClickListener(new ToEvaluateButtonClickListener(this,goodOrder));

        return convertView;
    }

    public void setListener(OrderToEvaluateListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks supplied through setListener; each receives the order of the tapped row.
     */
    public interface OrderToEvaluateListener{
        void onCommentClick(GoodOrderVo order);
        void onItemClick(GoodOrderVo order);
    }

    /**
     * Holds a row's child views; the fields are filled on every getView call.
     */
    public static class ViewHolder{
        TextView orderTime;
        SelectableRoundedImageView goodsImg1;
        SelectableRoundedImageView goodsImg2;
        SelectableRoundedImageView goodsImg3;

        RatioRelativeLayout imageLayout1;
        RatioRelativeLayout imageLayout2;
        RatioRelativeLayout imageLayout3;

        TextView goodsCount;
        TextView goodsPrice;
        TextView orderStatus;
        TextView evaluateButton;
    }
}
