/*
 * Shows a flat list of VIP products two to a row, so list row p shows product 2p on the left and
 * 2p+1 on the right. getCount turns the product count into a row count, and getView fills each
 * side from that list. Each side gets its own price, type icons and a click listener that opens
 * the detail screen for that product. A recycled row keeps its views in a GoodsViewHolder stored
 * as the row's tag.
 */
package com.syrizo.kkshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.model.vip.VipGoodsVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.List;

public class VipGoodsAdapter extends BaseAdapter {
    /**
     * Package-private so the left and right click listeners can start the detail activity from it.
     */
    Context context;
    /**
     * The list passed to the constructor, not a copy; addGoods and setGoods change it in place, so
     * the caller sees those changes.
     */
    private List<VipGoodsVo> goods;
    private LayoutInflater inflater;

    public VipGoodsAdapter(Context context, List<VipGoodsVo> goodList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.goods = goodList;
    }

    /**
     * Does not notify; the list view shows the new products only after notifyDataSetChanged is
     * called.
     */
    public void addGoods(List<VipGoodsVo> goodList) {
        goods.addAll(goodList);
    }

    /**
     * Clears before adding, so passing the adapter's own list (for example from getGoodsList)
     * leaves it empty. Does not notify.
     */
    public void setGoods(List<VipGoodsVo> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
    }

    public List<VipGoodsVo> getGoodsList() {
        return goods;
    }

    /**
     * Rounds the product count up to whole rows: 4 products give 2 rows, 5 give 3, and a null list
     * gives 0.
     */
    @Override
    public int getCount() {
        int num = 0;
        if (goods != null) {
            if (goods.size() % 2 == 0) {
                num = goods.size() / 2;
            } else if (goods.size() % 2 == 1) {
                num = (goods.size() + 1) / 2;
            } else if (goods != null) {
                num = goods.size();
            }
        }
        return num;
    }

