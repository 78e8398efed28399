/*
 * Binds GoodOrderVo orders awaiting payment to list rows with the order time, up to three goods
 * images, a goods count, the price, a status and a pay button. getView fills each row through a
 * cached ViewHolder, then attaches OrderShareClickListener to the button and
 * OrderActionClickListener to the row, each given this adapter and the row's order. Unlike the
 * other order adapters here, an empty image URL clears the image view instead of loading. The
 * caller's order list is changed in place by addOrders, setOrders and clearOrders, none of which
 * calls notifyDataSetChanged. In group-buy mode the status comes from the group-buy object and the
 * button shows invite text.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.text.TextUtils;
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
 * 待付款订单信息的适配器
 */
public class OrderToPayAdapter extends BaseAdapter {
    Context context;
    private List<GoodOrderVo> orders;
    private LayoutInflater inflater;
    /**
     * Package-private and false when built with the two-argument constructor.
     */
    boolean groupBuy;
    private DateFormatter dateFormatter = new DateFormatter();
    /**
     * Null until setListener runs.
     */
    OrderToPayListener listener;

    static  public class ViewHolder{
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
        TextView goToPayButton;
    }

    public OrderToPayAdapter(Context context, List<GoodOrderVo> orders) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    public OrderToPayAdapter(Context context, List<GoodOrderVo> orders, boolean groupBuy) {
        this.groupBuy = groupBuy;
        this.context = context;
        this.orders  = orders;
        inflater     = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * 将传入的待付款订单追加到已有产品后面.
     */
    public void addOrders(List<GoodOrderVo> list) {
        // Appends into the caller's list object; the list view shows the new rows only after
        // notifyDataSetChanged.
        orders.addAll(list);
    }

    public void setOrders(List<GoodOrderVo> list) {
        // Clears the current list before pointing the field at the new one, so anyone else holding
        // the old list sees it empty.
        if (orders != null) {
            orders.clear();
        }
        orders = list;
    }

    public void clearOrders(){
        // Empties the list in place, so getCount returns 0 while the adapter keeps the same list
        // object.
        if(null != orders){
            orders.clear();
        }
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no row to recycle, inflate one, look up every child view once and store the holder
        // in the row's tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.goods_order_topay_item, null);

            holder.orderTime = (TextView) convertView.findViewById(R.id.order_to_pay_item_time);

            holder.goodsImg1 = (SelectableRoundedImageView) convertView.findViewById(R.id.order_to_pay_item_image01);
            holder.goodsImg2 = (SelectableRoundedImageView)convertView.findViewById(R.id.order_to_pay_item_image02);
            holder.goodsImg3 = (SelectableRoundedImageView) convertView.findViewById(R.id.order_to_pay_item_image03);

            holder.imageLayout1 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout1);
            holder.imageLayout2 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout2);
            holder.imageLayout3 = (RatioRelativeLayout) convertView.findViewById(R.id.image_layout3);

