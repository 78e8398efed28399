/*
 * Lists the products of an order for a confirmation screen, one row per ChildGoodVo showing its
 * image, name, price and quantity. The type given to the constructor selects the price form: 0
 * shows a yuan price and makes each row tappable, while any other value shows the integral price
 * in K coins and sets no row click handler. setGroupBuy and setGroupBuyMode supply
 * GoodsConfirmItemClickListener, which uses them to choose the detail screen a tap opens.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.model.user.ChildGoodVo;
import com.syrizo.kkshop.model.user.GroupBuyVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.List;

public class GoodsConfirmAdapter extends BaseAdapter {
    Context context;
    /**
     * Read only by GoodsConfirmItemClickListener in group-buy mode, so it must be set before a row
     * is tapped in that mode.
     */
    GroupBuyVo groupBuy;

    private LayoutInflater inflater;
    private List<ChildGoodVo> goods;
    /**
     * 0 selects money prices and clickable rows; any other value selects integral prices and rows
     * that do nothing when tapped.
     */
    private int type = 0;
    /**
     * Defaults to false, so rows open the plain product detail screen unless setGroupBuyMode(true)
     * is called.
     */
    boolean groupBuyMode;

    public GoodsConfirmAdapter(Context context, List<ChildGoodVo> goods, int type) {
        this.context = context;
        this.goods = goods;
        this.inflater = LayoutInflater.from(this.context);
        this.type = type;
        // reference to the hotfix Hack class
        Class<Hack> hack = Hack.class;
    }

    public void setGroupBuy(GroupBuyVo groupBuy) {
        this.groupBuy = groupBuy;
    }

    public void setGroupBuyMode(boolean groupBuyMode) {
        this.groupBuyMode = groupBuyMode;
    }

    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    public Object getItem(int position) {
        return goods.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no values carry over
        // from a recycled row, at the cost of one inflation per bind.
        convertView = inflater.inflate(R.layout.goods_order_confirm_item, null);

        SelectableRoundedImageView goodsImage = (SelectableRoundedImageView) convertView
                .findViewById(R.id.goodsimg);
        TextView goodsComments = (TextView) convertView.findViewById(R.id.goodscoments);
        TextView goodsPrice = (TextView) convertView.findViewById(R.id.goodsprice);
        TextView goodsCount = (TextView) convertView.findViewById(R.id.goodscount);

        ChildGoodVo childGoodVo = goods.get(position);
        AppUtils2.displayImage2(childGoodVo.getImg(), goodsImage);

        if (childGoodVo != null) {
            goodsComments.setText(childGoodVo.getName());

            if (type == 0) {
                // Type 0 shows, for example, "¥12.50"; other types show the integral amount
                // followed by "K币".
                goodsPrice.setText("¥" + childGoodVo.getPrice());
            } else {
                goodsPrice.setText(childGoodVo.getPay_integral() + "K币");
            }
            // The quantity appears after an "X", so a qty of 2 reads "X2".
            goodsCount.setText("X" + childGoodVo.getQty());
        }

        // Only money-priced rows get a tap handler.
        if (type == 0) {
            convertView.setOnClickListener(new GoodsConfirmItemClickListener(this, childGoodVo));
        }

        return convertView;
    }
}
