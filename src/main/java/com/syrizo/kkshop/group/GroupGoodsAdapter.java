/*
 * Binds a list of group-buy products to rows that show a cover image, name, description, group
 * size and both prices. Each row also has a button that opens that product's group-buy detail.
 * Rows are recycled through a ViewHolder kept in the view's tag. The context and items fields are
 * package-visible so the row's click listener can read them.
 */
package com.syrizo.kkshop.group;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.home.RecommendVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.List;

public class GroupGoodsAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    Context context;
    /**
     * The list may be null; getCount then reports no rows.
     */
    List<RecommendVo> items;
    public GroupGoodsAdapter(Context context ,List<RecommendVo> items) {

        this.context= context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;

    }
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the RecommendVo, so code that needs the
        // data reads items directly.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null root, the layout parameters on the row's root element are not applied.
            convertView = inflater.inflate(R.layout.groupgood_order_listview_item,null);
            viewHolder = new ViewHolder();

            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_groupgood);//封面
            viewHolder.description= (TextView) convertView.findViewById(R.id.tv_good_describe); //描述
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_good_name);//商品名称
            viewHolder.groupNum = (TextView) convertView.findViewById(R.id.tv_group_num);//成团人数
            viewHolder.gotoGroup = (TextView) convertView.findViewById(R.id.tv_goto_group);//去拼团
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_good_price);//商品原始价格
            viewHolder.groupPrice = (TextView) convertView.findViewById(R.id.tv_group_price);//商品拼团价格
            // The holder is stored in the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new listener is attached on every bind, so a recycled row opens the item now at its
        // position, not the one the row was first built for.
        viewHolder.gotoGroup.setOnClickListener(new GroupGoodsItemClickListener(this ,position));

        // Each field is written only when its value is non-empty. An empty value clears the view,
        // so a recycled row shows nothing from its previous item.
        if (null != items && !TextUtils.isEmpty(items.get(position).getGood_photo())){
            AppUtils2.displayImage2(items.get(position).getGood_photo(),viewHolder.image);
        } else {
            viewHolder.image.setImageDrawable(null);
        }
        if (null != items && !TextUtils.isEmpty(items.get(position).getGood_description())){
            viewHolder.description.setText(items.get(position).getGood_description());
        } else {
            viewHolder.description.setText("");
        }
        if (null != items && !TextUtils.isEmpty(items.get(position).getGoods_name())){
            viewHolder.goodsName.setText(items.get(position).getGoods_name());
        } else {
            viewHolder.goodsName.setText("");
        }
        if (null != items && !TextUtils.isEmpty(items.get(position).getRequired_number_of_participants())){
            // The required participant count gets the "人团" suffix, so "3" shows as "3人团".
            viewHolder.groupNum.setText(items.get(position).getRequired_number_of_participants()+"人团");
        } else {
            viewHolder.groupNum.setText("");
        }
        if (null != items && !TextUtils.isEmpty(items.get(position).getPromotion())){
            viewHolder.groupPrice.setText(items.get(position).getPromotion());
        } else {
            viewHolder.groupPrice.setText("");
        }
        if (null != items && !TextUtils.isEmpty(items.get(position).getShop_price())){
            // The price is prefixed with "￥", so "99" shows as "￥99".
            viewHolder.price.setText("￥"+items.get(position).getShop_price());
            // Strike-through is added to the paint's flags, keeping the others.
            viewHolder.price.getPaint().setFlags(viewHolder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.price.setText("");
        }


        return convertView;
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated.
     */
    private class ViewHolder{
        ImageView image;
        TextView description;
        TextView goodsName;
        TextView groupNum;
        TextView gotoGroup;
        TextView price;
        TextView groupPrice;
    }
}
