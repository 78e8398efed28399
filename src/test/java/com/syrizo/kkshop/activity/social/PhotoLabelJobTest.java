/*
 * Tests the photo-posting path from picking to the post screen. A MatrixCursor of three PNG photos
 * in two folders is registered as the MediaStore provider, so the picker lists them. The first
 * test picks from the second album, crops, adds a label through EditPicTagActivity, drags the
 * label, taps it to change style and checks the segment handed to the post. Touches go to the
 * overlay as raw MotionEvents, and results between activities are passed by hand with
 * receiveResult. Other tests cover the brand field, the camera path, and a segment whose label is
 * restored and then returned over EventBus.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.obtevo.AnimateLabelView;
import com.obtevo.MyImageViewDrawableOverlay;
import com.obtevo.model.LabelInfo;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.TagPicVo;
import com.syrizo.kkshop.ui.ClipImageLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Pick a photo from the second album, crop it, drop a label on it, drag it, change its style and go on to the post. */
public class PhotoLabelJobTest extends JobTestBase {

    /** A photo file in the given folder, and its row as the MediaStore gives it. */
    private static String photo(MatrixCursor rows, String folder, String name, int colour, long added) throws IOException {
        // Photos are written under the cache directory in a subfolder named after the album, so
        // each bucket has a real file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        // Every photo is 400 by 300 and filled with one colour, which is enough for it to decode
        // and show.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Values are in the cursor's column order: file path, bucket name, date added.
        rows.addRow(new Object[]{file.getPath(), folder, added});
        return file.getPath();
    }

    /**
     * Down time and event time are the same and the meta state is 0; the view receives the event
     * directly, without going through a window.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Returns the first visible AnimateLabelView child; hidden ones are skipped, and null means no
     * label is shown yet.
     */
    private static AnimateLabelView label(ViewGroup image) {
        for (int i = 0; i < image.getChildCount(); i++) {
            if (image.getChildAt(i) instanceof AnimateLabelView && image.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (AnimateLabelView) image.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickCropLabelAndGoOnToThePost() throws IOException {
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
        // Dates added are 300, 200 and 100; the picker opens on Camera, which holds a.png and
        // c.png.
        photo(rows, "Camera", "a.png", Color.RED, 300);
        String chosen = photo(rows, "Screenshots", "b.png", Color.BLUE, 200);
        photo(rows, "Camera", "c.png", Color.GREEN, 100);
        // Every query gets the same cursor, whatever its selection or order.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                return rows;
            }

            @Override
            public boolean onCreate() {
                return true;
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
        });

        ChoicePicActivity picker = open(ChoicePicActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.albums);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        // Camera has two photos plus the camera cell, giving 3.
        assertEquals("the camera cell and two photos", 3, grid.getAdapter().getCount());
        click(picker, R.id.tv_title);
        Dialog albums = ShadowDialog.getLatestDialog();
        ListView albumList = (ListView) albums.findViewById(R.id.lv);
        assertEquals(2, albumList.getAdapter().getCount());
        // A null view is enough for the item click; position 1 is the second album, Screenshots.
        albumList.performItemClick(null, 1, 1);
        assertEquals("Screenshots", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, grid.getAdapter().getCount());
        // Screenshots holds the camera cell and b.png, so position 1 is b.png, the chosen photo.
        grid.performItemClick(null, 1, 1);

        ClipActivity clip = follow(ClipActivity.class);
        assertEquals(chosen, clip.getIntent().getStringExtra("img"));
        // Waits until the crop view has a drawable, meaning the photo has been decoded.
        waitFor("the photo to show", () -> ((ClipImageLayout) clip.findViewById(R.id.clip)).getmZoomImageView().getDrawable());
        click(clip, R.id.tv_next);

        PhotoProcessActivityV2 process = follow(PhotoProcessActivityV2.class);
        MyImageViewDrawableOverlay overlay = waitFor("the filter screen",
                () -> (MyImageViewDrawableOverlay) process.findViewById(R.id.drawable_overlay));
        ViewGroup image = (ViewGroup) process.findViewById(org.lasque.tusdk.R.id.lsq_imageWrapView);
        click(process, R.id.rl_filter);
        assertEquals(View.VISIBLE, process.findViewById(org.lasque.tusdk.R.id.lsq_filter_bar).getVisibility());
        click(process, R.id.rl_tag);
        assertEquals(View.GONE, process.findViewById(org.lasque.tusdk.R.id.lsq_filter_bar).getVisibility());
        // A tap with no label under it starts EditPicTagActivity for a result.
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 120);
        touch(overlay, MotionEvent.ACTION_UP, 100, 120);
        // The started intent is taken from the shadow and opened directly, so the editor gets
        // exactly what the filter screen sent.
        Intent editTag = shadowOf(process).getNextStartedActivityForResult().intent;
        EditPicTagActivity tagEditor = open(EditPicTagActivity.class, editTag);
        type(tagEditor, R.id.tv_brand, "雪花秀");
        type(tagEditor, R.id.tv_nation, "韩国");
        type(tagEditor, R.id.tv_tage, "保湿");
        click(tagEditor, R.id.tv_titleedit);
        // The editor's result is delivered back to the filter screen by hand, which puts the label
        // on the photo.
        shadowOf(process).receiveResult(editTag, Activity.RESULT_OK, shadowOf(tagEditor).getResultIntent());
        run(200);

        AnimateLabelView label = label(image);
        assertNotNull("a label on the photo", label);
        LabelInfo info = label.getLabelInfo();
        assertEquals("雪花秀", info.brand);
        assertEquals("韩国", info.country);
        assertEquals("保湿", info.text);

        // x and y are the label's dot in the image's coordinates: the view's position plus the
        // dot's offset inside it.
        float x = label.getX() + label.getCenter().x, y = label.getY() + label.getCenter().y;
        touch(overlay, MotionEvent.ACTION_DOWN, x, y);
        touch(overlay, MotionEvent.ACTION_MOVE, x + 60, y + 40);
        touch(overlay, MotionEvent.ACTION_UP, x + 60, y + 40);
        run(100);
        // Only the horizontal move is checked, within 1 pixel.
        assertEquals(x + 60, label.getX() + label.getCenter().x, 1);
        int style = label.getCurrStyle();
        // A tap without a move, at the dot's new place, counts as a tap on the label.
        touch(overlay, MotionEvent.ACTION_DOWN, x + 60, y + 40);
        touch(overlay, MotionEvent.ACTION_UP, x + 60, y + 40);
        assertNotEquals("a tap on the dot changes the style", style, label.getCurrStyle());

        click(process, org.lasque.tusdk.R.id.lsq_completeButton);
        Intent post = nextStarted();
        assertEquals(ReleaseStrategyActivity.class.getName(), post.getComponent().getClassName());
        Segment segment = (Segment) post.getSerializableExtra("segment");
        assertNotNull(segment.getResource().getFile());
        TagPicVo thumbtack = segment.getThumbtacks().get(0);
        assertEquals("雪花秀", thumbtack.getBrand());
        // Coordinates are stored as fractions of the image size; a dot at 200 px in a 400 px wide
        // image would give 0.5.
        assertEquals((x + 60) / image.getWidth(), Float.parseFloat(thumbtack.getX_coordinate()), 0.01);
        assertEquals((y + 40) / image.getHeight(), Float.parseFloat(thumbtack.getY_coordinate()), 0.01);
        assertEquals(label.getCurrStyle(), thumbtack.getStyle());
    }

