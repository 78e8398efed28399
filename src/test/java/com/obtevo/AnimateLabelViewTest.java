/*
 * Exercises AnimateLabelView labels placed on MyImageViewDrawableOverlay inside a 1000 by 1000
 * RelativeLayout. It covers dragging a label, how presses are routed to labels or to the image,
 * and how the style number follows the text count and inner taps. Touches are dispatched to the
 * outer layout so they travel the real view tree. The layout is measured and laid out again after
 * each placement so positions match the assertions.
 */
package com.obtevo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obtevo.model.LabelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnimateLabelViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private RelativeLayout image;
    private MyImageViewDrawableOverlay overlay;

    @Before
    public void setUp() {
        ImageEditorHelper.init();
        image = new RelativeLayout(context);
        overlay = new MyImageViewDrawableOverlay(context);
        // The overlay fills the layout, so each touch coordinate below is the same in both.
        image.addView(overlay, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layOut();
    }

    private void layOut() {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        image.measure(spec, spec);
        image.layout(0, 0, 1000, 1000);
    }

    private AnimateLabelView place(int x, int y, String... texts) {
        AnimateLabelView label = new AnimateLabelView(context);
        label.setText1(texts[0]);
        if (texts.length > 1) {
            label.setText2(texts[1]);
        }
        // Positioning happens before layout, so layOut runs again to give the new label its
        // bounds.
        ImageEditorHelper.positionLabel(overlay, image, label, x, y);
        layOut();
        return label;
    }

    private void touch(int action, float x, float y) {
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void labelIsDraggedByItsDotAndATapCyclesItsStyle() {
        AnimateLabelView label = new AnimateLabelView(context);
        label.setPendingStyle(13);
        label.setText1("Brand");
        label.setText2("Japan");
        ImageEditorHelper.positionLabel(overlay, image, label, 500, 500);
        layOut();
        assertEquals(13, label.getCurrStyle());

        // A drag that starts on the dot at 500,500 moves the label the full 100,60 to 600,560. The
        // new position is also written into its LabelInfo.
        touch(MotionEvent.ACTION_DOWN, 500, 500);
        touch(MotionEvent.ACTION_MOVE, 550, 530);
        touch(MotionEvent.ACTION_MOVE, 600, 560);
        touch(MotionEvent.ACTION_UP, 600, 560);
        assertEquals(600, label.getx());
        assertEquals(560, label.gety());
        LabelInfo info = label.getLabelInfo();
        assertEquals(600f, info.posX, 0f);
        assertEquals(560f, info.posY, 0f);

        AnimateLabelView.Point dot = label.getCenter();
        // The up on the dot comes before onClick, and the click then moves the two-text label from
        // style 13 to 12.
        label.onTouch(label, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dot.x, dot.y, 0));
        label.onClick(label);
        assertEquals(12, label.getCurrStyle());
    }

    @Test
    public void overlaySendsEachPressWhereItFalls() {
        AnimateLabelView label = place(500, 500, "Brand");
        AnimateLabelView hidden = place(200, 200, "Hidden");
        hidden.setVisibility(View.INVISIBLE);
        final List<String> events = new ArrayList<String>();
        overlay.setOnDrawableEventListener(new Recorder(events));
        overlay.setSingleTapListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("tap");
            }
        });

        tap(460, 500); // on the label's line, away from its dot
        tap(500, 500); // on the dot
        tap(200, 200); // on the hidden label: the image itself
        // The three taps give exactly these three events. The invisible label is passed over, so
        // the press at 200,200 goes to the single-tap listener and is recorded as the last motion
        // x.
        assertEquals("[down Brand, click Brand, tap]", events.toString());
        assertEquals(200f, overlay.getmLastMotionScrollX(), 0f);

        // With the label removed, a press at 500,500 reaches the image. After setCanTouch(false),
        // the last tap adds nothing.
        overlay.removeLabelView(label);
        tap(500, 500);
        overlay.setCanTouch(false);
        tap(500, 500);
        assertEquals("[down Brand, click Brand, tap, tap]", events.toString());
    }

    @Test
    public void styleFollowsTheLabelCountAndTapsCycleWithinItsGroup() {
        AnimateLabelView label = new AnimateLabelView(context);
        LabelInfo info = new LabelInfo();
        info.brand = "A";
        info.country = "B";
        info.text = "C";
        label.setLabelInfo(info);
        assertEquals(22, label.getCurrStyle());

        // Removing a text moves the style into the group for the new count: three texts give 22,
        // two give 12, one gives 2.
        label.setText3(null);
        assertEquals(12, label.getCurrStyle());
        label.setPendingStyle(2); // kept until the label has one text
        label.refreshStyle();
        assertEquals(12, label.getCurrStyle());
        label.setText2(null);
        assertEquals(2, label.getCurrStyle());

        StringBuilder cycle = new StringBuilder();
        // Starting from 2, inner clicks stay within the one-text group: 3, 4, 3, without returning
        // to 2.
        for (int i = 0; i < 3; i++) {
            label.handleInnerClick();
            cycle.append(label.getCurrStyle()).append(' ');
        }
        assertEquals("3 4 3 ", cycle.toString());
    }

    /**
     * Records only label presses and clicks, each tagged with the label's firstLabel; the four
     * drawable callbacks are left empty.
     */
    private static class Recorder implements MyImageViewDrawableOverlay.OverlayListener {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onOverlayDown(OverlayDrawable overlay) {
        }

        @Override
        public void onOverlayFocusChange(OverlayDrawable overlay, OverlayDrawable newOverlay) {
        }

        @Override
        public void onOverlayMove(OverlayDrawable overlay) {
        }

        @Override
        public void onOverlayClick(OverlayDrawable overlay) {
        }

        @Override
        public void onLabelDown(AnimateLabelView label) {
            events.add("down " + label.firstLabel);
        }

        @Override
        public void onLabelClick(AnimateLabelView label) {
            events.add("click " + label.firstLabel);
        }
    }
}
