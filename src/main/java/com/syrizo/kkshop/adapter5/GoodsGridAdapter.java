/*
 * Shows a flat goods list as a two-column grid. Row n shows goods 2n in the left cell and goods
 * 2n+1 in the right cell, and the right cell is hidden when an odd count leaves it empty.
 * replaceData fills the adapter's own list, and each cell gets a fresh click listener that reads
 * the listener field and reports the goods id. A cell's price comes from the sale, group or shop
 * price, depending on the goods' active flag and on the logged-in user's group.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own backing list. replaceData copies elements into it, so the caller's list
     * object is not kept.
     */
    private List<GoodVo> goods;
    /**
     * Package-private so GoodsLeftClickListener and GoodsRightClickListener can read it when a
     * cell is tapped. Both of them check it for null.
     */
    GoodsClickListener listener;

    /**
     * Receives the tapped goods id as a string, built from getId() by string concatenation.
     */
    public interface GoodsClickListener{
        public void onGoodsClick( String id);
    }

    /**
     * Changes the list in place, and data must be non-null because addAll is called on it. The
     * view refresh is left to the caller.
     */
    public void replaceData(List<GoodVo> data){
        goods.clear();
        goods.addAll(data);
    }

    public GoodsGridAdapter(Context context,GoodsClickListener listener){
        this.context=context;
        this.listener=listener;
        goods=new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Row count is the goods count halved and rounded up: 5 goods give 5/2 + 5%2 = 2 + 1 = 3
        // rows, and 0 goods give 0 rows.
        return goods.size()/2+(goods.size()%2);
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // On first use, the row is inflated and its child views are cached in a ViewHolder stored
        // as the tag. A recycled row reads the holder back and skips the lookups.
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.common_goods_adapter_item,null);
            holder.taxIcon   = (ImageView) convertView.findViewById(R.id.common_goods_item_type_tax);
            holder.overseaIcon   = (ImageView) convertView.findViewById(R.id.common_goods_item_type_oversea);
            holder.actionIcon   = (ImageView) convertView.findViewById(R.id.common_goods_item_action);
            holder.freeShipIcon   = (ImageView) convertView.findViewById(R.id.common_goods_item_free_ship);
            holder.imageView = (ImageView) convertView.findViewById(R.id.common_goods_item_imageview);
            holder.nameView = (TextView) convertView.findViewById(R.id.common_goods_item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.common_goods_item_price);


            // Views whose names end in 2 belong to the right cell.
            holder.taxIcon2   = (ImageView) convertView.findViewById(R.id.common_goods_item_type_tax2);
            holder.overseaIcon2   = (ImageView) convertView.findViewById(R.id.common_goods_item_type_oversea2);
            holder.actionIcon2   = (ImageView) convertView.findViewById(R.id.common_goods_item_action2);
            holder.freeShipIcon2   = (ImageView) convertView.findViewById(R.id.common_goods_item_free_ship2);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.common_goods_item_imageview2);
            holder.nameView2 = (TextView) convertView.findViewById(R.id.common_goods_item_name2);
            holder.priceView2 = (TextView) convertView.findViewById(R.id.common_goods_item_price2);

            holder.rightLayout=(FrameLayout)convertView.findViewById(R.id.goods_item_right_framelayout);
            holder.leftLayout=(FrameLayout)convertView.findViewById(R.id.goods_item_left_framelayout);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // The tax and oversea icons are hidden on every bind and nothing below shows them, so a
        // recycled row never keeps them visible.
        holder.taxIcon.setVisibility(View.GONE);
        holder.overseaIcon.setVisibility(View.GONE);
        holder.taxIcon2.setVisibility(View.GONE);
        holder.overseaIcon2.setVisibility(View.GONE);
        // step is the total goods count, used below to test whether the right cell has goods.
        int step=goods.size();
        // The left cell always shows index 2*position, so row 1 shows goods 2 and 3.
        GoodVo goodsLeft=goods.get(position*2);
        holder.nameView.setText(goodsLeft.getName());
        // A new listener is made on each bind, so a recycled row reports the goods it now shows.
        holder.leftLayout.setOnClickListener(new GoodsLeftClickListener(this, goodsLeft));
        // Active goods show the sale price and the action icon. Other goods hide the icon and pick
        // the shop price or the group price.
        if(goodsLeft.getIs_active()==1){
            holder.priceView.setText(String.valueOf(goodsLeft.getSale_price()));
            holder.actionIcon.setVisibility(View.VISIBLE);
        }else{
            holder.actionIcon.setVisibility(View.GONE);
            if(AppUtils2.isLoggedIn()){
                boolean isGroupPrice=false;
                // The left cell uses the group price only if the logged-in user's group id is "1"
                // and one of the goods' GroupPriceVo entries has id "1". Guests and all other
                // cases get the shop price.
                if("1".equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())){
                    if(goodsLeft.getGroupPriceVos().size()>0){
                        for (GroupPriceVo priceVo : goodsLeft.getGroupPriceVos()) {
                            if("1".equals(priceVo.getId())){
                                isGroupPrice=true;
                                break;
                            }
                        }
                    }
                }
                if(isGroupPrice){
                    holder.priceView.setText(String.valueOf(goodsLeft.getGroup_price()));
                }else{
                    holder.priceView.setText(String.valueOf(goodsLeft.getShop_price()));
                }
            }else{
                holder.priceView.setText(String.valueOf(goodsLeft.getShop_price()));
            }
        }
        AppUtils2.displayImage2(goodsLeft.getImage(), holder.imageView);
        // The free-shipping icon is set both ways, because recycled rows keep their old
        // visibility.
        if(goodsLeft.getIs_free()==1){
            holder.freeShipIcon.setVisibility(View.VISIBLE);
        }else{
            holder.freeShipIcon.setVisibility(View.GONE);
        }


        // The right cell is hidden when index 2*position+1 is past the end. With 5 goods, row 2
        // gives 5 > 4, so only goods 4 shows.
        if(position*2+1>step-1){
            holder.rightLayout.setVisibility(View.GONE);
        }else{
            GoodVo goodsRight=goods.get(position*2+1);
            holder.rightLayout.setOnClickListener(new GoodsRightClickListener(this, goodsRight));
            // Visibility is set again here because this row may have been recycled from a row
            // whose right cell was hidden.
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.nameView2.setText(goodsRight.getName());
            if(goodsRight.getIs_active()==1){
                holder.priceView2.setText(String.valueOf(goodsRight.getSale_price()));
                holder.actionIcon2.setVisibility(View.VISIBLE);
            }else{
                holder.actionIcon2.setVisibility(View.GONE);
                boolean isGroupPrice=false;
                if(AppUtils2.isLoggedIn()){
                    // Right cell: the group price applies for a logged-in user whose group id is
                    // "1", and only if the goods carry a GroupPriceVo with id "1".
                    if("1".equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())){
                        if(goodsRight.getGroupPriceVos().size()>0){
                            for (GroupPriceVo priceVo : goodsRight.getGroupPriceVos()) {
                                if("1".equals(priceVo.getId())){
                                    isGroupPrice=true;
                                    break;
                                }
                            }
                        }
                    }
                    if(isGroupPrice){
                        holder.priceView2.setText(String.valueOf(goodsRight.getGroup_price()));
                    }else{
                        holder.priceView2.setText(String.valueOf(goodsRight.getShop_price()));
                    }
                }else{
                    holder.priceView2.setText(String.valueOf(goodsRight.getShop_price()));
                }
            }
            AppUtils2.displayImage2(goodsRight.getImage(), holder.imageView2);
            // The free-shipping icon is set both ways for the same reuse reason as on the left.
            if(goodsRight.getIs_free()==1){
                holder.freeShipIcon2.setVisibility(View.VISIBLE);
            }else{
                holder.freeShipIcon2.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    /**
     * Holds the views of both cells. Plain names belong to the left cell, names ending in 2 to the
     * right cell, and the two FrameLayouts take the clicks.
     */
    static class ViewHolder{
        private TextView nameView;
        private TextView priceView;
        private ImageView imageView;

        private ImageView taxIcon;
        private ImageView overseaIcon;
        private ImageView actionIcon;
        private ImageView freeShipIcon;


        private TextView nameView2;
        private TextView priceView2;
        private ImageView imageView2;


        private FrameLayout rightLayout;
        private FrameLayout leftLayout;

        private ImageView taxIcon2;
        private ImageView overseaIcon2;
        private ImageView actionIcon2;
        private ImageView freeShipIcon2;
    }

}
