/* Stand-in for the RatioLayout library's RatioImageView: an ImageView that, once given a ratio, takes
 * the width it measures to and sets its height to width * heightRatio / widthRatio. */
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.a_2;

public class RatioImageView extends ImageView {
    private float widthRatio;
    private float heightRatio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        requestLayout();
    }

    public void a(a_2 mode, float widthRatio, float heightRatio) {
        setRatio(RatioDatumMode.DATUM_WIDTH, widthRatio, heightRatio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio > 0 && heightRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * heightRatio / widthRatio));
        }
    }
}
