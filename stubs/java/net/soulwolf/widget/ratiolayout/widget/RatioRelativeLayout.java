/* Stand-in for the RatioLayout library's RatioRelativeLayout: a RelativeLayout that, once given a ratio,
 * takes the width it is offered and sets its height to width * heightRatio / widthRatio. */
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.soulwolf.widget.ratiolayout.a_2;

public class RatioRelativeLayout extends RelativeLayout {
    private float widthRatio;
    private float heightRatio;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(a_2 mode, float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio > 0 && heightRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * heightRatio / widthRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
