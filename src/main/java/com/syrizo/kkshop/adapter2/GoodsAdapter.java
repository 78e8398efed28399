/*
 * Fills grid cells for goods with an image, a name, a price and badges. getView inflates a new
 * cell on each call and fills a GoodsViewHolder that is not stored as a tag. The price is the
 * activity price if there is one. Otherwise it is the shop price, or a matching group price for a
 * logged-in user in group "1". The image height comes from the screen width, and a black sold-out
 * mask covers the image when stock is zero.
 */
package com.syrizo.kkshop.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class GoodsAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private Context context;
    private List<GoodVo> goods;

    public GoodsAdapter(Context context, List<GoodVo> goods)
    {
        this.context = context;
        this.goods = goods;

        this.inflater = LayoutInflater.from(this.context);
        // The default drawable shows while loading, for empty URIs and on failure. Bitmaps are
        // RGB_565 and cached in memory and on disc. The later imageScaleType,
        // IN_SAMPLE_POWER_OF_2, replaces EXACTLY_STRETCHED, and loading starts after a 100 ms
        // delay.
        this.options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)  //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)  //设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .delayBeforeLoading(100)
                .build();
    }

    @Override
    public int getCount()
    {
        return this.goods.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.goods.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        com.syrizo.kkshop.adapter2.GoodsAdapter.GoodsViewHolder holder = new com.syrizo.kkshop.adapter2.GoodsAdapter.GoodsViewHolder();

        convertView = this.inflater.inflate(R.layout.goods_gridview_item, null);
        holder.image = (ImageView) convertView.findViewById(R.id.goodsimg);
        holder.blackMask = (RelativeLayout) convertView.findViewById(R.id.rl_black_img);
        holder.actionIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_action);
        holder.freeShipIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_free_ship);
        holder.name = (TextView) convertView.findViewById(R.id.common_goods_item_name);
        holder.priceIcon = (TextView) convertView.findViewById(R.id.common_goods_item_price_icon);
        holder.price = (TextView) convertView.findViewById(R.id.common_goods_item_price);
        holder.taxIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_type_tax);
        holder.overseaIcon = (ImageView) convertView.findViewById(R.id.common_goods_item_type_oversea);

        // Type picks the badge: 0 shows none, 1 shows the bonded-tax badge, and any other value
        // shows the overseas badge.
        if (this.goods.get(position).getType() == 0)
        {
            holder.taxIcon.setVisibility(View.GONE);
            holder.overseaIcon.setVisibility(View.GONE);
        }
        else if (this.goods.get(position).getType() == 1)
        { // 保税
            holder.taxIcon.setVisibility(View.VISIBLE);
            holder.overseaIcon.setVisibility(View.GONE);
        }
        else
        {
            holder.taxIcon.setVisibility(View.GONE);
            holder.overseaIcon.setVisibility(View.VISIBLE);
        }

        holder.name.setText(this.goods.get(position).getName());

        // A non-empty activity price is shown as it is. Otherwise the shop price is shown through
        // AppUtils2.formatDouble. The exception is a logged-in user whose group_id is "1": that
        // user sees the price of a group entry with id "1" when the good's group price list has
        // one.
        if (!TextUtils.isEmpty(goods.get(position).getActivityprice()))
        {   //有活动价
            holder.price.setText(this.goods.get(position).getActivityprice());
        }else if(TextUtils.isEmpty(this.goods.get(position).getActivityprice()))
        {
            if (KKshopApplication.getAppInstance().getUserLoginVo() != null && !TextUtils.isEmpty(KKshopApplication
                    .getAppInstance().getUserLoginVo().getGroup_id()) && (KKshopApplication.getAppInstance()
                    .getUserLoginVo().getGroup_id().equals("1"))) {//已登录且分组为1时按分组价格显示
                // The formatted shop price is written first as the fallback. The loop then
                // overwrites it for each entry whose id is "1", so the last such entry wins.
                // Example: [{id "2", "9.00"}, {id "1", "8.50"}] ends showing "8.50". Each id must
                // be non-null, since equals is called on it.
                List<GroupPriceVo> mprice = this.goods.get(position).getmPriceList();
                if (mprice != null && mprice.size() > 0) {
                    holder.price.setText("" + AppUtils2.formatDouble(this.goods.get(position).getShop_price()));
                    for (int i = 0; i < mprice.size(); i++) {
                        GroupPriceVo price = mprice.get(i);
                        if (price.getId().equals("1")) {
                            holder.price.setText(price.getPrice());
                        }

                    }
                }else{
                    holder.price.setText("" + AppUtils2.formatDouble(this.goods.get(position).getShop_price()));
                }
            } else {
                holder.price.setText("" + AppUtils2.formatDouble(this.goods.get(position).getShop_price()));
            }

        }else
            {
                holder.price.setText("" + AppUtils2.formatDouble(this.goods.get(position).getShop_price()));
            }

        //是否包邮
        if (this.goods.get(position).getIs_free() == 1)
        {
            // Only is_free 1 shows the free-shipping badge, and only an active_id of 1 shows the
            // discount badge. Any other value hides them.
            holder.freeShipIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.freeShipIcon.setVisibility(View.GONE);
        }
        //是否优惠
        if (this.goods.get(position).getActive_id() == 1)
        {
            holder.actionIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.actionIcon.setVisibility(View.GONE);
        }

        holder.image = (ImageView) convertView.findViewById(R.id.goodsimg);
        String str = AppUtils2.toFullUrl(this.goods.get(position).getImage());

        //设置图片的高度
        RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // The height is half the screen width less 30 px. For example, a screen 1080 px wide gives
        // (1080 - 30) / 2 = 525 px. The image and the mask get the same LayoutParams object, so
        // the mask matches the image height.
        int imageWidth = context.getResources().getDisplayMetrics().widthPixels;
        imageLp.height = (imageWidth - 30) / 2;
        holder.image.setLayoutParams(imageLp);
        holder.blackMask.setLayoutParams(imageLp);

        AppUtils2.displayImageWithOptions(str, holder.image, options);

        // Zero stock shows the sold-out mask. Otherwise the mask is made INVISIBLE rather than
        // GONE, so it still takes up its space in the layout.
        if (goods.get(position).getStore_num() == 0)
        {//库存为0显示已抢光
            holder.blackMask.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.blackMask.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public static class GoodsViewHolder
    {
        //图片
        private ImageView image;
        //价格图标
        private TextView priceIcon;
        //没货时的遮罩
        private RelativeLayout blackMask;
        //名称
        private TextView name;

        //价格
        private TextView price;
        //打折标签
        private ImageView actionIcon;
        //包邮标签
        private ImageView freeShipIcon;
        //保税
        private ImageView taxIcon;
        //海淘
        private ImageView overseaIcon;

    }
}
