/*
 * Binds order-message rows through HolderBaseAdapter. Each row shows a title, the goods name and
 * image, the order identification, a status text and a relative creation time. getLastId returns
 * the id of the last item held.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.imagezoom.R;
import com.syrizo.kkshop.adapter.base.HolderBaseAdapter;
import com.syrizo.kkshop.model.Message.OrderMsgListVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;

public class OrderMsgAdapter extends HolderBaseAdapter<OrderMsgListVo.OrderMsgVo> {

    public OrderMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView,
                         HolderBaseAdapter<OrderMsgListVo.OrderMsgVo>.SparseViewHolder holder) {
        OrderMsgListVo.OrderMsgVo messageVo = getItem(position);
        // The title and image ids come from the com.imagezoom R class, and the other views from
        // the app's own R.
        final TextView titleView = (TextView) holder.findView(R.id.title);
        ImageView imageView = (ImageView) holder
                .findView(R.id.image);
        TextView goodname = (TextView) holder.findView(com.easyder.kkshop.R.id.goods_name);
        TextView goodnum = (TextView) holder.findView(com.easyder.kkshop.R.id.goods_ordernum);
        TextView contentView = (TextView) holder.findView(com.easyder.kkshop.R.id.content);
        TextView datetimeView = (TextView) holder
                .findView(com.easyder.kkshop.R.id.date);
        titleView.setText(messageVo.getTitle());
        goodname.setText(messageVo.getGoodsName());
        // The order identification is shown after a fixed text label.
        goodnum.setText("订单号：" + messageVo.getIdentification());
        // The content line shows the message's status string.
        contentView.setText(messageVo.getStatus());
        // createTime goes through formatDateTimeSeconds first, and the result is then shown as
        // relative time.
        datetimeView.setText(DateUtils.formatRelativeTime(DateUtils.formatDateTimeSeconds(messageVo.getCreateTime())));
        AppUtils2.displayImage2(messageVo.getGoodsImg(), imageView);
        return convertView;
    }

    @Override
    public int getLayoutResId() {
        return com.easyder.kkshop.R.layout.order_item_layout;
    }

    public String getLastId() {
        // With more than one item it reads the last index, so three items give items.get(2). With
        // exactly one item, items.get(0) is that same last item.
        return getCount() > 1 ? items.get(getCount() - 1).getId() : items.get(0).getId();
    }
}
