/*
 * Animates a spring-back zoom of the owner's image after a drag. Each message 0 enlarges
 * owner.imageView from owner.startMatrix by a factor taken from owner.dragOffset, halves that
 * offset, and re-posts itself every 20 ms. Once the offset is no longer positive, it restores the
 * base size and matrix. owner.locked stays true while the steps run and is cleared on the last
 * one.
 */
package com.syrizo.kkshop.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

class AssociationZoomHandler extends Handler {
    final AssociatioinIndexListView owner;

    AssociationZoomHandler(AssociatioinIndexListView associatioinindexlistview) {
        super();
        owner = associatioinindexlistview;

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                // Scale grows with half the drag offset: imageHeight 200 and dragOffset 100 give
                // (200 + 50) / 200 = 1.25.
                float limit = owner.imageHeight;
                limit += (owner.dragOffset / 2);
                float scale = limit / owner.imageHeight;

                if (owner.dragOffset > 0) {
                    owner.locked = true;
                    owner.imageMatrix.set(owner.startMatrix);

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            (int) (owner.imageWidth * scale), (int) (owner
                            .imageHeight * scale));

                    owner.imageView.setLayoutParams(lp);
                    // Pivot at the top centre, so the top edge stays put and the image grows
                    // downward and evenly to both sides.
                    owner.imageMatrix.postScale(scale, scale, owner.imageWidth / 2, 0);
                    owner.imageView.setImageMatrix(owner.imageMatrix);

                    // Halving the offset each step makes the zoom decay toward the base size; for
                    // example, 100 becomes 49.
                    owner.dragOffset = (owner.dragOffset / 2) - 1;
                    owner.handler.sendEmptyMessageDelayed(0, 20);
                } else {
                    owner.dragOffset = 0;

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (owner.imageWidth), (int) owner.imageHeight);
                    owner.imageView.setLayoutParams(lp);
                    owner.imageMatrix.set(owner.baseMatrix);
                    owner.imageView.setImageMatrix(owner.imageMatrix);

                    owner.locked = false;
                }
            }
            default:
                break;
        }
        super.handleMessage(message);
    }
}
