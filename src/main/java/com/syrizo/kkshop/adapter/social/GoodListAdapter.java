package com.syrizo.kkshop.adapter.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods linked to a post being written: image, name and price, with a delete button that reports
 * the row to the listener, which removes it.
 */
public class GoodListAdapter extends BaseAdapter {

    public interface GoodActionListener {
        void onGoodRemoved(int position, int id);
    }

    private Context context;
    private List<GoodVo> goods = new ArrayList<GoodVo>();
    private GoodActionListener listener;

    public GoodListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(GoodActionListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter's own list, live: removing from it removes the row at the next notify.
     */
    public List<GoodVo> getGoods() {
        return goods;
    }

    /**
     * Copies the goods, so the caller's list and this one are changed separately.
     */
    public void setGoods(List<GoodVo> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
    }

    public void addGood(GoodVo good) {
        goods.add(good);
    }

    @Override
    public int getCount() {
        return goods.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.release_good_item, parent, false);
        }
        final GoodVo good = goods.get(position);
        AppUtils2.displayImage2(good.getImage(), (ImageView) convertView.findViewById(R.id.release_good_image));
        ((TextView) convertView.findViewById(R.id.release_good_name)).setText(good.getName());
        ((TextView) convertView.findViewById(R.id.release_good_price)).setText(
                context.getString(R.string.money_str, AppUtils2.formatDouble(good.getShop_price())));
        convertView.findViewById(R.id.release_good_delete).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onGoodRemoved(position, good.getId());
                }
            }
        });
        return convertView;
    }
}
