/*
 * Draws an anchor dot with a ring and up to three text labels, each joined to the dot by a
 * straight or bent connector, in one of thirteen numbered layouts grouped by how many texts are
 * non-blank. Each measure pass packs the three texts, keeps or resets the style, and runs the
 * matching layoutStyle method to compute the anchor, elbow and end points and the view size.
 * moveTo then shifts the view so the anchor stays at the last requested parent position. onDraw
 * reads those same shared fields, so a layout pass must run before drawing. A tap near the anchor
 * steps to the next style in its group, a tap elsewhere goes to an OuterSideClickListener, and the
 * position is mirrored into a LabelInfo both as absolute anchor coordinates and as ratios of the
 * parent size.
 */
package com.obtevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtevo.model.LabelInfo;

/**
 * The view is its own touch and click listener: onTouch records where the finger lifted and
 * returns false so normal click handling still runs, then onClick tests that point against the
 * anchor hit rectangle.
 */
public class AnimateLabelView extends ViewGroup implements View.OnClickListener, View.OnTouchListener {

    // 样式：0 无文字；1-4 单行；10-13 两行；20-23 三行
    private int currStyle = 0;
    /**
     * Width and height computed by the current layoutStyle method, in pixels including the
     * 20-pixel padding on every side; moveTo also uses them for its right and bottom edge checks.
     */
    private int measuredWidth;
    private int measuredHeight;
    int textSize = 50;
    //标签文字离线条开头的距离
    int textGapX = 42;
    //标签文字离线条的距离
    int textGapY = 8;
    /**
     * Style requested through setPendingStyle, or -1 for none; it is applied at the next measure
     * only when it belongs to the style group for the current label count.
     */
    private int pendingStyle = -1;

    /**
     * Non-blank texts packed in order by updateLabelCount, so firstLabel is null only when all
     * three texts are blank; with three labels the first and third slots are swapped.
     */
    String firstLabel;
    String secondLabel;
    String thirdLabel;
    /**
     * Raw texts as given to the setters, possibly null or blank; only the packed label fields are
     * drawn.
     */
    private String text1;
    private String text2;
    private String text3;
    /**
     * Number of non-blank texts, 0 to 3; any change in this value resets currStyle to the default
     * style of the matching group.
     */
    int textCount = 0;

    /**
     * 锚点中心坐标
     */
    int anchorX;
    /**
     * Anchor centre in this view's own coordinates, set by every layoutStyle method; onLayout
     * centres the dot child on it, and moveTo subtracts it to place the view.
     */
    int anchorY;

    /**
     * Square of side 2 * outerRadius around the anchor, in view coordinates, rebuilt by
     * updateHitRect at the end of every layout method and read by onClick.
     */
    Rect bounds;

    int width1;
    int height1;
    /**
     * An elbow is where a connector bends, and an end is the far end of the horizontal segment
     * under the text; each width field already includes textGapX on both sides of the text.
     */
    Point elbow1;
    Point end1;

    int width2;
    int height2;
    Point elbow2;
    Point end2;

    int width3;
    int height3;
    Point elbow3;
    Point end3;

    /**
     * 动画marker半径
     */
    int dotRadius = 8;
    /**
     * 外圈半径
     */
    int outerRadius = (int) (1.5 * dotRadius);
    /**
     * Stroke width of the connector lines. With dotRadius at 8, outerRadius is 12, verticalLength
     * is 40 and r is (int) (40 / 1.414...) = 28, the horizontal and vertical leg of each diagonal
     * from the anchor to an elbow.
     */
    int lineWidth = 2;

    /**
     * 竖直样式中锚点到转折点的距离
     */
    int verticalLength = dotRadius * 5;

    /**
     * 转折点边长
     */
    int r = (int) (5 * dotRadius / Math.sqrt(2));
    /**
     * Every drawStyle method fills a circle of outerRadius in this colour and then a smaller one
     * of dotRadius in fillColor on top, which leaves a ring 4 pixels wide.
     */
    public int borderColor = Color.LTGRAY;
    public int fillColor = Color.WHITE;

    /**
     * 连接线颜色
     */
    public int lineColor = Color.WHITE;

    /**
     * 文字颜色
     */
    public int textColor = Color.WHITE;

    private OuterSideClickListener outerSideClickListener;
    private ImageView anchorDot;
    /**
     * Position of the last ACTION_UP in view coordinates, written by onTouch and read by onClick.
     */
    private int touchX;
    private int touchY;
    /**
     * Holds content and position; setLabelInfo replaces it, and moveTo writes posX, posY and the
     * ratios into whichever instance is current.
     */
    private LabelInfo labelInfo;
    /**
     * Parent size cached by attachTo or by the first moveTo that finds a parent; zero means
     * unknown, and while it is zero moveTo skips its right and bottom edge checks.
     */
    private int parentWidth;
    private int parentHeight;

    /**
     * 获取上一次的移动位置x
     */
    public int getx() {
        return lastX;
    }

    /**
     * 获取上一次的移动位置y
     */
    public int gety() {
        return lastY;
    }

    /**
     * 上次移动的位置
     */
    public int lastX;
    /**
     * Anchor position in parent coordinates from the last moveTo, after any edge correction;
     * updateLayoutSize moves back to it after each re-measure so the anchor does not drift when
     * the view size changes.
     */
    public int lastY;

    /**
     * Sets the style without checking it against the label count and without re-measuring or
     * redrawing; the next measure may still replace it if the count changes or a pending style
     * applies.
     */
    public void setCurrStyle(int currStyle) {
        this.currStyle = currStyle;
    }

