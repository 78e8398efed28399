/*
 * Drives the spring-back zoom of the ImgListView image. Each message 0 rescales from
 * owner.savedMatrix around the image centre, shrinks owner.dragOffset and re-posts after 20 ms.
 * Once the offset is no longer positive, it restores the original size and owner.tempMatrix and
 * resets scale and dragState to 0. dragDisabled is true for the whole animation.
 */
package com.syrizo.kkshop.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

class ImgZoomHandler extends Handler {

	final ImgListView owner;

	ImgZoomHandler(ImgListView imgListView) {
		super();
		owner = imgListView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			// owner.scale ends up as (imageHeight + dragOffset / 2) / imageHeight; for example,
			// height 200 and offset 100 give 1.25.
			owner.scale = owner.imageHeight;
			owner.scale += (owner.dragOffset / 2);
			owner.scale = owner.scale / owner.imageHeight;

			if (owner.dragOffset > 0) {

				owner.dragDisabled = true;
				owner.imageMatrix.set(owner.savedMatrix);

				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						(int) (owner.scale * owner.imageWidth),
						(int) (owner.scale * owner.imageHeight));

				// A negative left margin of half the added width keeps the enlarged image centred:
				// width 300 at scale 1.2 becomes 360, shifted left by 30.
				lp.setMargins(-(int)(owner.scale * owner.imageWidth - owner.imageWidth)/2,0,0,0);

				owner.imageView.setLayoutParams(lp);
				owner.imageMatrix.postScale(owner.scale, owner.scale,
						owner.imageWidth / 2, owner.imageHeight / 2);
				owner.imageView.setImageMatrix(owner.imageMatrix);

				owner.dragOffset = (owner.dragOffset / 2) - 1;
				owner.handler.sendEmptyMessageDelayed(0, 20);

			} else {
				owner.dragOffset = 0;
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						(int) (owner.imageWidth), (int) owner.imageHeight);
				lp.setMargins(-(int)(owner.scale * owner.imageWidth - owner.imageWidth)/2,0,0,0);
				owner.imageView.setLayoutParams(lp);
				owner.imageMatrix.set(owner.tempMatrix);
				owner.imageView.setImageMatrix(owner.imageMatrix);
				owner.dragDisabled = false;

				owner.scale = 0;
				owner.dragState = 0;
			}
		}
		}

		super.handleMessage(msg);
	}

}
