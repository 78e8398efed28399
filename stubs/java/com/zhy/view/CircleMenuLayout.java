/* Stand-in for the CircleMenuLayout view (com.zhy.view.CircleMenuLayout, from hongyang's blog demo): a
 * square ViewGroup that lays its menu items (an icon above a text each) on a circle, starting at the top,
 * and keeps the children that its layout gives it (the centre item) in the middle. A tap on an item
 * reports it and its index, a tap on a centre child reports a centre click. */
package com.zhy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CircleMenuLayout extends ViewGroup {
    private final List<View> menuItems = new ArrayList<View>();
    private OnMenuItemClickListener listener;

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (!menuItems.contains(child)) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CircleMenuLayout.this.listener != null) {
                            CircleMenuLayout.this.listener.itemCenterClick(v);
                        }
                    }
                });
            }
        }
    }

    /** Replaces the menu items: one per text (or per icon when there are no texts). */
    public void setMenuItemIconsAndTexts(int[] icons, String[] texts) {
        for (View item : menuItems) {
            removeView(item);
        }
        menuItems.clear();
        int count = texts != null ? texts.length : (icons != null ? icons.length : 0);
        for (int i = 0; i < count; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            if (icons != null && i < icons.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(icons[i]);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                item.addView(icon, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            if (texts != null) {
                TextView text = new TextView(getContext());
                text.setText(texts[i]);
                text.setGravity(Gravity.CENTER);
                item.addView(text);
            }
            final int pos = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(v, pos);
                    }
                }
            });
            menuItems.add(item);
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (size == 0) {
            size = Math.max(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
        int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
        int centreSpec = MeasureSpec.makeMeasureSpec(size / 3, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (menuItems.contains(child)) {
                child.measure(itemSpec, itemSpec);
            } else {
                child.measure(centreSpec, centreSpec);
            }
        }
        setMeasuredDimension(size, size);
    }

    /**
     * Each item stays at a fixed angle, counted from the top: item i of n sits at -90 + 360·i/n
     * degrees, so four items land at the top, right, bottom and left. This stub has no touch
     * handling, so the circle never turns. The demo's view also rotates the menu when it is
     * dragged or flung.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = r - l;
        int centre = size / 2;
        int radius = centre - size / 8;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int index = menuItems.indexOf(child);
            int cx = centre;
            int cy = centre;
            if (index >= 0) {
                double angle = Math.toRadians(-90 + 360.0 * index / menuItems.size());
                cx = centre + (int) (radius * Math.cos(angle));
                cy = centre + (int) (radius * Math.sin(angle));
            }
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
    }
}
