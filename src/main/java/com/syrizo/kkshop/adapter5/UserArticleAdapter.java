/*
 * Binds user article entries into grid cells through the holder-based adapter base. An entry with
 * a non-empty id shows its picture and hides the release icon. An entry whose id is null or empty
 * shows a flat colour and the release icon instead.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.imagezoom.R;
import com.syrizo.kkshop.adapter.base.HolderBaseAdapter;
import com.syrizo.kkshop.model.user.UserMyArticleVo;
import com.syrizo.kkshop.util.AppUtils2;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class UserArticleAdapter extends HolderBaseAdapter<UserMyArticleVo> {

    public UserArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, SparseViewHolder holder) {
        UserMyArticleVo obj = getItem(position);
        // Both views are looked up through the holder in the usercenter_item layout returned by
        // getLayoutResId.
        RatioImageView image = (RatioImageView) holder.findView(R.id.image);
        ImageView release = (ImageView) holder.findView(com.easyder.kkshop.R.id.release);
        if (!TextUtils.isEmpty(obj.getId())) {
            AppUtils2.displayImage2(obj.getPicture(), image);
            release.setVisibility(View.GONE);
        } else {
            // Setting the colour resource replaces any picture left from a reused cell.
            image.setImageResource(com.easyder.kkshop.R.color.f6f6f6);
            release.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getLayoutResId() {
        return com.easyder.kkshop.R.layout.usercenter_item;
    }

}
