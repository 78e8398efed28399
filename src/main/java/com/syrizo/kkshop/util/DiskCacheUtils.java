/*
 * Stores strings as files in one cache folder, one file per key, named by the key's MD5 hex from
 * EncryptUtils. openCache must run before writeDataToDiskCache, since every write goes to the
 * single static cache it sets. closeCache, or delete on the open instance, clears that cache, and
 * later writes throw IOException until it is reopened.
 */
package com.syrizo.kkshop.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 字符串的磁盘缓存：缓存目录下每个 key 一个文件，文件名为 key 的 MD5
 */
public class DiskCacheUtils {

	/** openCache 打开的缓存，closeCache 后为 null */
	private static DiskCacheUtils cache;

	private final File directory;

	private DiskCacheUtils(File directory) {
		this.directory = directory;
	}

	/**
	 * 缓存目录：有外部存储时在外部缓存目录下，否则在内部缓存目录下
	 *
	 * @param uniqueName 子目录名
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return new File(cacheDir.getPath() + File.separator + uniqueName);
	}

	/**
	 * 打开缓存目录 uniqueName，之后的写入都进入该缓存
	 */
	public static DiskCacheUtils openCache(Context context, String uniqueName) throws IOException {
		File dir = getDiskCacheDir(context, uniqueName);
		// An existing folder is reused; if mkdirs can't make a missing one, this throws before
		// cache is set, so writes never target a folder that isn't there.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create cache directory " + dir);
		}
		cache = new DiskCacheUtils(dir);
		return cache;
	}

	/**
	 * 写入打开的缓存，同一 key 覆盖原有内容
	 */
	public static void writeDataToDiskCache(String key, String data) throws IOException {
		if (cache == null) {
			throw new IOException("cache is not open");
		}
		// Hashing the key gives a fixed 32-character name whatever characters the key holds, and
		// the same key always reaches the same file, which the new stream overwrites.
		File file = new File(cache.directory, EncryptUtils.encrypt(key, "utf-8"));
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(data.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public static void closeCache() {
		cache = null;
	}

	/**
	 * 删除缓存目录及其中的全部数据
	 */
	public void delete() throws IOException {
		// listFiles gives null when directory is not a folder, so a folder that is already gone
		// passes through without error; a non-empty subfolder fails file.delete and throws.
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (!file.delete()) {
					throw new IOException("cannot delete " + file);
				}
			}
		}
		if (directory.exists() && !directory.delete()) {
			throw new IOException("cannot delete " + directory);
		}
		// Only the open instance resets the static cache, so deleting an older instance leaves a
		// newer open cache usable.
		if (cache == this) {
			cache = null;
		}
	}
}