    public AnimateLabelView(Context context) {
        this(context, null);
    }

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default; the dot child
     * is created here so onLayout always has it to place.
     */
    public AnimateLabelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false);
        createDot();
        labelInfo = new LabelInfo();

        //text的字体大小,gap为12dp/4dp对应的像素数
        textSize = dpToPx(context, 12);
        // Only textSize and textGapY are scaled by density; textGapX keeps its fixed 42 pixels.
        textGapY = dpToPx(context, 4);
    }

    /**
     * 根据dp及手机的dpi获得对应的像素值
     */
    public static int dpToPx(Context context, float dp) {
        // Scales by densityDpi / 160, the baseline density, and truncates toward zero; 12 dp at
        // 480 dpi gives 12 * 3 = 36 pixels.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dpi = displayMetrics.densityDpi;
        return (int) (dp * (dpi / 160f));
    }

    /**
     * The size comes only from the label text and the style, not from the specs the parent passes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateLayoutSize(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Order matters: the label count is updated first because it may reset currStyle; the pending
     * style comes next because whether it fits depends on that count; then the layout fills the
     * geometry fields; then moveTo uses the new anchor. A style outside the thirteen cases runs no
     * layout method and keeps the previous size.
     */
    public void updateLayoutSize(int widthMeasureSpec, int heightMeasureSpec) {

        // A fixed 20-pixel padding on all sides, which every layoutStyle method adds into the
        // measured size.
        setPadding(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN);
        updateLabelCount();
        if (isPendingInGroup()) {
            applyPendingStyle();
        }

        // 根据当前样式计算尺寸与锚点位置
        switch (currStyle) {
            case 0:
                layoutStyle0();
                break;
            case 1:
                layoutStyle1();
                break;
            case 2:
                layoutStyle2();
                break;
            case 3:
                layoutStyle3();
                break;
            case 4:
                layoutStyle4();
                break;
            case 10:
                layoutStyle10();
                break;
            case 11:
                layoutStyle11();
                break;
            case 12:
                layoutStyle12();
                break;
            case 13:
                layoutStyle13();
                break;
            case 20:
                layoutStyle20();
                break;
            case 21:
                layoutStyle21();
                break;
            case 22:
                layoutStyle22();
                break;
            case 23:
                layoutStyle23();
                break;
        }

        // 根据计算结果来决定自己的大小
        setMeasuredDimension(measuredWidth, measuredHeight);
        // Re-applies the last anchor position with the freshly computed anchorX and anchorY, so a
        // change of style or text keeps the dot in place while the view grows or shrinks around
        // it.
        moveTo(lastX, lastY);
        // Copying the size into the layout params and asking the parent for a new layout carries
        // the new size to the parent even when this runs from a setter rather than from a measure
        // pass.
        if (getLayoutParams() != null) {
            getLayoutParams().width = measuredWidth;
            getLayoutParams().height = measuredHeight;
        }
        if (getParent() != null) {
            getParent().requestLayout();
        }

    }

    /**
     * Relies on onTouch having stored the lift-off point first; a touch listener runs before the
     * view's own touch handling, which is where the click for ACTION_UP is raised.
     */
    @Override
    public void onClick(View v) {
        if (bounds.contains(touchX, touchY)) {
            //触发样式切换
            handleInnerClick();
        } else {
            //标签外部区域
            notifyOuterSideClick();
        }
    }

    /**
     * Only steps within the current group; style 0 is left unchanged.
     */
    public void handleInnerClick() {
        //内部区域，切换样式
        advanceStyle();
    }

    public void setOnOuterSideClickListener(OuterSideClickListener listener) {
        this.outerSideClickListener = listener;
    }

    /**
     * Does nothing when no listener is set; the listener receives this view.
     */
    public void notifyOuterSideClick() {
        if (null != outerSideClickListener) {
            outerSideClickListener.onOuterSideClick(this);
        }
    }

    /**
     * Receives taps that land outside the anchor hit rectangle.
     */
    public interface OuterSideClickListener {
        void onOuterSideClick(AnimateLabelView view);
    }

    /**
     * The bitmap is 2 * dotRadius square and the circle is centred in it with radius dotRadius, so
     * it fills the bitmap edge to edge; as a child view it can be animated apart from what onDraw
     * paints.
     */
    private void createDot() {
        anchorDot = new ImageView(getContext());

        anchorDot.setLayoutParams(new ViewGroup.LayoutParams(dotRadius * 2, dotRadius * 2));
        //这里使用Android画图，画一个白色的圆
        Bitmap bitmap = Bitmap.createBitmap(dotRadius * 2, dotRadius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bitmap);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);
        p.setColor(Color.WHITE);
        canvasTemp.drawCircle(dotRadius, dotRadius, dotRadius, p);

        anchorDot.setImageBitmap(bitmap);
        addView(anchorDot);
    }

    /**
     * Scales the dot from 1x to 2x about its own centre (pivot at half its size on both axes)
     * while fading it to 10% alpha, 1200 ms per run; only the child dot animates, not the rings
     * painted by onDraw.
     */
    public void startPulseAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(1200L);
        scaleAnimation.setRepeatCount(5);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.1F);
        alphaAnimation.setRepeatCount(5);

        animationSet.setDuration(1200L);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        anchorDot.startAnimation(animationSet);
    }

    /**
     * Recounts first and returns at once when no text is non-blank. Otherwise all three texts are
     * nulled one by one, each setter recounting and re-measuring, so the count drops to 0 and the
     * style resets to 0 before the final refresh.
     */
    public void clearLabels() {
        boolean countChanged = updateLabelCount();
        if (!countChanged) {
            return;
        }

        this.setText1(null);
        this.setText2(null);
        this.setText3(null);

        refreshStyle();
    }

    /**
     * Each text setter recounts, which can reset the style, then re-measures and redraws straight
     * away.
     */
    public void setText1(String text1) {
        this.text1 = text1;
        updateLabelCount();
        refreshStyle();
    }

    public void setText2(String text2) {
        this.text2 = text2;
        updateLabelCount();
        refreshStyle();
    }

    public void setText3(String text3) {
        this.text3 = text3;
        updateLabelCount();
        refreshStyle();
    }

    /**
     * Runs a full size-and-position pass and then schedules a redraw.
     */
    public void refreshStyle() {
        updateLayoutSize(currStyle, currStyle);
        invalidate();
    }

    /**
     * The guard compares currStyle with the stored pendingStyle, not with the new value: a request
     * is dropped only while the stored pending style equals the current style, and
     * applyPendingStyle clears it back to -1.
     */
    public void setPendingStyle(int style) {
        if (currStyle != pendingStyle) {
            this.pendingStyle = style;
        }
    }

    /**
     * Example: with two labels, pending style 12 is in the group and becomes current at the next
     * measure, while pending style 3 is not, so it stays stored and is checked again on later
     * measures.
     */
    private boolean isPendingInGroup() {
        boolean inGroup = false;
        if (pendingStyle >= 0) {
            if (textCount == 0 && pendingStyle == 0) {
                inGroup = true;
            } else if (textCount == 1) {
                if (1 <= pendingStyle && pendingStyle <= 4) {
                    inGroup = true;
                }
            } else if (textCount == 2) {
                if (10 <= pendingStyle && pendingStyle <= 13) {
                    inGroup = true;
                }
            } else if (textCount == 3) {
                if (20 <= pendingStyle && pendingStyle <= 23) {
                    inGroup = true;
                }
            }
        }
        return inGroup;
    }

    /**
     * Clearing to -1 makes each request apply only once.
     */
    private void applyPendingStyle() {
        currStyle = pendingStyle;
        pendingStyle = -1;
    }

    /**
     * Only the dot child is positioned here: a 2 * dotRadius square centred on the anchor, so
     * anchor (32, 32) gives 24, 24, 40, 40. Text, lines and rings are painted by onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        /**
         * 此方法在计算好位置后摆放位置大小即可
         */
        // 中心点
        int l0, t0, r0, b0;
        l0 = anchorX - dotRadius;
        t0 = anchorY - dotRadius;
        r0 = l0 + 2 * dotRadius;
        b0 = t0 + 2 * dotRadius;
        anchorDot.layout(l0, t0, r0, b0);
    }

    /**
     * control visual style of label/connector
     */
    private void advanceStyle() {
        // Single-line styles step 1, 2, 3, 4 and then alternate between 4 and 3; two-line styles
        // step 10 to 13 and then alternate 13 and 12; three-line styles step 20 to 23 and then
        // alternate 23 and 22. The three checks run in sequence, but a value moved by one block
        // never lands in a later block's range, so each tap moves exactly one step.
        if (currStyle != 0) {
            if (1 <= currStyle && currStyle < 4) {
                currStyle++;
            } else if (currStyle == 4) {
                currStyle = 3;
            }

            if (10 <= currStyle && currStyle < 13) {
                currStyle++;
            } else if (currStyle == 13) {
                currStyle = 12;
            }

            if (20 <= currStyle && currStyle < 23) {
                currStyle++;
            } else if (currStyle == 23) {
                currStyle = 22;
            }

            // Re-measures at once so the new geometry exists before the redraw.
            updateLayoutSize(currStyle, currStyle);
            invalidate();
        }
    }

    /**
     * event.getX and getY are relative to this view, the same coordinates as bounds. Returning
     * false leaves the event to normal handling, so clicks are still delivered.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                break;
        }
        return false;
    }

    /**
     * Packs the non-blank texts into firstLabel, secondLabel and thirdLabel in order; for example
     * text1 "A", a blank text2 and text3 "C" give first "A", second "C" and a count of 2. Returns
     * whether at least one label exists, not whether the count changed.
     */
    private boolean updateLabelCount() {
        int originCount = textCount;
        //首先重置
        textCount = 0;

        firstLabel = null;
        secondLabel = null;
        thirdLabel = null;

        if (!isBlank(text1)) {
            firstLabel = text1;
        }
        if (!isBlank(text2)) {
            if (firstLabel == null) {
                firstLabel = text2;
            } else {
                secondLabel = text2;
            }
        }
        if (!isBlank(text3)) {
            if (firstLabel == null) {
                firstLabel = text3;
            } else if (secondLabel == null) {
                secondLabel = text3;
            } else {
                thirdLabel = text3;
            }
        }

        if (firstLabel == null) {
            textCount = 0;
        } else if (secondLabel == null) {
            textCount = 1;
        } else if (thirdLabel == null) {
            textCount = 2;
        } else {
            textCount = 3;
        }

        // 第三级与第一级互换
        if (textCount == 3) {
            try {
                firstLabel = text3;
                thirdLabel = text1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A changed count replaces the current style with the group default: 0 gives 0, 1 gives 3,
        // 2 gives 12, 3 gives 22. An unchanged count keeps whatever style the taps had reached.
        if (textCount != originCount) {
            resetStyleForCount();
        }
        return textCount >= 1;
    }

    private void resetStyleForCount() {
        switch (textCount) {
            case 0:
                currStyle = 0;
                break;
            case 1:
                currStyle = 3;
                break;
            case 2:
                currStyle = 12;
                break;
            case 3:
                currStyle = 22;
                break;
        }
    }

    /**
     * Mutable pixel coordinate pair; as an inner class, each instance belongs to an enclosing
     * view.
     */
    public class Point {
        public int x;
        public int y;

        public Point() {

        }

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public int getCurrStyle() {
        return currStyle;
    }

    /**
     * Rect in view coordinates; with outerRadius 12 and anchor (32, 32) it spans 20 to 44 on both
     * axes, so only taps on the dot and ring area count as inner clicks.
     */
    private void updateHitRect(int anchorX, int anchorY) {
        this.bounds = new Rect(anchorX - outerRadius, anchorY - outerRadius,
                anchorX + outerRadius, anchorY + outerRadius);
    }

    // -----------------------create style ----------------------
    private void layoutStyle0() {
        // Dot only: the anchor sits one outerRadius inside the padding, giving a 20 + 24 + 20 = 64
        // pixel square.
        anchorX = getPaddingLeft() + outerRadius;
        anchorY = getPaddingTop() + outerRadius;

        measuredWidth = (getPaddingLeft() + outerRadius + outerRadius
                + getPaddingRight());
        measuredHeight = (getPaddingTop() + outerRadius + outerRadius + getPaddingBottom());

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 1 puts the text at the lower left and the anchor at the top right; the connector runs
     * diagonally down-left by r to the elbow, then left for the full text width. With a 60-pixel
     * text, width1 = 60 + 84 = 144, the anchor is (192, 32), the elbow (164, 60), the end (20,
     * 60), and the size 224 by 80.
     */
    private void layoutStyle1() {
        width1 = measureTextWidth(firstLabel);

        anchorX = getPaddingLeft() + width1 + r;
        anchorY = getPaddingTop() + outerRadius;


        measuredWidth = (getPaddingLeft() + width1 + r + outerRadius + getPaddingRight());
        measuredHeight = (getPaddingTop() + outerRadius + r + getPaddingBottom());

        elbow1 = new Point();
        elbow1.x = anchorX - r;
        elbow1.y = anchorY + r;

        end1 = new Point();
        end1.x = elbow1.x - width1;
        end1.y = elbow1.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 2 mirrors style 1: the anchor is at the top left, the elbow is down-right by r, and
     * the text runs right; the size is the same.
     */
    private void layoutStyle2() {
        width1 = measureTextWidth(firstLabel);

        anchorX = getPaddingLeft() + outerRadius;
        anchorY = getPaddingTop() + outerRadius;


        measuredWidth = (getPaddingLeft() + width1 + r + outerRadius + getPaddingRight());
        measuredHeight = (getPaddingTop() + outerRadius + r + getPaddingBottom());

        elbow1 = new Point();
        elbow1.x = anchorX + r;
        elbow1.y = anchorY + r;

        end1 = new Point();
        end1.x = elbow1.x + width1;
        end1.y = elbow1.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 3 uses one straight horizontal line running left, with the text above it; height1
     * includes textGapY so the anchor sits below the text. With width1 144, text bounds 30 high
     * and textGapY 12: height1 is 42, the anchor (176, 62), end1 (20, 62), and the size 208 by 94.
     */
    private void layoutStyle3() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);

        anchorX = getPaddingLeft() + width1 + outerRadius;
        anchorY = getPaddingTop() + height1;

        measuredWidth = (anchorX + outerRadius + getPaddingRight());
        measuredHeight = (anchorY + outerRadius + getPaddingBottom());

        end1 = new Point();
        end1.x = anchorX - outerRadius - width1;
        end1.y = anchorY;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 4 mirrors style 3: the anchor is at the left, and the line and text run right to
     * end1.x = anchorX + outerRadius + width1.
     */
    private void layoutStyle4() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);


        anchorX = getPaddingLeft() + outerRadius;
        anchorY = getPaddingTop() + height1;

        measuredWidth = (anchorX + outerRadius + width1 + getPaddingRight());
        measuredHeight = (anchorY + outerRadius + getPaddingBottom());


        end1 = new Point();
        end1.x = anchorX + outerRadius + width1;
        end1.y = anchorY;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 10 places two labels to the left, one up and one down, each reached by a diagonal of
     * leg r. anchorX uses the wider label so both ends stay inside the view, and the narrower
     * label's end stops short of the left padding.
     */
    private void layoutStyle10() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel);


        measuredHeight = (getPaddingTop() + height1 + 2 * r + getPaddingBottom());
        measuredWidth = (getPaddingLeft() + Math.max(width1, width2) + r + outerRadius + getPaddingRight());

        anchorX = getPaddingLeft() + Math.max(width1, width2) + r;
        anchorY = getPaddingTop() + height1 + r;

        elbow1 = new Point();
        elbow1.x = anchorX - r;
        elbow1.y = anchorY - r;


        end1 = new Point();
        end1.x = elbow1.x - width1;
        end1.y = elbow1.y;


        elbow2 = new Point();
        elbow2.x = anchorX - r;
        elbow2.y = anchorY + r;


        end2 = new Point();
        end2.x = elbow2.x - width2;
        end2.y = elbow2.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 11 mirrors style 10: the anchor is on the left and both labels run right from elbows
     * at anchorX + r.
     */
    private void layoutStyle11() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel);


        measuredHeight = (getPaddingTop() + height1 + 2 * r + getPaddingBottom());
        measuredWidth = (getPaddingLeft() + Math.max(width1, width2) + r + outerRadius + getPaddingRight());

        anchorX = getPaddingLeft() + outerRadius;
        anchorY = getPaddingTop() + height1 + r;


        elbow1 = new Point();
        elbow1.x = anchorX + r;
        elbow1.y = anchorY - r;


        end1 = new Point();
        end1.x = elbow1.x + width1;
        end1.y = elbow1.y;


        elbow2 = new Point();
        elbow2.x = anchorX + r;
        elbow2.y = anchorY + r;

        end2 = new Point();
        end2.x = elbow2.x + width2;
        end2.y = elbow2.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 12 uses vertical legs instead of diagonals: each elbow sits verticalLength (40)
     * straight above or below the anchor at the same x, and the labels run left from there. With
     * widths 144 and 100 the anchor x is 20 + 144 = 164, and the ends are at 20 and 64.
     */
    private void layoutStyle12() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel);


        measuredHeight = (getPaddingTop() + height1 + 2 * verticalLength + getPaddingBottom());
        measuredWidth = (getPaddingLeft() + Math.max(width1, width2) + outerRadius + getPaddingRight());

        anchorX = getPaddingLeft() + Math.max(width1, width2);
        anchorY = getPaddingTop() + height1 + verticalLength;

        elbow1 = new Point();
        elbow1.x = anchorX;
        elbow1.y = anchorY - verticalLength;


        end1 = new Point();
        end1.x = elbow1.x - width1;
        end1.y = elbow1.y;

        elbow2 = new Point();
        elbow2.x = anchorX;
        elbow2.y = anchorY + verticalLength;


        end2 = new Point();
        end2.x = elbow2.x - width2;
        end2.y = elbow2.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 13 mirrors style 12: the anchor is one outerRadius from the left padding, with
     * vertical legs and labels running right.
     */
    private void layoutStyle13() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel);


        measuredHeight = (getPaddingTop() + height1 + 2 * verticalLength + getPaddingBottom());
        measuredWidth = (getPaddingLeft() + Math.max(width1, width2) + outerRadius + getPaddingRight());


        anchorX = getPaddingLeft() + outerRadius;
        anchorY = getPaddingTop() + height1 + verticalLength;

        elbow1 = new Point();
        elbow1.x = anchorX;
        elbow1.y = anchorY - verticalLength;


        end1 = new Point();
        end1.x = elbow1.x + width1;
        end1.y = elbow1.y;

        elbow2 = new Point();
        elbow2.x = anchorX;
        elbow2.y = anchorY + verticalLength;


        end2 = new Point();
        end2.x = elbow2.x + width2;
        end2.y = elbow2.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 20 puts the first and third labels to the left, above and below, and the second to the
     * lower right. The width is padding + max(width1, width3) + 2r + width2, with the anchor r to
     * the right of the wider left label.
     */
    private void layoutStyle20() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel);


        width3 = measureTextWidth(thirdLabel);
        height3 = measureTextHeight(thirdLabel);


        measuredHeight = (getPaddingTop() + height1 + 2 * r + getPaddingBottom());
        measuredWidth = (getPaddingLeft() + Math.max(width1, width3) + 2 * r + width2 + getPaddingRight());

        anchorX = getPaddingLeft() + Math.max(width1, width3) + r;
        anchorY = getPaddingTop() + height1 + r;

        elbow1 = new Point();
        elbow1.x = anchorX - r;
        elbow1.y = anchorY - r;


        end1 = new Point();
        end1.x = elbow1.x - width1;
        end1.y = elbow1.y;

        elbow2 = new Point();
        elbow2.x = anchorX + r;
        elbow2.y = anchorY + r;


        end2 = new Point();
        end2.x = elbow2.x + width2;
        end2.y = elbow2.y;

        elbow3 = new Point();
        elbow3.x = anchorX - r;
        elbow3.y = anchorY + r;


        end3 = new Point();
        end3.x = elbow3.x - width3;
        end3.y = elbow3.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 21 flips style 20: the anchor sits r to the right of the second label, which runs
     * lower left, while the first and third run right from elbows at anchorX + r.
     */
    private void layoutStyle21() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel);


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel);


        width3 = measureTextWidth(thirdLabel);
        height3 = measureTextHeight(thirdLabel);


        measuredHeight = (getPaddingTop() + height1 + 2 * r + getPaddingBottom());
        measuredWidth = (getPaddingLeft() + Math.max(width1, width3) + 2 * r + width2 + getPaddingRight());


        anchorX = getPaddingLeft() + width2 + r;
        anchorY = getPaddingTop() + height1 + r;

        elbow1 = new Point();
        elbow1.x = anchorX + r;
        elbow1.y = anchorY - r;


        end1 = new Point();
        end1.x = elbow1.x + width1;
        end1.y = elbow1.y;

        elbow2 = new Point();
        elbow2.x = anchorX - r;
        elbow2.y = anchorY + r;


        end2 = new Point();
        end2.x = elbow2.x - width2;
        end2.y = elbow2.y;


        elbow3 = new Point();
        elbow3.x = anchorX + r;
        elbow3.y = anchorY + r;


        end3 = new Point();
        end3.x = elbow3.x + width3;
        end3.y = elbow3.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 22 places three labels to the left of a right-hand anchor: the first hangs below on a
     * vertical leg of verticalLength + 20, the second runs straight left at anchor height, and the
     * third sits above on an equal leg. Each height gets 10 extra pixels, and w is the widest of
     * the three so every end stays inside the view. Because of the swap in updateLabelCount,
     * firstLabel here holds text3.
     */
    private void layoutStyle22() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel) + 10;


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel) + 10;


        width3 = measureTextWidth(thirdLabel);
        height3 = measureTextHeight(thirdLabel) + 10;

        int w = Math.max(width1, Math.max(width2, width3));

        measuredHeight = (getPaddingTop() + height3 + 2 * verticalLength + getPaddingBottom() + 10);
        measuredWidth = (getPaddingLeft() + w + outerRadius + getPaddingRight());


        anchorX = w + getPaddingLeft();
        anchorY = getPaddingTop() + height3 + verticalLength;

        elbow1 = new Point();
        elbow1.x = anchorX;
        elbow1.y = anchorY + verticalLength + 20;

        end1 = new Point();
        end1.x = elbow1.x - width1;
        end1.y = elbow1.y;

        end2 = new Point();
        end2.x = (anchorX - width2);
        end2.y = (anchorY);

        elbow3 = new Point();
        elbow3.x = (anchorX);
        elbow3.y = (anchorY - verticalLength - 20);

        end3 = new Point();
        end3.x = elbow3.x - width3;
        end3.y = elbow3.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Style 23 mirrors style 22: the anchor is at the left padding plus outerRadius, and all three
     * labels run right.
     */
    private void layoutStyle23() {
        width1 = measureTextWidth(firstLabel);
        height1 = measureTextHeight(firstLabel) + 10;


        width2 = measureTextWidth(secondLabel);
        height2 = measureTextHeight(secondLabel) + 10;


        width3 = measureTextWidth(thirdLabel);
        height3 = measureTextHeight(thirdLabel) + 10;
        int w = Math.max(width1, Math.max(width2, width3));

        measuredHeight = (getPaddingTop() + height3 + 2 * verticalLength + getPaddingBottom() + 10);
        measuredWidth = (getPaddingLeft() + w + outerRadius + getPaddingRight());

        anchorX = getPaddingLeft() + outerRadius;
        anchorY = getPaddingTop() + height3 + verticalLength;

        elbow1 = new Point();
        elbow1.x = anchorX;
        elbow1.y = anchorY + verticalLength + 20;

        end1 = new Point();
        end1.x = elbow1.x + width1;
        end1.y = elbow1.y;

        end2 = new Point();
        end2.x = anchorX + width2;
        end2.y = anchorY;

        elbow3 = new Point();
        elbow3.x = anchorX;
        elbow3.y = anchorY - verticalLength - 20;

        end3 = new Point();
        end3.x = elbow3.x + width3;
        end3.y = elbow3.y;

        // hit detection rect
        updateHitRect(anchorX, anchorY);
    }

    /**
     * Draws from the geometry fields set during measure, and a style with no matching case paints
     * nothing; the dot child is drawn by the view system after this, on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        switch (currStyle) {
            case 0:
                drawStyle0(canvas);
                break;
            case 1:
                drawStyle1(canvas);
                break;
            case 2:
                drawStyle2(canvas);
                break;
            case 3:
                drawStyle3(canvas);
                break;
            case 4:
                drawStyle4(canvas);
                break;
            case 10:
                drawStyle10(canvas);
                break;
            case 11:
                drawStyle11(canvas);
                break;
            case 12:
                drawStyle12(canvas);
                break;
            case 13:
                drawStyle13(canvas);
                break;
            case 20:
                drawStyle20(canvas);
                break;
            case 21:
                drawStyle21(canvas);
                break;
            case 22:
                drawStyle22(canvas);
                break;
            case 23:
                drawStyle23(canvas);
                break;
        }
    }

    /**
     * Anchor in parent coordinates: the view's position plus the in-view anchor, so view x 100 and
     * anchorX 40 give 140. Each call also writes a debug log entry.
     */
    private Point getPointAt() {
        int x = (int) getX();
        int y = (int) getY();
        int pointX = x + anchorX;
        int pointY = y + anchorY;
        Log.d("pointAt:", pointX + "/" + pointY);
        return new Point(pointX, pointY);
    }

    /**
     * 控制唯一移动入口。
     *
     * @param x 移动后所显示的位置
     * @param y 移动后所显示的位置
     */
    public void moveTo(float x, float y) {
        // x and y are the wanted anchor position in parent coordinates. The view's top-left ends
        // up at x - anchorX, y - anchorY, because getX() + x - (getX() + anchorX) reduces to that.
        // The parent size is fetched only while it is still zero.
        if (parentHeight == 0 || parentWidth == 0) {
            if (getParent() != null) {
                parentHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                parentWidth = ((ViewGroup) getParent()).getMeasuredWidth();
            }
        }

//        左侧超界
//        移动目标anchorPoint
        int pointX = (int) getX();
        int pointY = (int) getY();
        int pointAnchorX = pointX + anchorX;
        int pointAnchorY = pointY + anchorY;
        // If the new left edge would be negative, x falls back to the previous posX, but only when
        // the view is currently right of 0 and a previous position exists; otherwise the requested
        // x is kept. With anchorX 40 and x 30, the left edge would be -10. The top and bottom
        // checks below apply the same rules to y with posY and measuredHeight.
        if (getX() + x - pointAnchorX < 0) {
//            label left is off the screen
            if (getX() > 0 && labelInfo.posX > 0) {
//                label left is not initially off the screen
                x = labelInfo.posX;
            }
        }

//        右侧超界
        if (parentWidth > 0 && getX() + x - pointAnchorX + measuredWidth > parentWidth) {
            // Falls back to the previous posX when the new right edge, left plus measuredWidth,
            // would pass the parent width; this check is skipped while the parent width is
            // unknown.
            x = labelInfo.posX;
        }
//        上侧超界
        if (getY() + y - pointAnchorY < 0) {
//            label top is off the screen
            if (getY() > 0 && labelInfo.posY > 0) {
//                label top is not initially off the screen
                y = labelInfo.posY;
            }
        }
//        下侧超界
        if (parentHeight > 0 && getY() + y - pointAnchorY + measuredHeight > parentHeight) {
//            界外，则使用原先位置，否则画面消失
            y = labelInfo.posY;
        }

        // Stored after correction so the next re-measure restores the corrected anchor; posX and
        // posY get the same values, and the ratios are recomputed from them.
        this.lastX = (int) x;
        this.lastY = (int) y;

//        给定label的绝对位置
        this.labelInfo.posX = x;
        this.labelInfo.posY = y;

//            根据移动后的锚点位置记录相对比例
        updateRelativePosition(x, y);

        // setX and setY work through translation, so the offset is added on top of the layout
        // position the parent assigns.
        setX(getX() + x - pointAnchorX);
        setY(getY() + y - pointAnchorY);
    }

    /**
     * 根据锚点位置记录其在父容器中的相对比例
     */
    private void updateRelativePosition(float pointX, float pointY) {
        // Ratio of the anchor to the parent size, so x 540 in a 1080-wide parent gives 0.5; the
        // ratios stay unchanged while the parent has no size yet.
        if (getParent() != null) {
            float w = ((ViewGroup) getParent()).getWidth();
            float h = ((ViewGroup) getParent()).getHeight();

            if (w > 0 && h > 0) {
//                    记录位置比例
                this.labelInfo.ratioX = pointX / w;
                this.labelInfo.ratioY = pointY / h;
            }
        }
    }

    /**
     * 根据相对比例确定位置
     */
    public void setRelativePosition(float ratioX, float ratioY) {
        // Stores the ratios at once and defers the move with post, so the parent's size is read
        // after the pending layout has given it one.
        labelInfo.ratioX = ratioX;
        labelInfo.ratioY = ratioY;
//        在view加载完成后，根据已经存储的相对位置设置位置
        this.post(new PositionTask(ratioX, ratioY));
    }

    /**
     * Converts the stored ratios back to anchor coordinates, for example 0.5 of a 1080-wide parent
     * is 540, and moves there; it does nothing unless the parent is a RelativeLayout when it runs.
     */
    class PositionTask implements Runnable {
        private float ratioX;
        private float ratioY;

        public PositionTask(float ratioX, float ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }

        @Override
        public void run() {
//            重新定位
            if (getParent() != null && getParent() instanceof RelativeLayout) {
                RelativeLayout rl = (RelativeLayout) (getParent());//父容器
                float w = rl.getWidth();
                float h = rl.getHeight();
                //根据父容器尺寸及相对比例计算位置
                float x = w * ratioX;
                float y = h * ratioY;
                moveTo(x, y);
            }
        }
    }

    /**
     * Adds this view to the given container and moves it to the given position
     */
    public void attachTo(ViewGroup parent, int left, int top) {
        // Caches the parent's measured size before moving so moveTo's edge checks can run; if the
        // parent has not been measured yet these are zero, and moveTo reads them again later.
        parent.addView(this);
        parentHeight = parent.getMeasuredHeight();
        parentWidth = parent.getMeasuredWidth();
        moveTo(left, top);
    }

    // --------------styles layout----------------------
    private void drawStyle0(Canvas canvas) {

        // With Paint's default fill style the stroke width does not affect these circles; the
        // outer disc in borderColor is covered by the inner one in fillColor except for a ring
        // outerRadius - dotRadius wide.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);
    }

    /**
     * The text starts textGapX past the left end of the line and its baseline sits textGapY above
     * it, so the label rests on the horizontal segment within the width measureTextWidth reserved.
     */
    private void drawStyle1(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(firstLabel, end1.x + textGapX, elbow1.y - textGapY, p);

    }

    /**
     * Unlike style 1, the text starts from elbow1, because the horizontal segment runs right from
     * it.
     */
    private void drawStyle2(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(firstLabel, elbow1.x + textGapX, elbow1.y - textGapY, p);

    }

    /**
     * A 4-pixel line in black at about 10% alpha (0x1A) is drawn first, slightly offset, as a
     * shadow under the 2-pixel connector; the text also gets a black shadow layer.
     */
    private void drawStyle3(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX - dotRadius, anchorY, end1.x - 2, end1.y, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(firstLabel, end1.x + textGapX, end1.y - textGapY, p);
    }

    /**
     * Mirrors style 3; the text x is computed from the anchor because end1 is the far right end
     * here.
     */
    private void drawStyle4(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX + dotRadius, anchorY, end1.x + 2, end1.y, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(firstLabel, anchorX + outerRadius + textGapX, end1.y - textGapY, p);
    }

    /**
     * Each label repeats the pattern of lines first, then text; the stroke width and colour are
     * set again before each line because drawing the text changed the paint colour.
     */
    private void drawStyle10(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(firstLabel, end1.x + textGapX, end1.y - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow2.x, elbow2.y, p);

        canvas.drawLine(elbow2.x, elbow2.y, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(secondLabel, end2.x + textGapX, end2.y - textGapY, p);

    }

    private void drawStyle11(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(firstLabel, elbow1.x + textGapX, elbow1.y - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow2.x, elbow2.y, p);

        canvas.drawLine(elbow2.x, elbow2.y, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(secondLabel, elbow2.x + textGapX, elbow2.y - textGapY, p);

    }

    /**
     * The shadow lines are offset by dotRadius at the anchor end, so they start at the dot's edge,
     * and by 2 pixels at the other end. Once set, the shadow layer stays on p for the rest of this
     * method.
     */
    private void drawStyle12(Canvas canvas) {


        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX, anchorY - dotRadius, elbow1.x, elbow1.y - 2, p);
        canvas.drawLine(elbow1.x, elbow1.y, end1.x - 2, end1.y, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(firstLabel, end1.x + textGapX, end1.y - textGapY, p);

        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX, anchorY + dotRadius, elbow2.x, elbow2.y + 2, p);
        canvas.drawLine(elbow2.x, elbow2.y, end2.x - 2, end2.y, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow2.x, elbow2.y, p);

        canvas.drawLine(elbow2.x, elbow2.y, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(secondLabel, end2.x + textGapX, end2.y - textGapY, p);

    }

    /**
     * Mirrors style 12: the shadow ends at end + 2, and the text starts from the elbow because the
     * labels run right.
     */
    private void drawStyle13(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX, anchorY - dotRadius, elbow1.x, elbow1.y - 2, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x + 2, end1.y, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(firstLabel, elbow1.x + textGapX, elbow1.y - textGapY, p);

        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX, anchorY + dotRadius, elbow2.x, elbow2.y + 2, p);

        canvas.drawLine(elbow2.x, elbow2.y, end2.x + 2, end2.y, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow2.x, elbow2.y, p);

        canvas.drawLine(elbow2.x, elbow2.y, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(secondLabel, elbow2.x + textGapX, elbow2.y - textGapY, p);

    }

    /**
     * The first and third labels start their text at their left ends, while the second starts from
     * elbow2 because its segment runs right.
     */
    private void drawStyle20(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(firstLabel, end1.x + textGapX, end1.y - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow2.x, elbow2.y, p);


        canvas.drawLine(elbow2.x, elbow2.y, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(secondLabel, elbow2.x + textGapX, elbow2.y - textGapY, p);


        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow3.x, elbow3.y, p);

        canvas.drawLine(elbow3.x, elbow3.y, end3.x, end3.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(thirdLabel, end3.x + textGapX, end3.y - textGapY, p);

    }

    /**
     * The text x uses the elbow for the first and third labels, which run right, and end2 for the
     * second, which runs left; each y comes from the end point, which has the same y as its elbow.
     */
    private void drawStyle21(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);

        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(firstLabel, elbow1.x + textGapX, end1.y - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow2.x, elbow2.y, p);

        canvas.drawLine(elbow2.x, elbow2.y, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(secondLabel, end2.x + textGapX, end2.y - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow3.x, elbow3.y, p);

        canvas.drawLine(elbow3.x, elbow3.y, end3.x, end3.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(thirdLabel, elbow3.x + textGapX, end3.y - textGapY, p);

    }

    /**
     * All five shadow segments are drawn before any white line, so every connector lies above
     * every shadow. The second label's connector is a single straight line from the anchor to
     * end2.
     */
    private void drawStyle22(Canvas canvas) {


        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX, anchorY + dotRadius, elbow1.x, elbow1.y + 2, p);
        canvas.drawLine(elbow1.x, elbow1.y, end1.x - 1, end1.y, p);
        canvas.drawLine(anchorX - dotRadius, anchorY, end2.x - 1, end2.y, p);
        canvas.drawLine(anchorX, anchorY - dotRadius, elbow3.x, elbow3.y - 2, p);
        canvas.drawLine(elbow3.x, elbow3.y, end3.x - 1, end3.y, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);
        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(firstLabel, end1.x + textGapX, end1.y - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(secondLabel, end2.x + textGapX, end2.y - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow3.x, elbow3.y, p);

        canvas.drawLine(elbow3.x, elbow3.y, end3.x, end3.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(thirdLabel, end3.x + textGapX, end3.y - textGapY, p);

    }

    /**
     * Mirrors style 22; the second label's text is placed from the anchor rather than from end2,
     * since end2 is the right end of that line.
     */
    private void drawStyle23(Canvas canvas) {


        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(dotRadius);

        // draw circle
        p.setColor(borderColor);
        canvas.drawCircle(anchorX, anchorY, outerRadius, p);

        p.setColor(fillColor);
        canvas.drawCircle(anchorX, anchorY, dotRadius, p);

        // draw line
        p.setStrokeWidth(4);// 线宽
        p.setColor(0x1A000000);
        canvas.drawLine(anchorX, anchorY + dotRadius, elbow1.x, elbow1.y + 2, p);
        canvas.drawLine(elbow1.x, elbow1.y, end1.x + 1, end1.y, p);

        canvas.drawLine(anchorX + dotRadius, anchorY, end2.x + 1, end2.y, p);

        canvas.drawLine(anchorX, anchorY - dotRadius, elbow3.x, elbow3.y - 2, p);
        canvas.drawLine(elbow3.x, elbow3.y, end3.x + 1, end3.y, p);


        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow1.x, elbow1.y, p);
        canvas.drawLine(elbow1.x, elbow1.y, end1.x, end1.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        p.setShadowLayer(5, 1, 1, Color.BLACK);
        canvas.drawText(firstLabel, elbow1.x + textGapX, elbow1.y - textGapY, p);


        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, end2.x, end2.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(secondLabel, anchorX + textGapX, anchorY - textGapY, p);

        p.setStrokeWidth(lineWidth);// 线宽
        p.setColor(lineColor);
        canvas.drawLine(anchorX, anchorY, elbow3.x, elbow3.y, p);

        canvas.drawLine(elbow3.x, elbow3.y, end3.x, end3.y, p);

        p.setColor(textColor);
        p.setTextSize(textSize);
        canvas.drawText(thirdLabel, elbow3.x + textGapX, elbow3.y - textGapY, p);

    }

//-----------------------utils ---------------------------------

    private boolean isBlank(String text) {
        // Blank means null or nothing left after String.trim, which strips leading and trailing
        // characters up to U+0020.
        return text == null || "".equals(text.trim());
    }

    /**
     * The reserved width is the text's bound width plus textGapX on both sides, 84 extra pixels at
     * the default gap; a blank label still reserves 84 so its connector keeps a length.
     */
    private int measureTextWidth(String text) {

        int currWidthTextFixed;
        if (isBlank(text)) {
            // 无文字时保留两倍文字间距的宽度
            currWidthTextFixed = textGapX * 2;
        } else {
            Rect bounds = new Rect();

            Paint p = new Paint();
            p.setTextSize(textSize);
            p.getTextBounds(text, 0, text.length(), bounds); // 获取字符串的宽度，高度
            currWidthTextFixed = bounds.width() + textGapX + textGapX;
        }

        return currWidthTextFixed;
    }

    /**
     * Padding in raw pixels, applied on every measure and not scaled by density.
     */
    private static final int DEFAULT_MARGIN = 20;

    /**
     * The height is the tight glyph bound plus textGapY, so it depends on the actual characters,
     * not only on textSize. text must be non-null, because its length is read directly.
     */
    private int measureTextHeight(String text) {

        int currHeightTextFixed;
        Rect bounds = new Rect();

        Paint p = new Paint();
        p.setTextSize(textSize);
        p.getTextBounds(text, 0, text.length(), bounds); // 获取字符串的宽度，高度
        currHeightTextFixed = bounds.height() + textGapY;

        return currHeightTextFixed;
    }


    // ------------------------------------------------------------
    public Point getCenter() {
        // Anchor in this view's own coordinates; getPointAt gives the same point in parent
        // coordinates.
        return new Point(this.anchorX, this.anchorY);
    }



    /**
     * 初始化label的各项信息
     * 1.内容；2.位置
     */
    public void setLabelInfo(LabelInfo labelInfo) {
        // The passed object becomes the one this view updates from now on. Ratios win over
        // absolute coordinates, and a zero or negative value in either pair skips that pair.
        if (null != labelInfo) {
            this.labelInfo = labelInfo;
            // The position and ratio are read before the setters run, because each setter
            // re-measures and calls moveTo, which overwrites posX, posY and the ratio.
            float x = labelInfo.posX;
            float y = labelInfo.posY;
            float ratioX = labelInfo.ratioX;
            float ratioY = labelInfo.ratioY;
            this.setText1(labelInfo.brand);
            this.setText2(labelInfo.country);
            this.setText3(labelInfo.text);

            if (ratioX > 0 && ratioY > 0) {
                //    直接根据相对位置放置，x、y不管。
                this.setRelativePosition(ratioX, ratioY);
            } else if (x > 0 && y > 0) {
//                更新绝对位置信息
                this.moveTo(x, y);
            }
        }
    }

    /**
     * Returns null when both are blank, the non-blank one alone when only one is, or both joined
     * by a space; "A" with " " gives "A", and "A" with "B" gives "A B". Non-blank inputs are
     * returned untrimmed.
     */
    public String joinLabels(String t1, String t2) {
        String text = null;
        if (isBlank(t1) && isBlank(t2)) {
            text = null;
        } else if (isBlank(t1)) {
            //  t2
            text = t2;
        } else if (isBlank(t2)) {
            //  t1
            text = t1;
        } else {
            text = t1 + " " + t2;
        }
        return text;
    }


    /**
     * Refreshes posX and posY with the anchor's current parent coordinates, then returns the same
     * object this view keeps writing to; the ratios are left as last computed.
     */
    public LabelInfo getLabelInfo() {
//        更新labelInfo的位置
        this.labelInfo.posX = getPointAt().x;
        this.labelInfo.posY = getPointAt().y;
        return this.labelInfo;
    }

}
