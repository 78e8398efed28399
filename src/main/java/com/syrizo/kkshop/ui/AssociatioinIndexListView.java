/*
 * ListView with a full-width image in a header that stretches as the user drags down. The image
 * comes from the ImgListView styleable at construction, or from setImageId or setImageBitmap. Each
 * of these builds the header through setupHeaderImage, which fits the bitmap to the screen width
 * and records its size and matrix. onTouchEvent saves the start matrix on a down while the
 * header's top is on screen, and grows the view and image matrix on downward moves up to 1.5
 * times. On up or cancel it sends message 0 to the handler. Handled events then reach the optional
 * TouchCallback and the ListView itself.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.easyder.kkshop.R;

public class AssociatioinIndexListView extends ListView {

    private int imageResId;
    private Context context;
    private Bitmap bitmap;
    private View headerView;
    ImageView imageView;
    /**
     * Header image size after fitting to the screen width. The zoom in onTouchEvent scales
     * relative to these values.
     */
    float imageHeight;
    float imageWidth;
    private int screenWidth;
    private boolean headerAdded = false;
    /**
     * Latest downward drag distance in pixels, written on each applied move.
     */
    float dragOffset = 0;
    /**
     * While true, a down event skips the zoom setup and goes straight to the ListView.
     */
    boolean locked = false;
    /**
     * imageMatrix is the working matrix. Each move restarts it from startMatrix, which is captured
     * at touch down. baseMatrix keeps the unzoomed, screen-fitted matrix.
     */
    Matrix imageMatrix = new Matrix();
    Matrix startMatrix = new Matrix();
    Matrix baseMatrix = new Matrix();
    private AttributeSet attrs;
    private int touchState = 0;  //0没操作 1单指
    private final int defaultScale = 1;
    private PointF touchDownPoint = new PointF();

    public AssociatioinIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initFromAttributes();
    }

    public AssociatioinIndexListView(Context context) {
        super(context);
        this.context = context;
        initFromAttributes();

    }

    public AssociatioinIndexListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        initFromAttributes();
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Decodes the resource synchronously on the calling thread. Any existing header is removed
     * first, so repeated calls do not stack headers.
     */
    public void setImageId(int id) {
        imageResId = id;
        bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        if (headerAdded) {
            removeHeaderView(headerView);
        }
        setupHeaderImage();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (headerAdded) {
            removeHeaderView(headerView);
        }
        setupHeaderImage();
    }

    public View getHeaderView() {
        return headerView != null ? headerView : null;
    }

    /**
     * Needs context, which every constructor sets first. With the one-argument constructor attrs
     * is null, the styled attributes fall back to defaults, imageResId is 0 and no header is
     * built.
     */
    private void initFromAttributes() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ImgListView);
        // Index 0 is the first ImgListView attribute; a result of 0 means none was given.
        imageResId = a
                .getResourceId(0, 0);
        a.recycle();

        if (bitmap == null && imageResId != 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
            setupHeaderImage();
        }

    }

    private void setupHeaderImage() {
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_association_home_headerview, null);
        imageView = (ImageView) headerView
                .findViewById(R.id.association_index_imageview);
        imageView.setImageBitmap(bitmap);




        // Factor that fits the bitmap to the screen width. For example, screen width 1080 and a
        // 720x480 bitmap give 1.5, displayed at 1080x720. Scaling is anchored at the top-left
        // corner.
        float screenToImageRatio = (float) screenWidth / bitmap.getWidth();
        imageMatrix = new Matrix();
        imageMatrix.postScale(screenToImageRatio, screenToImageRatio, 0, 0);
        imageView.setImageMatrix(imageMatrix);
        baseMatrix.set(imageMatrix);

        imageHeight = screenToImageRatio * bitmap.getHeight();
        imageWidth = screenToImageRatio * bitmap.getWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) imageWidth,
                (int) imageHeight);
        imageView.setLayoutParams(params);

        // Each call adds a new header; the setters remove the previous one before calling.
        addHeaderView(headerView);
        headerAdded = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        // Without a header there is nothing to zoom, and the callback is skipped too.
        if (!headerAdded)
            return super.onTouchEvent(me);

        // Masking strips the pointer index so that multi-touch actions match their base codes.
        switch (me.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                Log.i("Me", "onTouchEventdown");
                if (locked) {
                    return super.onTouchEvent(me);
                }
                // initialize variables
                int[] location = new int[2];
                imageView.getLocationInWindow(location);

                // Zoom is armed only when the image's top is at or below the window's top.
                // Otherwise touchState stays 0 and later moves are ignored.
                if (location[1] >= 0) {
                    touchState = 1;
                    startMatrix.set(imageView.getImageMatrix());
                    touchDownPoint.set(me.getX(), me.getY());
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.i("Me", "onTouchEventup");
                // Falls through into the pointer-up case, so touchState is reset as well.
                handler.sendEmptyMessage(0);

            case MotionEvent.ACTION_POINTER_UP:

                touchState = 0;
                break;
            case MotionEvent.ACTION_MOVE:

                //可以放大的逻辑：
                Log.i("Me", "onTouchEventmove");
                if (touchState == 1) {
                    float moveXtemp = me.getX() - touchDownPoint.x; // positive to the right.
                    float moveYtemp = me.getY() - touchDownPoint.y; // positive to down.
                    //图片要能放大到1.5倍
                    if (imageHeight + moveYtemp / 2 <= 1.5 * imageHeight) {
                        // Restarting from the touch-down matrix keeps scales from compounding
                        // across move events.
                        imageMatrix.set(startMatrix);
                        float scaleTemp = (imageHeight + moveYtemp / 2) / imageHeight; // multiples of image height
                        // Upward drags reset imageMatrix but leave the view's size and matrix
                        // unchanged.
                        if (moveYtemp > 0) {
                            dragOffset = moveYtemp;

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (imageWidth * scaleTemp),
                                    (int) (imageHeight * scaleTemp));
                            imageView.setLayoutParams(params);

                            // The pivot sits at the horizontal centre and top edge, so the image
                            // widens evenly and grows downward, matching the enlarged layout
                            // params.
                            imageMatrix.postScale(scaleTemp, scaleTemp, imageWidth / 2, 0);
                            imageView.setImageMatrix(imageMatrix);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:


                break;
        }
        if (touchCallback != null) {
            touchCallback.onTouch(me);
        }
        return super.onTouchEvent(me);

    }

    /**
     * The handler receives this view and gets message 0 on every up or cancel.
     */
    Handler handler = new AssociationZoomHandler(this);

    TouchCallback touchCallback;

    public interface TouchCallback {
        void onTouch(MotionEvent me);
    }

    /**
     * Keeps a single callback; a later call replaces it, and null turns it off.
     */
    public void setZDYOnClickLitener(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

}