    /**
     * Indexes the flat product list directly with the given position, while getView maps row
     * position p to products 2p and 2p+1.
     */
    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup rootView) {
        final GoodsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GoodsViewHolder();
            // Inflated without a parent, so the row layout is built without parent layout params.
            convertView = inflater.inflate(R.layout.kk_goods_adapter_item, null);
            viewHolder.leftImage = (ImageView) convertView.findViewById(R.id.common_goods_item_imageview);
            viewHolder.leftName = (TextView) convertView.findViewById(R.id.common_goods_item_name);
            viewHolder.leftPrice = (TextView) convertView.findViewById(R.id.common_goods_item_price);
            viewHolder.leftDeleteIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_delete_icon1);
            viewHolder.leftTaxIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_type_tax);
            viewHolder.leftOverseaIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_type_oversea);
            viewHolder.leftActionIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_action);
            viewHolder.leftFreeShipIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_free_ship);
            viewHolder.leftFrame = (FrameLayout) convertView.findViewById(R.id.goods_item_left_framelayout);
            viewHolder.rightImage = (ImageView) convertView.findViewById(R.id.common_goods_item_imageview2);
            viewHolder.rightName = (TextView) convertView.findViewById(R.id.common_goods_item_name2);
            viewHolder.rightPrice = (TextView) convertView.findViewById(R.id.common_goods_item_price2);
            viewHolder.rightDeleteIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_delete_icon2);
            viewHolder.rightFrame = (FrameLayout) convertView.findViewById(R.id.goods_item_right_framelayout);
            viewHolder.rightTaxIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_type_tax2);
            viewHolder.rightOverseaIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_type_oversea2);
            viewHolder.rightActionIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_action2);
            viewHolder.rightFreeShipIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_free_ship2);
            viewHolder.bottomView = convertView.findViewById(R.id.vip_goods_bottom_view);

            // Stores the holder as the tag so a recycled row skips the findViewById calls above.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }

        // Holds for every row below getCount, since 2p is at most n-1 when p is less than
        // ceil(n/2).
        if (position * 2 < goods.size()) {
            final VipGoodsVo good = goods.get(position * 2);
            AppUtils2.displayImage2(good.getImage(), viewHolder.leftImage);
            viewHolder.leftName.setText(good.getGoods_name());
            //活动价优先，其次是会员组“1”的组价格，否则为商城价
            UserLoginVo mUserLoginVo = KKshopApplication.getAppInstance().getUserLoginVo();
            if (good.getActivie_is_active().equals("1")) {
                viewHolder.leftPrice.setText(good.getActive_priece());
            } else if (mUserLoginVo != null && !TextUtils.isEmpty(mUserLoginVo.getGroup_id()) && mUserLoginVo.getGroup_id().equals("1") && !good.getActivie_is_active().equals("1")) {
                List<GroupPriceVo> groupPriceVoList = good.getGroupPriceVoList();
                if (groupPriceVoList != null && groupPriceVoList.size() > 0) {
                    if (groupPriceVoList != null && groupPriceVoList.size() > 0) {
                        viewHolder.leftPrice.setText(good.getShop_price());
                        // Starts from the shop price, then any group entry whose id equals the
                        // user's group id replaces it. Only group "1" reaches here, so only
                        // entries with id "1" match, and the last match wins.
                        for (int i = 0; i < groupPriceVoList.size(); i++) {
                            GroupPriceVo groupPriceVo = groupPriceVoList.get(i);
                            if (groupPriceVo.getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())) {
                                viewHolder.leftPrice.setText(groupPriceVo.getPrice());
                            }
                        }
                    }
                } else {
                    viewHolder.leftPrice.setText(good.getShop_price());
                }
            } else {
                viewHolder.leftPrice.setText(good.getShop_price());
            }

            // Type "0" hides both icons, "1" shows only the tax icon and "2" only the oversea
            // icon. Any other value leaves whatever visibility the recycled row already had.
            if (good.getType().equals("0")) {
                viewHolder.leftTaxIcon.setVisibility(View.GONE);
                viewHolder.leftOverseaIcon.setVisibility(View.GONE);
            }
            if (good.getType().equals("1")) {
                viewHolder.leftTaxIcon.setVisibility(View.VISIBLE);
                viewHolder.leftOverseaIcon.setVisibility(View.GONE);
            }
            if (good.getType().equals("2")) {
                viewHolder.leftTaxIcon.setVisibility(View.GONE);
                viewHolder.leftOverseaIcon.setVisibility(View.VISIBLE);
            }

            if (good.getIs_free_shipping_fee_is_free().equals("1")) {
                viewHolder.leftFreeShipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.leftFreeShipIcon.setVisibility(View.GONE);
            }
            if (good.getActivie_is_active().equals("1")) {
                viewHolder.leftActionIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.leftActionIcon.setVisibility(View.GONE);
            }


            // A new listener is set on each bind, so a recycled row opens the product it now
            // shows, not the one it showed before.
            viewHolder.leftFrame.setOnClickListener(new LeftItemClickListener(this, good));
            // The bottom view shows only when a slot holds the last product. With 5 products, row
            // 2 puts index 4 on the left and shows it.
            if (position * 2 == goods.size() - 1) {
                viewHolder.bottomView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomView.setVisibility(View.GONE);
            }
        }

        // Fails for the last row when the product count is odd; for example, 5 products give row 2
        // no right product.
        if (position * 2 + 1 < goods.size()) {
            viewHolder.rightFrame.setVisibility(View.VISIBLE);
            final VipGoodsVo good = goods.get(position * 2 + 1);
            AppUtils2.displayImage2(good.getImage(), viewHolder.rightImage);
            viewHolder.rightName.setText(good.getGoods_name());
            UserLoginVo mUserLoginVo = KKshopApplication.getAppInstance().getUserLoginVo();
            if (good.getActivie_is_active().equals("1")) {
                viewHolder.rightPrice.setText(good.getActive_priece());
            } else if (mUserLoginVo != null && !TextUtils.isEmpty(mUserLoginVo.getGroup_id()) && mUserLoginVo.getGroup_id().equals("1") && !good.getActivie_is_active().equals("1")) {
                List<GroupPriceVo> groupPriceVoList = good.getGroupPriceVoList();
                if (groupPriceVoList != null && groupPriceVoList.size() > 0) {
                    if (groupPriceVoList != null && groupPriceVoList.size() > 0) {
                        viewHolder.rightPrice.setText(good.getShop_price());
                        for (int i = 0; i < groupPriceVoList.size(); i++) {
                            GroupPriceVo groupPriceVo = groupPriceVoList.get(i);
                            if (groupPriceVo.getId().equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id())) {
                                viewHolder.rightPrice.setText(groupPriceVo.getPrice());
                            }
                        }
                    }
                } else {
                    viewHolder.rightPrice.setText(good.getShop_price());
                }
            } else {
                viewHolder.rightPrice.setText(good.getShop_price());
            }


            if (good.getType().equals("0")) {
                viewHolder.rightTaxIcon.setVisibility(View.GONE);
                viewHolder.rightOverseaIcon.setVisibility(View.GONE);
            }
            if (good.getType().equals("1")) {
                viewHolder.rightTaxIcon.setVisibility(View.VISIBLE);
                viewHolder.rightOverseaIcon.setVisibility(View.GONE);
            }
            if (good.getType().equals("2")) {
                viewHolder.rightTaxIcon.setVisibility(View.GONE);
                viewHolder.rightOverseaIcon.setVisibility(View.VISIBLE);
            }

            if (good.getIs_free_shipping_fee_is_free().equals("1")) {
                viewHolder.rightFreeShipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rightFreeShipIcon.setVisibility(View.GONE);
            }
            if (good.getActivie_is_active().equals("1")) {
                viewHolder.rightActionIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rightActionIcon.setVisibility(View.GONE);
            }

            viewHolder.rightFrame.setOnClickListener(new RightItemClickListener(this, good));
            // Runs after the left check and overrides it. With 4 products, row 1 first hides the
            // bottom view for index 2, then shows it for index 3.
            if (position * 2 + 1 == goods.size() - 1) {
                viewHolder.bottomView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomView.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the empty cell's space, so a lone left product keeps half the row's
            // width.
            viewHolder.rightFrame.setVisibility(View.INVISIBLE);
        }
        viewHolder.leftActionIcon.setVisibility(View.GONE);
        viewHolder.leftFreeShipIcon.setVisibility(View.GONE);
        viewHolder.rightActionIcon.setVisibility(View.GONE);
        viewHolder.rightFreeShipIcon.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * One holder per row view: the left and right product cells plus the bottom view that both
     * sides share.
     */
    public static class GoodsViewHolder {
        ImageView leftImage;
        TextView leftName;
        TextView leftPrice;
        ImageView leftDeleteIcon;
        ImageView leftTaxIcon;
        ImageView leftOverseaIcon;
        FrameLayout leftFrame;
        ImageView leftActionIcon;
        ImageView leftFreeShipIcon;

        ImageView rightImage;
        TextView rightName;
        TextView rightPrice;
        ImageView rightDeleteIcon;
        FrameLayout rightFrame;
        ImageView rightTaxIcon;
        ImageView rightOverseaIcon;
        ImageView rightActionIcon;
        ImageView rightFreeShipIcon;

        View bottomView;


    }

}
