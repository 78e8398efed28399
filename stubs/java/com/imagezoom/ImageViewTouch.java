/* Stand-in for the image-zoom library's ImageViewTouch: a plain ImageView (no zoom or pan) with its single-tap listener type. */
package com.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Single-tap listener; as a click listener it reports each click as a tap. */
    public interface c_2 extends View.OnClickListener {
        void a();

        @Override
        default void onClick(View v) {
            a();
        }
    }
}
