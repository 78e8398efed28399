/*
 * A ListView whose header is a large image that stretches while the user drags down at the top of
 * the list. The image comes from the styled attribute read in initAttributes or from setImageId or
 * setImageBitmap. Each of these builds a new header through createHeaderView, which fits the
 * bitmap to the screen width and records the resting size in imageWidth and imageHeight.
 * onTouchEvent decides on ACTION_DOWN whether a stretch may start. On ACTION_MOVE it grows the
 * image's layout size and matrix from the drag distance, and on release or cancel it sends a
 * message to an ImgZoomHandler built with this view.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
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

public class ImgListView extends ListView {
    private Context context;
    private AttributeSet attrs;
    ImageView imageView;
    private int imageResId;
    private Bitmap bitmap;
    private View headerView;

    private boolean hasHeader = false;
    /**
     * The last downward drag distance, in pixels, recorded while stretching.
     */
    float dragOffset = 0;
    /**
     * When true, ACTION_DOWN passes the event straight to the base list, so no stretch can begin.
     */
    boolean dragDisabled = false;
    /**
     * The matrix shown on the header image. It is reset from savedMatrix before every stretch step
     * so that the scales do not add up.
     */
    Matrix imageMatrix = new Matrix();
    Matrix savedMatrix = new Matrix(); //保存Matrix
    Matrix tempMatrix = new Matrix(); //保存初始Matrix
    /**
     * 1 while a stretch is active, 0 otherwise. It is set on ACTION_DOWN and cleared on finger up,
     * cancel, secondary pointer up, or an upward drag before any stretch.
     */
    int dragState = 0;

    public interface OnImageTouchListener{
        void onImageTouch(MotionEvent event);
    }
    OnImageTouchListener touchListener;
    public ImgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initAttributes();
    }

    public ImgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        initAttributes();
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
    }
    /**
     * 设置大图
     */
    public void setImageId(int resId) {
        imageResId = resId;
        bitmap= BitmapFactory.decodeResource(this.getResources(),
                imageResId);

        // The old header is removed first, so the list never holds two image headers.
        if (hasHeader) {
            removeHeaderView(headerView);
        }

        createHeaderView();
    }
    /**
     * 设置大图
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        if (hasHeader) {
            removeHeaderView(headerView);
        }

        createHeaderView();
    }
    public View getHeaderView(){
        return headerView != null ? headerView: null;
    }

    /**
     * The resting size of the header image: the width equals the screen width, and the height is
     * 1.2 times the scaled bitmap height, cut to an int.
     */
    float imageHeight,imageWidth;//头图显示的高度和宽度
    private int screenWidth;
    /**
     * 加载大图
     */
    @SuppressWarnings("deprecation")
    private void initAttributes() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.ImgListView);
        // Index 0 is the first attribute of the ImgListView styleable. A result of 0 means no
        // image was given, and no header is built here.
        imageResId = a.getResourceId(0, 0);
        a.recycle();
        if ((bitmap == null) && (imageResId != 0)) {
            bitmap= BitmapFactory.decodeResource(this.getResources(), imageResId);
            createHeaderView();
        }
    }

    private void createHeaderView() {
        headerView = LayoutInflater.from(this.context).inflate(R.layout.top_img, null);
        this.imageView = (ImageView)headerView.findViewById(R.id.imageView);
        this.imageView.setImageBitmap(bitmap);
        // bitmap must already be set. For a 540-pixel-wide bitmap on a 1080-pixel screen the scale
        // is 2.0, so the image fills the width.
        float imageScale = (float)screenWidth / (float)bitmap.getWidth();

        imageMatrix = new Matrix();
        imageMatrix.postScale(imageScale, imageScale, 0, 0);
        Log.i("height","height"+bitmap.getWidth()/2);
        imageView.setImageMatrix(imageMatrix);

        tempMatrix.set(imageMatrix);
        // The view is 20% taller than the scaled bitmap. A 400-pixel-tall bitmap at scale 2.0
        // gives (int)(400*2*1.2) = 960.
        imageHeight = (int)(bitmap.getHeight()*imageScale*1.2);
        imageWidth = ((float)bitmap.getWidth()*imageScale);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)imageWidth,(int)imageHeight);

        imageView.setLayoutParams(layoutParams);
        addHeaderView(headerView);
        hasHeader = true;
    }

    /**
     * 判断是否可以向上滚动
     */
    public boolean canScrollUp(){
        // True when the list can still scroll toward its start, in any of three cases: the
        // framework says so, the first visible row is not position 0, or that row's top is above
        // the top padding. An empty list counts as being at the top.
        return  canScrollView(this,-1) || (getChildCount() > 0 &&
                (getFirstVisiblePosition() > 0 ||
                        getChildAt(0).getTop() < getPaddingTop()));
    }
    public boolean canScrollView(View v, int direction){
        return ViewCompat.canScrollVertically(v, direction);
    }
    final private int pointerCount = 1;
    float scale = 0;
    private PointF touchDownPoint = new PointF();
    public boolean onTouchEvent(android.view.MotionEvent event){
        if (!this.hasHeader) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.i("Me", "onTouchEventdown");
                if (this.dragDisabled) {
                    return super.onTouchEvent(event);
                }

                int[] location = new int[2];
                imageView.getLocationInWindow(location);

                // A stretch starts only when the list is at its top and the image's y position in
                // the window is not negative, so the image is not partly above the window.
                if (canScrollUp() || location[1] < 0) {
                    dragState = 0;
                } else {
                    dragState = 1;

                    // The matrix at touch-down is the base for every scale step in this gesture.
                    savedMatrix.set(imageView.getImageMatrix());

                    touchDownPoint.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive means a downward drag from the touch-down point.
                float yOffset = event.getY() - touchDownPoint.y;
                // scale keeps its last value between gestures, so an upward drag cancels the
                // stretch only until the first stretch has happened.
                if ((scale <= 0)&&(yOffset < 0)) {
                    dragState = 0;
                }
                if (dragState == 1) {
                    //控制放大倍数
                    if(yOffset/2+imageHeight>imageHeight*1.5){
                        return true;
                    }
                    imageMatrix.set(savedMatrix);
                    // The scale grows by half the drag distance relative to the resting height. A
                    // 480-pixel drag on a 960-pixel image gives (240+960)/960 = 1.25.
                    scale = (yOffset/2+imageHeight)/imageHeight;
                    if ((yOffset) > 0) {
                        dragOffset = yOffset;
                        // A negative left margin of half the extra width keeps the image centred.
                        // At scale 1.25 and width 1080 the margin is -(1350-1080)/2 = -135.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(scale*imageWidth),(int)(scale*imageHeight));
                        layoutParams.setMargins((int)-(scale*imageWidth-imageWidth)/2,0,0,0);
                        imageView.setLayoutParams(layoutParams);
                        // The scale is applied to savedMatrix around the resting centre, so each
                        // step replaces the last one instead of multiplying on top of it.
                        imageMatrix.postScale(scale, scale, imageWidth/2, imageHeight/2);
                        imageView.setImageMatrix(imageMatrix);
                    }
                    // The move is consumed, so the list does not scroll while the header grows.
                    return true;
                } else {
                    break;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.i("Me", "onTouchEventup");
                // The message goes to the ImgZoomHandler. The case then falls through, so
                // dragState is cleared as well.
                handler.sendEmptyMessage(0);
            case MotionEvent.ACTION_POINTER_UP:
                dragState = 0;
                break;
        }
        // Events not consumed above reach the listener before the base list handles them.
        touchListener.onImageTouch(event);
        return super.onTouchEvent(event);
    }

    public void setZDYOnClickLitener(OnImageTouchListener listener){
        this.touchListener = listener;
    }

    /**
     * Receives the release message sent from onTouchEvent, and is built with a reference to this
     * view.
     */
    Handler handler = new ImgZoomHandler(this);
}
