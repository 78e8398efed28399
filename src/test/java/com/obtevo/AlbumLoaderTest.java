/*
 * Checks that AlbumLoader.load groups the media store's image rows into albums by folder, puts the
 * album with the newest image first, and drops rows whose file is not on disk. A stub provider,
 * registered under the media authority, answers every query with the static rows cursor that the
 * test fills before loading.
 */
package com.obtevo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.obtevo.model.AlbumItem;
import com.obtevo.model.PhotoItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlbumLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Read by Media on every query, so it must be filled before load runs.
     */
    static MatrixCursor rows;

    /** The device's media store, answering with the rows above, newest first as asked. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The projection, selection and sort order are ignored, so rows must already be added
         * newest first.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Makes an empty file so the path exists on disk; gone.jpg, never made, tests the skip.
     */
    private String image(File dir, String name) throws Exception {
        File file = new File(dir, name);
        file.createNewFile();
        return file.getPath();
    }

    @Test
    public void imagesAreGroupedByFolderNewestAlbumFirstAndMissingFilesSkipped() throws Exception {
        File camera = folder.newFolder("Camera");
        File shots = folder.newFolder("Shots");
        String newest = image(shots, "new.jpg");
        String a = image(camera, "a.jpg");
        String old = image(shots, "old.jpg");
        rows = new MatrixCursor(new String[]{"_data", "bucket_display_name", "date_added"});
        rows.addRow(new Object[]{newest, "Shots", 30L});
        rows.addRow(new Object[]{a, "Camera", 20L});
        rows.addRow(new Object[]{new File(camera, "gone.jpg").getPath(), "Camera", 15L});
        rows.addRow(new Object[]{old, "Shots", 10L});
        Robolectric.buildContentProvider(Media.class).create("media");

        // keys starts with a stale entry, and the assertion below shows load replaces the list's
        // contents with the folder paths rather than appending to them.
        List<String> keys = new ArrayList<String>(Arrays.asList("stale"));
        Map<String, AlbumItem> albums = AlbumLoader.load(RuntimeEnvironment.getApplication(), keys, 0L);

        // Shots comes first because its newest row (30) beats Camera's (20). Albums keep their
        // images in row order, and Camera holds only a.jpg because gone.jpg has no file.
        assertEquals(Arrays.asList(shots.getPath(), camera.getPath()), keys);
        assertEquals("Shots", albums.get(keys.get(0)).getName());
        assertEquals(Arrays.asList(newest, old), paths(albums.get(keys.get(0))));
        assertEquals(Arrays.asList(a), paths(albums.get(keys.get(1))));
    }

    private static List<String> paths(AlbumItem album) {
        List<String> paths = new ArrayList<String>();
        for (PhotoItem photo : album.getPhotos()) {
            paths.add(photo.getPath());
        }
        return paths;
    }
}
