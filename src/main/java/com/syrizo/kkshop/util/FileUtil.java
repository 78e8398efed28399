package com.syrizo.kkshop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image files of the app: reading, writing and decoding them. Writers make the parent folders
 * they need.
 */
public class FileUtil {

    /**
     * The longest side a downloaded share image is kept at.
     */
    private static final int SHARE_IMAGE_MAX_SIDE = 1080;

    public interface ImageDecodeListener {
        void onComplete(Bitmap bitmap);
    }

    public static Bitmap readImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes bitmap as a JPEG to path. Returns false, and writes nothing, for a null bitmap or
     * when the file can't be written.
     */
    public static boolean saveImage(Bitmap bitmap, String path) {
        return bitmap != null && compress(bitmap, Bitmap.CompressFormat.JPEG, new File(path));
    }

    /**
     * Writes the bitmap an ImageView shows to AppConfig.tempDataPath. Returns that file, or null
     * when the view shows no bitmap or the write fails.
     */
    public static File saveImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        File file = new File(AppConfig.tempDataPath);
        return saveImage(((BitmapDrawable) drawable).getBitmap(), file.getPath()) ? file : null;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveImage(bitmap, path);
    }

    /**
     * Writes bitmap to path plus ".png" (png true) or ".jpg", and returns that path, or null
     * when the write fails.
     */
    public static String saveBitmap(String path, boolean png, Bitmap bitmap) {
        File file = new File(path + (png ? ".png" : ".jpg"));
        boolean saved = compress(bitmap, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, file);
        return saved ? file.getPath() : null;
    }

    public static boolean writeBytes(byte[] bytes, String path) {
        File file = new File(path);
        makeParent(file);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The folder a file path lies in.
     */
    public static String getFolder(String path) {
        File parent = new File(path).getAbsoluteFile().getParentFile();
        return parent == null ? "" : parent.getPath();
    }

    /**
     * Copies the file at path into folder under its own name, unless it already lies there.
     * Returns the file in folder, or null when the copy fails.
     */
    public static File copyToFolder(String folder, String path) {
        File source = new File(path);
        File target = new File(folder, source.getName());
        if (target.getAbsolutePath().equals(source.getAbsolutePath())) {
            return target;
        }
        makeParent(target);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Readies a downloaded share image: one whose longer side passes 1080 px is scaled down to
     * that and written back as a JPEG. A file that is no image is left as it is.
     */
    public static void processFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= SHARE_IMAGE_MAX_SIDE) {
            return;
        }
        Bitmap bitmap = decodeSampled(path, SHARE_IMAGE_MAX_SIDE, SHARE_IMAGE_MAX_SIDE);
        if (bitmap == null) {
            return;
        }
        float scale = (float) SHARE_IMAGE_MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        saveImage(bitmap, path);
        bitmap.recycle();
    }

    /**
     * Decodes the image file at uri off the main thread, no larger than needed for the screen,
     * and hands the bitmap (null if it can't be decoded) to listener on the main thread.
     */
    public static void decodeFile(Context context, final Uri uri, final ImageDecodeListener listener) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeSampled(uri.getPath(), width, height);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(bitmap);
                    }
                });
            }
        }.start();
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least as large
     * as asked.
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean compress(Bitmap bitmap, Bitmap.CompressFormat format, File file) {
        makeParent(file);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    private static void makeParent(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
