/*
 * Binds each header entry's drawable resource and name into a cell of the usercenter_gridview_item
 * layout. It relies on the holder-based adapter base for getItem and for finding views.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.imagezoom.R;
import com.syrizo.kkshop.adapter.base.HolderBaseAdapter;
import com.syrizo.kkshop.model.user.UsercenterHeaderVo;

public class UserCenterGridAdapter extends HolderBaseAdapter<UsercenterHeaderVo> {

    public UserCenterGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, SparseViewHolder holder) {
        UsercenterHeaderVo obj = getItem(position);
        ImageView img = (ImageView) holder.findView(R.id.image);
        TextView name = (TextView) holder.findView(com.easyder.kkshop.R.id.name);
        // The icon and name are set on every bind, so a reused cell never keeps the previous
        // entry's values.
        img.setImageResource(obj.getRes());
        name.setText(obj.getName());
        return convertView;
    }

    @Override
    public int getLayoutResId() {
        return com.easyder.kkshop.R.layout.usercenter_gridview_item;
    }
}
