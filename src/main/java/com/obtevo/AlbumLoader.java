package com.obtevo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.obtevo.model.AlbumItem;
import com.obtevo.model.PhotoItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the MediaStore and groups them by folder into albums.
 */
public class AlbumLoader {

    private static final String[] COLUMNS = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED};

    /**
     * Returns the albums keyed by folder path and fills albumKeys with those keys, the album with
     * the newest image first. Only images larger than minSize bytes whose file exists are taken.
     */
    public static Map<String, AlbumItem> load(Context context, List<String> albumKeys, long minSize) {
        Map<String, AlbumItem> albums = new HashMap<String, AlbumItem>();
        albumKeys.clear();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, MediaStore.Images.Media.SIZE + " > ?", new String[]{String.valueOf(minSize)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return albums;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                String key = new File(path).getParent();
                AlbumItem album = albums.get(key);
                if (album == null) {
                    String name = cursor.getString(1);
                    album = new AlbumItem(name != null ? name : new File(key).getName());
                    albums.put(key, album);
                    albumKeys.add(key);
                }
                album.getPhotos().add(new PhotoItem(path, cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return albums;
    }
}
