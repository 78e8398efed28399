/*
 * RelativeLayout kept square: it takes the size the parent offers on each axis, then measures
 * itself and its children with one EXACTLY spec, the height when matchHeight is set, otherwise the
 * width.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.util.LogUtil;

public class SquareLayout extends RelativeLayout {

    private boolean matchHeight;
    
    /**
     * Reads no attributes, so matchHeight stays false here, while the XML constructors default it
     * to true.
     */
    public SquareLayout(Context context) {
        super(context, null, 0);
        Class<Hack> hackClass = Hack.class;
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SquareLayout);
        matchHeight = a.getBoolean(0, true);
        LogUtil.log("chc", "square-----"+matchHeight);
        a.recycle();
        Class<Hack> hackClass = Hack.class;
    }
    
    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SquareLayout);
    	matchHeight = a.getBoolean(0, true);
    	LogUtil.log("chc", "square-----"+matchHeight);
        a.recycle();
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size for AT_MOST or EXACTLY and 0 for UNSPECIFIED.
        // Example: width EXACTLY 300 and height AT_MOST 800 give 800x800 with matchHeight, 300x300
        // without.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        int newMeasureSpec;
        LogUtil.log("chc", "square-----asdfasd"+matchHeight);
        if (matchHeight) {
        	 newMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
		} else {
			newMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		}
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
