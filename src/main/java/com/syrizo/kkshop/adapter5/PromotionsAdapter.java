/*
 * Binds promotion rows: title, content, relative time and image, with the layout's ratio set from
 * the image size when both sides are known. Status 1 rows look live. Any other status shows the
 * row as disabled and puts a time-out overlay over the image, sized after layout by
 * ImageSizeListener and LayoutSizeRunnable.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.adapter.base.HolderBaseAdapter;
import com.syrizo.kkshop.model.Message.PromotionsVo;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class PromotionsAdapter extends HolderBaseAdapter<PromotionsVo> {
    public PromotionsAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView,
                         HolderBaseAdapter<PromotionsVo>.SparseViewHolder holder) {
        PromotionsVo messageVo = getItem(position);
        // The layout and text views come from the app's R, while the image and title come from
        // com.imagezoom.R.
        RatioRelativeLayout ratioRelativeLayout= (RatioRelativeLayout) holder.findView(R.id.layout);
        ImageView imageView = (ImageView) holder
                .findView(com.imagezoom.R.id.image);
        TextView titleView = (TextView) holder.findView(com.imagezoom.R.id.title);
        TextView contentView = (TextView) holder.findView(R.id.content);
        TextView datetimeView = (TextView) holder.findView(R.id.date);
        View isTimeOut = holder.findView(R.id.isTimeOut);
        TextView detail = (TextView) holder.findView(R.id.detail);
        TextView disable = (TextView) holder.findView(R.id.disable);
        titleView.setText(messageVo.getTitle());
        contentView.setText(messageVo.getContent());
        // The creation time goes through formatDateTimeSeconds before it is shown as relative
        // time.
        long datetime = messageVo.getCreatTime();
        datetimeView.setText(DateUtils.formatRelativeTime(DateUtils.formatDateTimeSeconds(datetime)));
        // The ratio call is made only when both sizes are positive, so a zero or missing width or
        // height skips it.
        if(messageVo.getImageWidth()>0&&messageVo.getImageHeight()>0){
            int w=messageVo.getImageWidth();
            float h=messageVo.getImageHeight();
            ratioRelativeLayout.a(net.soulwolf.widget.ratiolayout.a_2.DATUM_WIDTH,w,h);
        }
        AppUtils2.displayImage2(messageVo.getImage(), imageView);
        // Both branches set all four visibilities and both text colours, so a recycled row carries
        // nothing over from its previous status.
        if (messageVo.getStatus() == 1) {
            titleView.setVisibility(View.VISIBLE);
            isTimeOut.setVisibility(View.GONE);
            detail.setVisibility(View.VISIBLE);
            disable.setVisibility(View.GONE);
            datetimeView.setTextColor(context.getResources().getColor(R.color.common_02));
            contentView.setTextColor(context.getResources().getColor(R.color.common_02));
        } else{
            // Size the time-out overlay to the image once it has been laid out
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageSizeListener(this,imageView,isTimeOut));

            // A disabled row hides the title and detail and shows the overlay and the disable
            // label, with muted text colours.
            titleView.setVisibility(View.GONE);
            isTimeOut.setVisibility(View.VISIBLE);
            detail.setVisibility(View.GONE);
            disable.setVisibility(View.VISIBLE);
            datetimeView.setTextColor(context.getResources().getColor(R.color.promotions_disable_text_color));
            contentView.setTextColor(context.getResources().getColor(R.color.promotions_disable_text_color));
        }
        return convertView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.promotions_item_layout;
    }

    /**
     * With more than one item it returns the last item's id. With exactly one item, index 0 is
     * that same last item.
     */
    public String getLastId() {
        return getCount() > 1 ? items.get(getCount() - 1).getId() : items.get(0).getId();
    }
}