            holder.goodsCount = (TextView) convertView.findViewById(R.id.order_to_pay_item_goods_count);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.order_to_pay_item_money_count);
            holder.orderStatus= (TextView) convertView.findViewById(R.id.order_to_pay_item_status);
            holder.goToPayButton = (TextView) convertView.findViewById(R.id.order_to_pay_item_go_to_pay);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        String strTime = context.getResources().getString(R.string.order_time);
        String strCount = context.getResources().getString(R.string.order_goods_count);
        String orderTime = "";
        List<String> mGoodsImgList = new ArrayList<String>();
        GoodOrderVo goodOrder = orders.get(position);


        // A null entry leaves the row's texts, images and listeners as they were from its last
        // use.
        if(goodOrder != null){
            try{
                // If create_time does not parse as a number, the exception is caught and the time
                // template is filled with an empty string.
                orderTime = dateFormatter.formatDateTime(Long.parseLong(goodOrder.getCreate_time()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            orderTime = String.format(strTime, orderTime);
            holder.orderTime.setText(orderTime);

            // Collects the goods images of every child order in order; child orders with 2 and 2
            // goods give 4 images.
            for (int j = 0; j < goodOrder.getChildGoodOrderVoList().size(); j++) {
                ChildGoodOrderVo childGoodOrderVo = goodOrder.getChildGoodOrderVoList().get(j);
                for (int k = 0; k < childGoodOrderVo.getList().size(); k++) {
                    ChildGoodVo childGood = childGoodOrderVo.getList().get(k);
                    mGoodsImgList.add(childGood.getImg());
                }
            }

            // At most one of these branches runs and each sets all three slots, so a recycled row
            // does not keep the previous order's visibility; INVISIBLE keeps the slots' space.
            if (mGoodsImgList.size() == 0) {
                holder.imageLayout1.setVisibility(View.INVISIBLE);
                holder.imageLayout2.setVisibility(View.INVISIBLE);
                holder.imageLayout3.setVisibility(View.INVISIBLE);
            }

            if (mGoodsImgList.size() == 1) {
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.INVISIBLE);
                holder.imageLayout3.setVisibility(View.INVISIBLE);
                // A null or empty URL clears the drawable, so a visible slot in a recycled row
                // does not keep the previous order's picture.
                if (!TextUtils.isEmpty(mGoodsImgList.get(0))) {
                    AppUtils2.displayImage2(mGoodsImgList.get(0), holder.goodsImg1);
                } else {
                    holder.goodsImg1.setImageDrawable(null);
                }
            }

            if (mGoodsImgList.size() == 2) {
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.VISIBLE);
                holder.imageLayout3.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(mGoodsImgList.get(0))) {
                    AppUtils2.displayImage2(mGoodsImgList.get(0), holder.goodsImg1);
                } else {
                    holder.goodsImg1.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(mGoodsImgList.get(1))) {
                    AppUtils2.displayImage2(mGoodsImgList.get(1), holder.goodsImg2);
                } else {
                    holder.goodsImg2.setImageDrawable(null);
                }
            }

            // Only the first three images are shown: with 4 images, slots 1 to 3 show images 0 to
            // 2.
            if (mGoodsImgList.size() >= 3) {
                holder.imageLayout1.setVisibility(View.VISIBLE);
                holder.imageLayout2.setVisibility(View.VISIBLE);
                holder.imageLayout3.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mGoodsImgList.get(0))) {
                    AppUtils2.displayImage2(mGoodsImgList.get(0), holder.goodsImg1);
                } else {
                    holder.goodsImg1.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(mGoodsImgList.get(1))) {
                    AppUtils2.displayImage2(mGoodsImgList.get(1), holder.goodsImg2);
                } else {
                    holder.goodsImg2.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(mGoodsImgList.get(2))) {
                    AppUtils2.displayImage2(mGoodsImgList.get(2), holder.goodsImg3);
                } else {
                    holder.goodsImg3.setImageDrawable(null);
                }
            }
            // The count is the number of flattened goods entries, so the 4-image example shows 4
            // although three pictures appear.
            strCount = String.format(context.getResources().getString(R.string.order_goods_count),mGoodsImgList.size());
            holder.goodsCount.setText(strCount);

            // Prefixes the amount with the yen sign U+00A5.
            holder.goodsPrice.setText("\u00A5" + goodOrder.getAmount_info_amount());
            if(groupBuy){
               holder.orderStatus.setText(goodOrder.getGroupBuyVo().getStatus_name());
            }else{
                holder.orderStatus.setText(goodOrder.getStatus_name());
            }

            // Only group-buy rows set the button text; otherwise the text from the layout stays,
            // and groupBuy is fixed for the adapter so every row is consistent.
            if(groupBuy){
                holder.goToPayButton.setText("邀请好友参团");
            }

            // Listeners are recreated on each bind so they carry this row's current order rather
            // than the recycled row's previous one.
            holder.goToPayButton.setOnClickListener(new OrderShareClickListener(this,goodOrder));
            convertView.setOnClickListener(new OrderActionClickListener(this,goodOrder));
        }

        return convertView;
    }

    public void setListener(OrderToPayListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks supplied through setListener; each receives the order of the tapped row.
     */
    public interface OrderToPayListener{
        void onPayClick(GoodOrderVo order);
        void onItemClick(GoodOrderVo order);
    }

}
