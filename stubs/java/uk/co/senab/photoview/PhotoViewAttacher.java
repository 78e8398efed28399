/* Stand-in for the PhotoView library's PhotoViewAttacher: attaches to an ImageView, shows its image
 * fitted and centred, and reports single taps to the view-tap listener (no zooming here). a()
 * (ProGuard name) detaches it. */
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements d, View.OnTouchListener {
    private ImageView imageView;
    private GestureDetector gestureDetector;
    private d.f viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null && PhotoViewAttacher.this.imageView != null) {
                    viewTapListener.a(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }
        });
        imageView.setOnTouchListener(this);
        k();
    }

    /** Sets the listener told of single taps on the view. */
    public void a(d.f listener) {
        viewTapListener = listener;
    }

    /** Fits the current image into the view again, e.g. after it has been loaded. */
    @Override
    public void k() {
        if (imageView == null) {
            return;
        }
        if (imageView.getWidth() == 0) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (imageView != null) {
                        imageView.setImageMatrix(fitMatrix());
                    }
                }
            });
        } else {
            imageView.setImageMatrix(fitMatrix());
        }
    }

    /** Detaches from the view. */
    public void a() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
        }
        imageView = null;
        gestureDetector = null;
        viewTapListener = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector != null && gestureDetector.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }
}
