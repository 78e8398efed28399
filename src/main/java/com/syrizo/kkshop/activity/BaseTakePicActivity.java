/*
 * Gets one image from the camera or the gallery, crops it to the set ratio and size, and hands the
 * result to onImageObtained. takePhoto has the camera write to a temp file in the pic cache
 * folder, and pickFromGallery asks for an image URI. Either result goes through onActivityResult
 * to cropImage, and the crop result is rewritten in place before the callback. The pictureDir
 * field starts as the folder but becomes the temp file once a photo is taken, so the cache helpers
 * check isDirectory and fall back to the parent.
 */
package com.syrizo.kkshop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.syrizo.kkshop.util.DiskCacheUtils;
import com.syrizo.kkshop.util.FileUtil;
import com.syrizo.kkshop.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;

/**
 * 拍照或从相册选择一张照片并裁剪，继承者通过aspectX、aspectY、outputWidth、outputHeight设置图片的比例和大小
 * <p>
 * 
 */
public abstract class BaseTakePicActivity extends BaseSwipeBackActivity implements View.OnClickListener {

	private File pictureDir;
	private String pictureDirPath;
	// camera attr
	private final int captureRequest = 2;
	private final int pickRequest = 1;
	private final int cropRequest = 3;
	private String tempFileName = "temp.jpg";
	private String picDirName = "pic";
	/**
	 * Crop ratio and output size, 1:1 and 700 by 700 by default, read when cropImage is called
	 * from onActivityResult.
	 */
	protected int aspectX = 1;
	protected int aspectY = 1;
	protected int outputWidth = 700;
	protected int outputHeight = 700;
	File croppedFile;
	public int minFileCount = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the temp name saved under "file" in onSaveInstanceState, so the camera's output
		// is found after the activity is recreated.
		if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("file")))
			tempFileName = savedInstanceState.getString("file");
		pictureDir = DiskCacheUtils.getDiskCacheDir(this, picDirName + File.separator);
		pictureDir.mkdirs();
		pictureDirPath = pictureDir.getPath();
	}

	public void takePhoto() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Points pictureDir at the file itself, which later code detects through isDirectory.
		pictureDir = new File(pictureDirPath + File.separator + tempFileName);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureDir));
		cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		cameraIntent.putExtra("return-data", true);
		startActivityForResult(cameraIntent, captureRequest);
	}

	/**
	 * Returns false when the folder, or the temp file's parent, cannot be listed or holds fewer
	 * than minFileCount entries; with the default 3, two cached files give false.
	 */
	protected boolean hasMinCachedFiles() {
		boolean hasEnough = true;
		if (pictureDir.isDirectory()) {
			if (pictureDir.listFiles() == null
					|| pictureDir.listFiles().length < minFileCount) {
				hasEnough = false;
			} else {
				File[] listFiles = pictureDir.listFiles();
				LogUtil.log(BaseTakePicActivity.class.getSimpleName(),
						"" + listFiles.length);
			}
		} else {
			if (pictureDir.getParentFile().listFiles() == null
					|| pictureDir.getParentFile().listFiles().length < minFileCount) {
				hasEnough = false;
			}
		}
		return hasEnough;
	}

	/**
	 * Deletes every entry of the folder; the result is false if any delete fails, and true when
	 * there is nothing to delete.
	 */
	protected boolean deleteCache() {
		boolean allDeleted = true;
		File file = null;
		if (pictureDir.isDirectory()) {
			file = pictureDir;
		} else {
			file = pictureDir.getParentFile();
		}
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (File pictureFile : fileList) {
				allDeleted &= pictureFile.delete();
			}
		}
		return allDeleted;
	}

	protected boolean deleteFile(File file) {
		if (file != null && file.exists()) {
			return file.delete();
		}
		return false;
	}

	public void pickFromGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, pickRequest);
	}

	/**
	 * spec aspect x and aspect y
	 * 
	 * @param uri
	 *            original photo to crop
	 * @param aspectX
	 * @param aspectY
	 * @param outputWidth
	 * @param outputHeight
	 */
	@SuppressWarnings("deprecation")
	private void cropImage(Uri uri, int aspectX, int aspectY, int outputWidth, int outputHeight) {
		// The output name is the current millisecond count followed by the temp name, e.g.
		// 12345temp.jpg, so each crop gets a new file beside the photo.
		if (pictureDir.isDirectory()) {
			croppedFile = new File(pictureDir.getPath() + File.separator + System.currentTimeMillis()
					+ tempFileName);
		} else {
			croppedFile = new File(pictureDir.getParent() + File.separator + System.currentTimeMillis()
					+ tempFileName);
		}

		Uri outputUri = Uri.fromFile(croppedFile);
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Negative ratio values fall back to 1:1; the output size is sent only when both sides are
		// positive.
		if (aspectX >= 0 && aspectY >= 0) {
			intent.putExtra("aspectX", aspectX);// 裁剪框比例
			intent.putExtra("aspectY", aspectY);
		} else {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		if (outputWidth > 0 && outputHeight > 0) {
			intent.putExtra("outputX", outputWidth);// 输出图片大小
			intent.putExtra("outputY", outputHeight);
		}

		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", "JPG");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		startActivityForResult(intent, cropRequest);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The gallery branch checks for a returned URI rather than for resultCode.
		case pickRequest:
			if (data != null) {
				if (data.getData() != null) {
					cropImage(data.getData(), aspectX, aspectY, outputWidth, outputHeight);
				}
			}
			break;
		case captureRequest:
			if (resultCode == RESULT_OK) {
				// If pictureDir is still the folder here, it is turned into the temp file path
				// before cropping.
				if (pictureDir.isDirectory())
					pictureDir = new File(pictureDir.getPath() + File.separator + tempFileName);
				cropImage(Uri.fromFile(pictureDir), aspectX, aspectY, outputWidth, outputHeight);
			}
			break;
		case cropRequest:
			if (resultCode == RESULT_OK) {
				// When no crop file was prepared, the path of the returned URI is used; with
				// neither, the method returns before calling super.
				if (croppedFile == null) {
					if (data == null || data.getData() == null)
						return;
					else
						croppedFile = new File(data.getData().getPath());
				}

				// rewrite the cropped image in place
				FileUtil.saveImage(FileUtil.readImage(croppedFile.getPath()),
						croppedFile.getPath());
				onImageObtained(croppedFile);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("file", tempFileName);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	private long lastClickTime2 = 0;

	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime2 > 200l) {
			lastClickTime2 = currentTime;
			onViewClick(v);
		}
	}

	/**
	 * 
	 * @param file
	 *            cropped photo file
	 */
	protected abstract void onImageObtained(File file);
	
	public abstract void onViewClick(View v);

}
