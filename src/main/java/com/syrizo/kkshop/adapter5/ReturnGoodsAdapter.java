/*
 * List adapter for returned goods. Each row shows the image, the name and the quantity, plus an
 * apply button or a check button chosen by the goods' pullback status. Button taps go through
 * ApplyClickListener and CheckClickListener, which call the ReturnGoodsListener given to
 * setListener at the moment of the tap.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.ReturnGoodVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own list. The constructor and replaceData copy elements into it, so later
     * changes to the caller's list are not seen.
     */
    private List<ReturnGoodVo> list = new ArrayList<>();
    /**
     * Package-private so ApplyClickListener and CheckClickListener can read it. It is set through
     * setListener.
     */
    ReturnGoodsListener listener;
    private LayoutInflater inflater;
    public interface ReturnGoodsListener{
        public void onApplyClick(ReturnGoodVo returnGoodVo);
        public void onCheckClick(ReturnGoodVo returnGoodVo);
    }

    /**
     * data must be non-null here, since addAll is called on it directly.
     */
    public ReturnGoodsAdapter(Context context, List<ReturnGoodVo> data) {
        this.context = context;
        list.addAll(data);
        inflater = LayoutInflater.from(context);
    }

    public void replaceData(List<ReturnGoodVo> data) {
        // A null list is ignored and the current rows stay. The view refresh is left to the
        // caller.
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.return_goods_list_item, null);
            holder.applyCustomView = (TextView) convertView.findViewById(R.id.return_goods_item__apply_custom);
            holder.goodsCountView=(TextView)convertView.findViewById(R.id.return_goods_item_goods_count);
            holder.imageView = (ImageView) convertView.findViewById(R.id.return_goods_item_imageview);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.return_goods_item_goods_name);
            holder.checkView = (TextView) convertView.findViewById(R.id.return_goods_item__apply_custom_check);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ReturnGoodVo good = list.get(position);
        AppUtils2.displayImage2(good.getGoodsDetail_pic(), holder.imageView);
        holder.goodsNameView.setText(good.getGoodsDetail_goods_name());
        // The quantity is shown with an X prefix, so a quantity of 2 shows X2.
        holder.goodsCountView.setText("X"+good.getGoodsDetail_qty());
        // Status "1" shows only apply, "2" shows only check, and any other value hides both. The
        // status must be non-null because equals is called on it.
        if (good.getGoodsDetail_pullbackStatus().equals("1")){
            holder.applyCustomView.setVisibility(View.VISIBLE);
            holder.checkView.setVisibility(View.GONE);
        }else if (good.getGoodsDetail_pullbackStatus().equals("2")){
            holder.applyCustomView.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.VISIBLE);
        }else {
            holder.applyCustomView.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
        }
        // Both listeners are replaced on every bind, even when a button is hidden, so a recycled
        // row reports the goods it now shows.
        holder.applyCustomView.setOnClickListener(new ApplyClickListener(this, good));
        holder.checkView.setOnClickListener(new CheckClickListener(this, good));
        return convertView;
    }



    public static class ViewHolder {
        /**申请售后**/
        private TextView applyCustomView;
        private TextView goodsCountView;
        private TextView goodsNameView;
        private ImageView imageView;
        /**查看售后**/
        private TextView checkView;

    }
    public void setListener(ReturnGoodsListener listener){
        this.listener=listener;
    }
}
