/*
 * Builds a post in ReleaseStrategyActivity from what the filter screen would hand over, and tests
 * publishing, validation and drafts. fromTheFilter writes a real JPEG so the upload has a file to
 * send. Each screen the release screen starts for a result is opened with the same intent by
 * answerFor, and its result is later delivered back to the caller by reply. This is done by hand
 * because the screens run separately under Robolectric. The publish test nests these round trips:
 * goods search answers search, which then answers release.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.SearchActivity;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.TagPicVo;
import com.syrizo.kkshop.util.ReleaseHelper;
import com.syrizo.kkshop.util.SerializableStore;
import com.syrizo.kkshop.util.StorageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A labelled photo becomes a post: its description, a title, tags and a linked goods item, then it is published. */
public class ReleaseJobTest extends JobTestBase {

    /** What the filter screen hands on: the labelled photo as a segment, and the label texts as tags. */
    static Intent fromTheFilter() throws IOException {
        // The file must exist on disk before the screen starts. Its name is fixed, so each run
        // overwrites the same file in the storage manager's folder.
        File photo = new File(StorageManager.getInstance().getKkguanPath(), "20240404120000.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 800 by 800 bitmap is compressed to JPEG at quality 90, which gives a valid
            // image file without any asset.
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Segment segment = new Segment();
        segment.setResource(new PicVo());
        segment.getResource().setFile(photo);
        TagPicVo label = new TagPicVo();
        label.setBrand("雪花秀");
        label.setCountry("韩国");
        label.setX_coordinate("0.4");
        label.setY_coordinate("0.6");
        label.setStyle(10);
        // The list holds this one label, whose brand and country are the same two texts passed as
        // tags below.
        segment.setThumbtacks(new ArrayList<TagPicVo>(Arrays.asList(label)));
        segment.setIndex(-1);
        return new Intent(RuntimeEnvironment.getApplication(), ReleaseStrategyActivity.class)
                .putExtra("segment", segment).putExtra("tags", new ArrayList<String>(Arrays.asList("雪花秀", "韩国")));
    }

    /** Opens the screen that the caller started for a result. */
    private static <A extends Activity> A answerFor(Activity caller, Class<A> type) {
        // The class name is checked before opening, so a wrong request fails here and not later.
        // Opening with the request itself gives the screen the caller's extras.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        return open(type, request);
    }

    /** The screen's answer goes back to the caller that started it. */
    private static void reply(Activity caller, Activity screen) {
        // The answer is only read once the screen has finished, because that is when its result
        // code and intent are set.
        waitFor("the screen to answer", screen::isFinishing);
        Intent request = screen.getIntent();
        // The original request intent is passed so Robolectric can match the result to the
        // caller's request. run(100) then lets the caller handle the result before the test reads
        // it.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        run(100);
    }

    private static View tag(TagGroup group, String text) {
        // Scans the children in order and casts each to TextView, returning the first whose text
        // matches exactly.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                return group.getChildAt(i);
            }
        }
        // A missing tag fails the test with the text it looked for, instead of returning null.
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void composeAndPublish() throws IOException {
        logIn();
        ReleaseStrategyActivity release = open(ReleaseStrategyActivity.class, fromTheFilter());
        // Wait for the upload before anything else, because publishing needs the file to be ready.
        waitFor("the photo to be uploaded", release::allFilesReady);
        // Child 0 is the only segment, made from the one photo.
        View segment = ((ListView) release.findViewById(R.id.lv_pic)).getChildAt(0);
        segment.findViewById(R.id.tv).performClick();
        PicDescribeActivity describe = answerFor(release, PicDescribeActivity.class);
        assertEquals("图片说明", ((TextView) describe.findViewById(R.id.tv_title)).getText().toString());
        type(describe, R.id.edit_ac, "敷完第二天脸不干了，换季必备。");
        click(describe, R.id.tv_titleedit);
        reply(release, describe);
        // After the reply, the segment row shows the description typed on the describe screen.
        assertEquals("敷完第二天脸不干了，换季必备。", ((TextView) segment.findViewById(R.id.tv)).getText().toString());
        type(release, R.id.edit_title, "换季敏感肌的保湿面膜分享");

        click(release, R.id.rl_addtag);
        ChoiceTagActivity tags = answerFor(release, ChoiceTagActivity.class);
        TagGroup hot = (TagGroup) tags.findViewById(R.id.tag_group);
        // Wait for three hot tags to load before picking one.
        waitFor("the hot tags", () -> hot.getChildCount() == 3);
        tag(hot, "美妆").performClick();
        type(tags, R.id.edit_add, "补水");
        click(tags, R.id.tv_comfirm);
        click(tags, R.id.tv_titleedit);
        reply(release, tags);
        TagGroup chosen = (TagGroup) release.findViewById(R.id.tag_group);
        // 4 chips: the two from the filter, one hot tag and one typed tag.
        assertEquals(4, chosen.getChildCount());
        tag(chosen, "补水");

        click(release, R.id.tv_addgood);
        SearchActivity search = answerFor(release, SearchActivity.class);
        type(search, R.id.search_editext, "面膜");
        click(search, R.id.search_textview);
        RelateGoodsSearchActivity goods = answerFor(search, RelateGoodsSearchActivity.class);
        ListView found = (ListView) goods.findViewById(R.id.relate_goods_search_result_listview);
        // Picks the first goods item in the results once it appears.
        View first = waitFor("the goods found", () -> found.findViewById(R.id.goods_item_left_framelayout));
        run(300);
        first.performClick();
        // The order matters. The goods screen answers the search screen that started it, and only
        // then can the search screen answer the release screen.
        reply(search, goods);
        reply(release, search);
        ListView content = (ListView) release.findViewById(R.id.lv);
        // Two adapter rows: the header and the one linked goods item.
        assertEquals("the header and one goods item", 2, content.getAdapter().getCount());

        click(release, R.id.tv_comfirm);
        waitFor("the post to be published", release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // After a successful publish, the stored draft reads as type 0.
        assertEquals("the draft is cleared", 0, draft().getType());
    }

    private static ReleaseModel draft() {
        // Reads the draft object saved under this key in app storage.
        return (ReleaseModel) SerializableStore.loadObject(RuntimeEnvironment.getApplication(), "temp.DAT10001");
    }

    @Test
    public void aShortTitleOrAMissingDescriptionStopsThePublish() throws IOException {
        // No login here. Both checks must refuse before any upload or request is made.
        ReleaseStrategyActivity release = open(ReleaseStrategyActivity.class, fromTheFilter());
        type(release, R.id.edit_title, "面膜分享");
        click(release, R.id.tv_comfirm);
        // The title has four characters, under the eight required, so the first check refuses it.
        assertEquals("亲～标题中文字不少于八个哦～尝试加上标签之后再来发布试试呀～", ShadowToast.getTextOfLatestToast());
        type(release, R.id.edit_title, "换季敏感肌的保湿面膜分享");
        click(release, R.id.tv_comfirm);
        // With a long enough title, the next check is the first photo's empty description.
        assertEquals("第1张图片的描述不能为空哦～亲！", ShadowToast.getTextOfLatestToast());
        run(500);
        // Even after 500 ms the screen has not finished, so nothing was published.
        assertFalse(release.isFinishing());
    }

    @Test
    public void aSavedDraftComesBack() throws IOException {
        logIn();
        ReleaseStrategyActivity release = open(ReleaseStrategyActivity.class, fromTheFilter());
        waitFor("the photo to be uploaded", release::allFilesReady);
        type(release, R.id.edit_title, "换季敏感肌的保湿面膜分享");
        // Back with unsaved content opens a popup of choices, and its first entry saves a draft.
        release.onBackPressed();
        ViewGroup choices = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("保存草稿", ((TextView) choices.getChildAt(0)).getText().toString());
        choices.getChildAt(0).performClick();
        assertTrue(release.isFinishing());
        // A saved draft is stored as type 3, unlike the 0 left after publishing.
        assertEquals(3, draft().getType());

        ReleaseHelper.startReleaseActivity(release, draft()); // what the Find tab does when the user goes on with the draft
        ReleaseStrategyActivity again = follow(ReleaseStrategyActivity.class);
        assertEquals("换季敏感肌的保湿面膜分享", ((TextView) again.findViewById(R.id.edit_title)).getText().toString());
        // The restored draft brings back the one segment and the two tags from the filter.
        assertEquals(1, ((ListView) again.findViewById(R.id.lv_pic)).getAdapter().getCount());
        assertEquals(2, ((TagGroup) again.findViewById(R.id.tag_group)).getChildCount());
    }
}
