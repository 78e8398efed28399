/*
 * Animates a StickyLayout header on its own thread: each step computes a height and posts a
 * HeaderHeightUpdater to the layout, with about 10 ms between steps, and can then record the end
 * height as the layout's original header height.
 */
package com.syrizo.kkshop.util;

class HeaderAnimator extends Thread {
    final int steps;
    final int endHeight;
    final StickyLayout layout;
    final int startHeight;
    final float stepDelta;
    final boolean restoreOriginal;

    HeaderAnimator(StickyLayout layout, String threadName,
                   int steps, int endHeight, int startHeight, float stepDelta, boolean restoreOriginal) {
        super(threadName);
        this.layout = layout;
        this.steps = steps;
        this.endHeight = endHeight;
        this.startHeight = startHeight;
        this.stepDelta = stepDelta;
        this.restoreOriginal = restoreOriginal;
    }

    @Override
    public void run() {
        for (int i = 0; i < steps; i++) {
            // Heights between the first and the last grow linearly from startHeight and are
            // truncated to int, and the last step is endHeight exactly; e.g. steps 4, start 100,
            // delta 20.5 gives 100, 120, 141, then endHeight.
            int height = i == steps - 1 ? endHeight : (int) (startHeight + stepDelta * i);
            layout.post(new HeaderHeightUpdater(this, height));
            try {
                sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (restoreOriginal)
            layout.setOriginalHeaderHeight(endHeight);
    }
}
