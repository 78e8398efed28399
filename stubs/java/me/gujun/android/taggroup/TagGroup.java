/* Stand-in for the TagGroup library (me.gujun.android.taggroup.TagGroup, in the customised form the app
 * calls): a ViewGroup that lays out one clickable TextView per tag string, left to right, wrapping to
 * further lines when setIsOtherline(true) and else keeping one line. A tap reports the tag to the touch
 * listener, then its text and index to the click listener. ProGuard names kept: a(int), c_2, and on the
 * tag view a(boolean, int) and c(). */
package me.gujun.android.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TagGroup extends ViewGroup {
    private final int spacing;
    private boolean otherLine;
    private c_2 tagClickListener;
    private onTagTouchListener tagTouchListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    /** Click listener (ProGuard name): a(String) gets the tag text, a(int) its index. */
    public interface c_2 {
        void a(String tag);

        void a(int position);
    }

    public interface onTagTouchListener {
        void onTagTouch(String tag);
    }

    public void setOnTagClickListener(c_2 listener) {
        tagClickListener = listener;
    }

    public void setOnTagTouchListener(onTagTouchListener listener) {
        tagTouchListener = listener;
    }

    /** With true, tags that do not fit wrap onto further lines; with false they stay on one line. */
    public void setIsOtherline(boolean otherLine) {
        this.otherLine = otherLine;
        requestLayout();
    }

    public void setTags(List<String> tags) {
        setTags(tags.toArray(new String[0]));
    }

    public void setTags(String... tags) {
        removeAllViews();
        for (String tag : tags) {
            addView(new TagView(getContext(), tag));
        }
    }

    public String[] getTags() {
        String[] tags = new String[getChildCount()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = a(i).getText().toString();
        }
        return tags;
    }

    /** The tag view at the given index. */
    public TagView a(int index) {
        return (TagView) getChildAt(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (otherLine && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(widest, maxWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (otherLine && x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /** One tag: a rounded, outlined TextView that is filled while checked. */
    public class TagView extends TextView {
        private boolean checked;
        private final GradientDrawable background = new GradientDrawable();

        TagView(Context context, String text) {
            super(context);
            int pad = spacing;
            setPadding(pad * 2, pad, pad * 2, pad);
            setGravity(Gravity.CENTER);
            setText(text);
            background.setCornerRadius(pad * 3);
            setBackground(background);
            c();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = getText().toString();
                    if (tagTouchListener != null) {
                        tagTouchListener.onTagTouch(tag);
                    }
                    if (tagClickListener != null) {
                        tagClickListener.a(tag);
                        tagClickListener.a(indexOfChild(TagView.this));
                    }
                }
            });
        }

        /** Sets the checked state; the style argument is taken as given and not used here. */
        public void a(boolean checked, int style) {
            this.checked = checked;
        }

        /** Applies the colours of the current state. */
        public void c() {
            int accent = Color.rgb(0xE8, 0x4E, 0x40);
            background.setStroke(Math.max(1, spacing / 4), accent);
            background.setColor(checked ? accent : Color.WHITE);
            setTextColor(checked ? Color.WHITE : accent);
        }
    }
}
