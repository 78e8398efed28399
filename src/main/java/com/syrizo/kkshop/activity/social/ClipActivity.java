package com.syrizo.kkshop.activity.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.ui.ClipImageLayout;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.FileUtil;
import com.syrizo.kkshop.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ClipActivity extends BaseSwipeBackActivity {
	private ClipImageLayout clipLayout;
	private TextView nextButton;// 完成裁剪

	private String imagePath;
    /**
     * Bitmaps are decoded as RGB_565 and cached on disk only; the second imageScaleType call
     * overrides the first, so IN_SAMPLE_POWER_OF_2 is the one in effect.
     */
    DisplayImageOptions displayOptions =  new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_default)
            .showImageOnFail(R.drawable.img_default)
            .bitmapConfig((Bitmap.Config.RGB_565))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(false)
            .cacheOnDisc(true)
            .resetViewBeforeLoading(false)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .delayBeforeLoading(100).build();

	public ClipActivity() {
		// references the hotfix hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_clip_pic;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadImage();
	}

	private void initViews() {
		clipLayout = (ClipImageLayout) findViewById(R.id.clip);
		nextButton=(TextView) findViewById(R.id.tv_next);
		// Both the next button and the back icon use this activity as their click listener, and
		// onViewClick tells them apart by id.
		nextButton.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
	}

	private void loadImage() {
						imagePath = getIntent().getStringExtra("img");
				LogUtil.d("chc","chc-----clip--url:"+imagePath);
                if (!TextUtils.isEmpty(imagePath)) {
                    imagePath = "file://" + imagePath;
                    // MATRIX scale type lets the zoom view's own matrix place the image instead of
                    // a fixed fit.
                    clipLayout.getmZoomImageView().setScaleType(ImageView.ScaleType.MATRIX);
                    AppUtils2.displayImageWithOptions(imagePath, clipLayout.getmZoomImageView(), displayOptions);
                }
    }

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_next:
			Bitmap result = clipLayout.clip();
			// Crops shorter than AppConfig.designHeight are scaled up evenly in both directions;
			// for example, if designHeight were 600, a 400x300 crop scales by 2.0 to 800x600.
			if (result.getHeight() < AppConfig.designHeight) {
				float widthScale = (float) AppConfig.designHeight
						/ result.getHeight();
				Matrix matrix = new Matrix();
				matrix.postScale(widthScale, widthScale);
				result = Bitmap.createBitmap(result, 0, 0, result.getWidth(),
						result.getHeight(), matrix, true);
			}
			FileUtil.saveBitmap(result,	AppConfig.tempDataPath);
			// finish runs before the next screen starts, so the crop screen is not left in the
			// back stack.
			finish();
			Intent intent = new Intent(ClipActivity.this,
					PhotoProcessActivityV2.class);
			intent.putExtra("index", getIntent().getIntExtra("index", -1));
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("action"))) {
				intent.putExtra("action", getIntent().getStringExtra("action"));
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while clearing the cache is only printed, so destroy still completes.
            ImageLoader.getInstance().getDiskCache().remove(imagePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