    @Test
    public void sevenLatinLettersStayInTheBrandField() {
        EditPicTagActivity tagEditor = open(EditPicTagActivity.class);
        type(tagEditor, R.id.tv_brand, "abcdefg"); // 7 letters weigh 7 of the 12 allowed
        assertEquals("abcdefg", ((TextView) tagEditor.findViewById(R.id.tv_brand)).getText().toString());
        click(tagEditor, R.id.tv_titleedit);
        // The editor returns the label as a LabelInfo in the info extra.
        LabelInfo info = (LabelInfo) shadowOf(tagEditor).getResultIntent().getSerializableExtra("info");
        assertEquals("abcdefg", info.brand);
    }

    @Test
    public void aShotFromTheCameraGoesToTheCrop() throws IOException {
        ChoicePicActivity picker = open(ChoicePicActivity.class);
        click(picker, R.id.tv_titleedit);
        // With no app that handles ACTION_IMAGE_CAPTURE, the picker shows this toast and starts
        // nothing.
        assertEquals("没有找到可用相机", ShadowToast.getTextOfLatestToast());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering one resolver for the capture intent makes a camera available to the picker.
        shadowOf(picker.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        run(300);
        click(picker, R.id.tv_titleedit);
        Intent shoot = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The picker chooses the output file and passes it as EXTRA_OUTPUT; the test writes a JPEG
        // there.
        File shot = new File(((Uri) shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) { // what the camera app writes
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data intent; the picker then hands the file it chose for EXTRA_OUTPUT
        // on to the crop.
        shadowOf(picker).receiveResult(shoot, Activity.RESULT_OK, null);
        Intent crop = nextStarted();
        assertEquals(ClipActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(shot.getPath(), crop.getStringExtra("img"));
    }

    /**
     * Collects every Segment that EventBus delivers to this test while it is registered.
     */
    private final List<Segment> posted = new ArrayList<Segment>();

    @Subscribe
    public void onEvent(Segment segment) {
        posted.add(segment);
    }

    @Test
    public void aSegmentsLabelsComeBackWhereTheyWere() throws IOException {
        Segment segment = (Segment) ReleaseJobTest.fromTheFilter().getSerializableExtra("segment"); // a label at 0.4, 0.6
        segment.setIndex(0);
        PhotoProcessActivityV2 process = open(PhotoProcessActivityV2.class, new Intent(RuntimeEnvironment.getApplication(),
                PhotoProcessActivityV2.class).putExtra("index", 0).putExtra("segment", segment).putExtra("action", "add"));
        ViewGroup image = waitFor("the filter screen", () -> (ViewGroup) process.findViewById(org.lasque.tusdk.R.id.lsq_imageWrapView));
        AnimateLabelView label = waitFor("the label", () -> label(image));
        // The saved fractions are multiplied back by the image's size, so the dot lands at 0.4 of
        // the width and 0.6 of the height.
        assertEquals(0.4f * image.getWidth(), label.getX() + label.getCenter().x, 1);
        assertEquals(0.6f * image.getHeight(), label.getY() + label.getCenter().y, 1);
        // The saved style is restored too.
        assertEquals(10, label.getCurrStyle());

        // The test is registered only around the click, and the finally block unregisters it even
        // when the wait fails, so no event reaches it in other tests.
        EventBus.getDefault().register(this);
        try {
            click(process, org.lasque.tusdk.R.id.lsq_completeButton);
            waitFor("the segment handed back", () -> !posted.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        TagPicVo thumbtack = posted.get(0).getThumbtacks().get(0);
        // The fractions and style come back unchanged after the round trip.
        assertEquals(0.4f, Float.parseFloat(thumbtack.getX_coordinate()), 0.01);
        assertEquals(0.6f, Float.parseFloat(thumbtack.getY_coordinate()), 0.01);
        assertEquals(10, thumbtack.getStyle());
    }
}
