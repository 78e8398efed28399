/*
 * Edits and publishes a strategy article built from picture segments with descriptions, a title,
 * up to 10 tags and up to 10 goods. onCreate fills the strategy and segment list from the intent,
 * then from a saved draft, then from saved state, and applyIntentData shows them and uploads any
 * incoming segment picture. Upload and publish replies arrive in handleMessage2 by message code:
 * 256 reports progress, 257 swaps a segment's local file for the uploaded resource, 258 marks a
 * failure, and 105/106 end a publish. The confirm button publishes at once when no segment still
 * holds a local file, or else sets uploading so that the last successful 257 triggers the publish.
 * A CountdownTimer autosaves drafts under "temp.DAT" plus the user id, and EventBus events deliver
 * picture, segment and tag changes from other screens.
 */
package com.syrizo.kkshop.activity.social;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseTakePicActivity;
import com.syrizo.kkshop.activity.SearchActivity;
import com.syrizo.kkshop.adapter.social.GoodListAdapter;
import com.syrizo.kkshop.adapter.social.PicListAdapter;
import com.syrizo.kkshop.adapter4.SegmentListAdapter;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.callback.SocialRequests;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.ReleaseModel;
import com.syrizo.kkshop.model.Segment;
import com.syrizo.kkshop.model.category.GoodListVo;
import com.syrizo.kkshop.model.user.StrategyDetail;
import com.syrizo.kkshop.model.user.StrategyVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.AppDialog;
import com.syrizo.kkshop.ui.ExitEditPopup;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.CountdownTimer;
import com.syrizo.kkshop.util.LogUtil;
import com.syrizo.kkshop.util.SerializableStore;
import com.syrizo.kkshop.util.StorageManager;
import com.syrizo.kkshop.util.StringListHolder;
import com.syrizo.kkshop.util.StringListHolder2;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;
import me.gujun.android.taggroup.TagGroup;

/**
 * Serves as the listener for its own picture, goods and segment adapters, the exit popup, the
 * picture chooser dialog and the autosave timer, so every callback below works on this activity's
 * fields.
 */
public class ReleaseStrategyActivity extends BaseTakePicActivity implements PicListAdapter.PicActionListener,
        GoodListAdapter.GoodActionListener, SegmentListAdapter.SegmentActionListener, ExitEditPopup.PopupActionListener,
        AppDialog.ActionListener, CountdownTimer.CountdownListener {

    /**
     * The article being written. It is published, saved in drafts and saved in instance state, and
     * it is replaced whole by a loaded draft or by restored state.
     */
    StrategyVo strategy;

    private ListView contentListView;
    RelativeLayout addTagLayout;
    PicListAdapter picAdapter;
    private List<PicVo> picVos;
    private List<GoodVo> goodVos;
    GoodListAdapter goodAdapter;
    private TagGroup tagGroup;
    private ListView picListView;
    private TextView confirmButton;
    private Dialog chooserDialog;
    private EditText titleEdit;
    private ShopApi uploadPresenter;
    private SocialRequests publishPresenter;
    /**
     * True when the intent action is "edit". It keeps the autosave timer from starting, makes back
     * press ask for confirmation, and passes "edit" to the child screens.
     */
    boolean editMode = false;
    public ReleaseStrategyActivity() {
        super();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_release_strategy;
    }

    @Override
    public void handleMessage2(Message msg) {

        // The codes are replies from the two requesters created in onCreate: 105/106 publish
        // success or failure, 505 no network, and 256/257/258 upload progress, success and
        // failure.
        switch (msg.what) {

            case 105:
                hideLoading();

                EventBus.getDefault().post("refresh_article");

                // The timer is stopped before the draft is overwritten, so that a later tick
                // cannot save the published content again.
                if (timer != null)
                    timer.stop();

                //发布成功，覆盖草稿缓存
                ReleaseModel releaseModel = new ReleaseModel();
                // A fresh ReleaseModel of type 0, with no strategy or segments set, replaces the
                // saved draft for the current user.
                releaseModel.setType(0);
                UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
                if (vo != null) {
                    if (!TextUtils.isEmpty(vo.getId())) {
                        SerializableStore.saveObject(this, "temp.DAT" + vo.getId(), releaseModel);
                    }
                }

                // When modifying, msg.obj carries the updated StrategyDetail, which is returned to
                // the caller as the "vo" extra with RESULT_OK.
                if (strategy.isModify()) {
                    ToastUtil.show(this, "修改成功");
                    StrategyDetail strategyDetail = (StrategyDetail) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("vo", strategyDetail);
                    setResult(RESULT_OK, intent);
                } else {
                    ToastUtil.show(this, "发布成功");
                }
                finish();
                break;

            case 106:
                if (strategy.isModify()) {
                    ToastUtil.show(this, "修改失败");
                } else {
                    ToastUtil.show(this, "发布失败");
                }
                hideLoading();
                break;
            case 505:
                ToastUtil.show(this, getResources().getString(R.string.no_net_work));
                hideLoading();
                break;
            case 258: {
                int index_s = msg.arg1;
                // Upload status values used here: 258 sets 2 (new segments also get 2 before
                // uploading), 257 sets 1, and 256 sets 3. arg1 -1 is a picture, not a segment.
                if (index_s > -1)
                    segments.get(index_s).getResource().setUploadStatus(2);
                // For a picture upload arg1 is -1, and getChildAt returns null for an out-of-range
                // index, so only a segment row gets its retry text shown.
                View item = picListView.getChildAt(index_s);
                if (item != null)
                    try {
                        if (item.getTag() instanceof SegmentListAdapter.SegmentHolder) {
                            SegmentListAdapter.SegmentHolder holder = (SegmentListAdapter.SegmentHolder) item.getTag();
                            holder.getRetryText().setVisibility(View.VISIBLE);
                            holder.getEditImage().setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // The index is shown 1-based, so arg1 0 gives "第1张".
                if (msg.arg1 > -1) {
                    ToastUtil.show(this, "第" + (msg.arg1 + 1) + "张图片上传失败，请替换再提交");
                }
                // Hides the spinner that the confirm button showed while it waited for uploads.
                if (uploading)
                    hideLoading();
            }
                break;
            case 257:
                try {
                    // msg.obj is the uploaded PicVo, whose index is the segment position the
                    // upload was started with.
                    PicVo picUrl = (PicVo) msg.obj;
                    picUrl.setUploadStatus(1);
                    Segment segment_s = (Segment) segmentAdapter.getItem(picUrl.getIndex());
                    // The local file is deleted once uploaded. Setting the file to null on both
                    // the adapter item and the segments entry is what allFilesReady checks.
                    deleteFile(segment_s.getResource().getFile());
                    segment_s.setResource(picUrl);
                    segment_s.getResource().setFile(null);
                    segments.get(picUrl.getIndex()).setResource(picUrl);
                    segments.get(picUrl.getIndex()).getResource().setFile(null);
                    View item = picListView.getChildAt(picUrl.getIndex());
                    if (item != null)
                        try {
                            if (item.getTag() instanceof SegmentListAdapter.SegmentHolder) {
                                SegmentListAdapter.SegmentHolder holder = (SegmentListAdapter.SegmentHolder) item.getTag();
                                holder.getProgressBar().setVisibility(View.GONE);
                                holder.getRetryText().setVisibility(View.GONE);
                                holder.getEditImage().setVisibility(View.VISIBLE);
                                // The row now shows the remote image in place of the local file,
                                // with its progress bar and retry text hidden.
                                AppUtils2.displayImage2(picUrl.getImage(), holder.getHeadImage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    // Worked case: with uploading set and two of three segments still holding
                    // files, the first 257 leaves one file, so nothing is published; the second
                    // clears the last file, and allFilesReady starts the publish.
                    if (uploading) {
                        if (allFilesReady()) {

                            if (strategy.isModify()) {
                                publishModifiedStrategy();
                            } else {
                                publishNewStrategy();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 256: {
                int index = msg.arg1;
                // msg.obj is the progress value as an Integer. Status 3 marks the segment as
                // mid-upload.
                int progress = (Integer) msg.obj;
                if (index > -1)
                    segments.get(index).getResource().setUploadStatus(3);
                View item = picListView.getChildAt(index);
                if (item != null)
                    if (item.getTag() instanceof SegmentListAdapter.SegmentHolder) {
                        SegmentListAdapter.SegmentHolder holder = (SegmentListAdapter.SegmentHolder) item.getTag();
                        holder.getProgressBar().setProgress(progress);
                        // The bar is forced visible only while progress is below 100, so a
                        // finished upload does not reopen it.
                        if (progress < 100)
                            if (holder.getProgressBar().getVisibility() != View.VISIBLE)
                                holder.getProgressBar().setVisibility(View.VISIBLE);
                    }
            }
                break;
        }
    }

    /**
     * Returns true when no segment resource still points at a local file. It also returns true for
     * an empty or null list. Each segment must have a resource.
     */
    final boolean allFilesReady() {
        boolean res = true;
        if (segments != null) {
            for (Segment seg : segments) {
                if (seg.getResource().getFile() != null)
                    res = false;
            }
        }
        return res;
    }

    /**
     * Set by the confirm button when uploads are still pending. Read by the 257 and 258 handlers.
     */
    boolean uploading;
    private CountdownTimer timer;
    /**
     * Position in picVos of the picture flagged as cover. It is kept in step by the PicVo event
     * handler.
     */
    private int coverIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists must exist before the tag listeners, the intent, the draft or applyIntentData
        // read them.
        tagList = new ArrayList<>();
        segments = new ArrayList<>();
        //关闭手势滑动
        getSwipeBackLayout().setEnableGesture(false);

        setSkipCleanup(false);
        setTitle("发布攻略");
        if (getIntent() != null)
            if (!TextUtils.isEmpty(getIntent().getStringExtra("action")))
                if (getIntent().getStringExtra("action").equals("edit")) {
                    editMode = true;
                }
        titleActionView = (TextView) findViewById(R.id.tv_titleedit);
        titleActionView.setVisibility(View.VISIBLE);
        titleActionView.setText("添加商品");
        titleActionView.setTextColor(getResources().getColor(R.color.common_03));
        titleActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scrolls past the header, which holds the segments, title and tags, down to the
                // goods list.
                if (contentListView.getHeaderViewsCount() > 0) {
                    contentListView.smoothScrollByOffset(contentListView.getHeaderViewsCount());
                }
            }
        });
        strategy = new StrategyVo();
        findViewById(R.id.tv_titleedit).setVisibility(View.VISIBLE);
        //initview
        contentListView = (ListView) findViewById(R.id.lv);
        confirmButton = (TextView) findViewById(R.id.tv_comfirm);
        // The header carries the segment list, title and tags. The main list's own adapter shows
        // the goods.
        View head = LayoutInflater.from(this).inflate(R.layout.activity_releasestratege_head, null);
        picListView = (ListView) head.findViewById(R.id.lv_pic);
        addTagLayout = (RelativeLayout) head.findViewById(R.id.rl_addtag);
        segmentAdapter = new SegmentListAdapter(this);
        segmentAdapter.setListener(this);
        picListView.setAdapter(segmentAdapter);
        // The segment list sits inside another list's header, so its height is refitted after
        // every change to its rows.
        AppUtils.fitListViewHeight(picListView);
        contentListView.addHeaderView(head);
        titleEdit = (EditText) head.findViewById(R.id.edit_title);
        tagGroup = (TagGroup) head.findViewById(R.id.tag_group);
        tagGroup.setIsOtherline(true);


        tagGroup.setOnTagTouchListener(new TagGroup.onTagTouchListener() {
            @Override
            public void onTagTouch(String text) {
                // Touching the "+" tag opens the same tag chooser as the add-tag row, passing the
                // current tags and the tagList history.
                if (text.equals("+")) {
                    Intent intent = new Intent(ReleaseStrategyActivity.this, ChoiceTagActivity.class);
                    intent.putExtra("list", strategy.getTagVos());
                    intent.putStringArrayListExtra("tagList", (ArrayList<String>) tagList);
                    startActivityForResult(intent, 2457);
                }
            }
        });

        addTagLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A strategy holds at most 10 tags; ChoiceTagActivity answers on request code 2457.
                if (strategy.getTagVos() != null && strategy.getTagVos().size() >= 10) {
                    ToastUtil.show(ReleaseStrategyActivity.this, "最多只能添加10个标签哦～~");

                } else {

                    Intent intent = new Intent(ReleaseStrategyActivity.this, ChoiceTagActivity.class);
                    intent.putExtra("list", strategy.getTagVos());
                    intent.putStringArrayListExtra("tagList", (ArrayList<String>) tagList);

                    startActivityForResult(intent, 2457);
                }
            }
        });

        goodAdapter = new GoodListAdapter(this);
        goodVos = new ArrayList<>();
        goodAdapter.setListener(this);
        picAdapter = new PicListAdapter(this, this);
        contentListView.setAdapter(goodAdapter);
        // Both requesters get the same handler, and their replies are the codes dispatched in
        // handleMessage2.
        uploadPresenter = new ShopApi(this, handler);
        publishPresenter = new SocialRequests(this, handler);

        findViewById(R.id.tv_addgood).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against the adapter count here and again when the search
                // result returns.
                if (goodAdapter.getCount() != 10) {
                    Intent intent = new Intent(ReleaseStrategyActivity.this, SearchActivity.class);
                    intent.putExtra("searchType", 1);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtil.show(ReleaseStrategyActivity.this, "最多不能超过10个商品");
                }

            }
        });
        head.findViewById(R.id.btn_addpic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most three pictures go in the picture adapter.
                if (picAdapter.getCount() != 3) {
                    showPicChooser();
                } else {
                    ToastUtil.show(ReleaseStrategyActivity.this, "最多只能添加三张图片哦～");
                }

            }
        });

        // Seeds the tags. The "strategy" extra, a draft or saved state below can replace them.
        if (getIntent().getStringArrayListExtra("tags") != null) {
            ArrayList<String> strings = getIntent().getStringArrayListExtra("tags");
            strategy.setTagVos(strings);

        }
        //修改攻略：读取传入的攻略详情
        if (getIntent().getSerializableExtra("strategy") != null) {
            StrategyDetail vo = (StrategyDetail) getIntent().getSerializableExtra("strategy");
            strategy.setPicVos(vo.getImages());
            strategy.setTagVos(vo.getTag());
            strategy.setContent(vo.getContent());
            strategy.setTitle(vo.getTitle());
            strategy.setGoodVos(vo.getGoods());
            strategy.setIsModify(true);
            strategy.setId(vo.getId() + "");
            // The detail's segments replace the empty list. coverIndex is set to the last image
            // flagged as cover.
            segments = vo.getSegments();
            int index = 0;
            for (PicVo vo1 : vo.getImages()) {
                if (vo1.iscover()) {
                    coverIndex = index;
                }
                index += 1;
            }
            segmentAdapter.setSegments(segments);
            segmentAdapter.notifyDataSetChanged();

            AppUtils.fitListViewHeight(picListView);
        }

        //非首次进入时读取草稿缓存
        boolean isFirst = getIntent().getBooleanExtra("isFirst", true);
        if (!isFirst) {
            int index = 0;
            UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
            if (vo != null) {
                if (!TextUtils.isEmpty(vo.getId())) {
                    ReleaseModel model = (ReleaseModel) SerializableStore.loadObject(this, "temp.DAT" + vo.getId());
                    if (model != null) {
                        // A draft replaces both the strategy and the segments, including any
                        // loaded from the "strategy" extra just above.
                        strategy = model.getStrategyVo();
                        segments = model.getListSegment();
                        if (strategy.getPicVos() != null) {
                            if (strategy.getPicVos().size() > 0) {
                                for (PicVo vo1 : strategy.getPicVos()) {
                                    if (vo1.iscover()) {
                                        coverIndex = index;
                                    }
                                    index += 1;
                                }
                            }
                        }
                        segmentAdapter.setSegments(segments);
                        segmentAdapter.notifyDataSetChanged();

                        AppUtils.fitListViewHeight(picListView);
                    }
                }
            }
        }
        //删除缓存数据
        if (savedInstanceState == null || TextUtils.isEmpty(savedInstanceState.getString("file"))) {
            deleteCache();
        }
        // Restored state replaces only the strategy. The segments keep whatever the intent or
        // draft gave.
        if (savedInstanceState != null) {
            strategy = (StrategyVo) savedInstanceState.getSerializable("info");

        }
        titleEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the strategy title in step with typing, so drafts and publishes use the
                // current text.
                strategy.setTitle(s.toString());
            }

        });
        // Must exist before applyIntentData, which may replace it with the strategy's own picture
        // list.
        picVos = new ArrayList<>();
        applyIntentData();

        //发布攻略
        confirmButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Checks run in order: title present, at least 8 and at most 60 characters, middle
                // segment described, last segment described. Example: with 5 segments segIndex is
                // 2, so the third segment's description is checked.
                String title = titleEdit.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.show(ReleaseStrategyActivity.this, "请输入标题");
                    return;
                }
                if (title.length() < 8) {
                    ToastUtil.show(ReleaseStrategyActivity.this, "亲～标题中文字不少于八个哦～尝试加上标签之后再来发布试试呀～");
                    return;
                }
                if (title.length() > 60) {
                    ToastUtil.show(ReleaseStrategyActivity.this, "标题字数过多");
                    return;
                }

               int segIndex=segments.size()/2;
                if(segIndex>=0&&segments.size()>0)
                if (TextUtils.isEmpty(segments.get(segIndex).getDescription())) {
                    ToastUtil.show(ReleaseStrategyActivity.this, "第"+(segIndex+1)+"张图片的描述不能为空哦～亲！");
                    return;
                }

                // Also stops a publish with no segments, which the publish methods need because
                // they read segment 0.
                if (segments.isEmpty() || TextUtils.isEmpty(segments.get(segments.size() - 1).getDescription())){
                    ToastUtil.show(ReleaseStrategyActivity.this,"先写一点介绍及总结吧～");
                    return;
                }

                if (AppUtils.isNetworkConnected(ReleaseStrategyActivity.this)) {

                    if(timer!=null)
                    timer.stop();

                    // While any segment holds a local file, publishing waits for the 257 handler.
                    if (!allFilesReady()) {
                        uploading = true;
                        showLoading();
                    } else {
                        if (strategy.isModify()) {
                            publishModifiedStrategy();
                        } else {
                            publishNewStrategy();
                        }
                    }
                } else {
                    ToastUtil.show(ReleaseStrategyActivity.this, getString(R.string.not_network));
                }
            }
        });
        // The autosave timer starts only outside edit mode and only if none exists. onResume
        // repeats this after onStop2 clears it.
        if(timer==null&&!editMode)
            timer = new CountdownTimer(this,-1,5000);

    }

    final void publishModifiedStrategy() {
        // The cover id comes from the first segment's resource, or "" when it has none. This needs
        // at least one segment, which the confirm checks ensure. The strategy id is passed to
        // identify the article being changed.
        String coverImage =segments.get(0).getResource()!=null? (segments.get(0).getResource().getId()+""):"";
        publishPresenter.publishArticle(strategy.getTagVos(), strategy.getTitle(), strategy.getContent(), coverImage, null, goodVos, strategy.getId(),segments);
        showLoading();
    }

    final void publishNewStrategy() {
        // Same request as publishModifiedStrategy without the strategy id, so the article is
        // created rather than changed.
        String coverImage =segments.get(0).getResource()!=null? (segments.get(0).getResource().getId()+""):"";
        publishPresenter.publishArticle(strategy.getTagVos(), strategy.getTitle(), strategy.getContent(), coverImage, null, goodVos,segments);
        showLoading();
    }

    /**
     * Shows the strategy's title, pictures, tags and goods. Then it adds or replaces the segment
     * passed in the intent and starts its upload.
     */
    private void applyIntentData() {
        if (strategy != null) {

            if (!TextUtils.isEmpty(strategy.getTitle())) {
                titleEdit.setText(strategy.getTitle());
            }
            if (strategy.getPicVos() != null) {
                picVos = (ArrayList<PicVo>) strategy.getPicVos();
                picAdapter.setPics(picVos);
                picAdapter.notifyDataSetChanged();
            }


            if (strategy.getTagVos() != null) {
                tagGroup.setTags(strategy.getTagVos());
            }
            // With no goods yet, a new empty list is used. The strategy receives it on the first
            // added good.
            goodVos = strategy.getGoodVos();
            if (goodVos != null) {
                goodAdapter.setGoods(goodVos);
                goodAdapter.notifyDataSetChanged();
                contentListView.invalidate();
            } else {
                goodVos = new ArrayList<>();
            }
            // A non-empty id means an existing article, so the button reads as modify.
            if (!TextUtils.isEmpty(strategy.getId()))
                confirmButton.setText("修改");
        }
        if (getIntent().getSerializableExtra("segment") != null) {
            boolean isFirst = getIntent().getBooleanExtra("isFirst", true);
            // A first entry appends the segment. Otherwise the segment replaces the one at its own
            // index.
            if (isFirst) {
                Segment segment = (Segment) getIntent().getSerializableExtra("segment");
                segmentAdapter.addSegment(segment);
                segments.add(segment);
                segmentAdapter.notifyDataSetChanged();
                AppUtils.fitListViewHeight(picListView);
                uploadSegment(segment);
            } else {
                Segment segment = (Segment) getIntent().getSerializableExtra("segment");
                segmentAdapter.replaceSegment(segment.getIndex(), segment);
                // Example: with 3 segments, index 1 removes the old second entry and inserts the
                // new one at 1, while index 3 removes nothing and appends.
                if(segment.getIndex()<segments.size())
                segments.remove(segment.getIndex());
                segments.add(segment.getIndex(), segment);
                segmentAdapter.notifyDataSetChanged();
                AppUtils.fitListViewHeight(picListView);
                uploadSegment(segment);
            }

        }
    }


    /**
     * 选择相册或照相机.
     */
    @Override
    public void showPicChooser() {
        if (AppUtils.isNetworkConnected(this)) {

            // Adding is blocked while hasMinCachedFiles reports true.
            if (hasMinCachedFiles()) {
                ToastUtil.show(this, "最多支持三张图片一起上传，请稍等");
                return;
            }
            if (chooserDialog == null) {
                chooserDialog = new AppDialog(this, this.getString(R.string.carm_or_pic), this,
                        this.getString(R.string.carm), this.getString(R.string.pic));
            }
            chooserDialog.show();
        } else {
            ToastUtil.show(this, getString(R.string.not_network));
        }

    }

    @Override
    public void onOk() {
        // The dialog's OK callback picks from the gallery, and its cancel callback takes a photo.
        pickFromGallery();
        chooserDialog.dismiss();
    }

    @Override
    public void onCancel() {
        takePhoto();
        chooserDialog.dismiss();
    }

    @Override
    protected void onImageObtained(File file) {
        PicVo picVo = new PicVo();
        picVo.setFile(file);
        // The picture is kept with its local file, and the upload starts at once.
        picVos.add(picVo);
        strategy.setPicVos(picVos);
        // -1 marks a picture, not a segment, so the 256/257/258 replies leave the segments alone.
        uploadPresenter.uploadArticleImage(file, -1);
        picAdapter.addPic(picVo);
        picAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the strategy is saved. Segments are rebuilt from the intent or draft in onCreate.
        outState.putSerializable("info", strategy);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.stop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(PicVo vo) {
        LogUtil.d(ReleaseStrategyActivity.class.getSimpleName(), "chc-----position" + vo.getIndex());
        if (vo.iscover()) {
            picVos.get(coverIndex).setIscover(false);
            ((PicVo) picAdapter.getItem(coverIndex)).setIscover(false);
            coverIndex = vo.getIndex();
            picVos.get(coverIndex).setIscover(true);
            ((PicVo) picAdapter.getItem(coverIndex)).setIscover(true);
        } else {
            if (picVos.get(vo.getIndex()).getFile() != null)
                deleteFile(picVos.get(vo.getIndex()).getFile());
            picVos.remove(vo.getIndex());
            picAdapter.removePic(vo.getIndex());
            // Example with cover at 2: deleting 0 moves the cover to 1, deleting 2 resets it to 0,
            // and deleting 3 leaves it at 2.
            if (vo.getIndex() < coverIndex) {
                coverIndex--;
            } else if (vo.getIndex() == coverIndex) {
                coverIndex = 0;
            }
        }

        picAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onEventMainThread(final Segment segment) {
        // Status 2 is set before the upload starts. An index equal to the list size appends the
        // segment; a smaller index replaces the old segment but keeps its description.
        segment.getResource().setUploadStatus(2);
        if (segment.getIndex() == segments.size()) {
            segments.add(segment);
            segmentAdapter.addSegment(segment);
        } else {
            try {
                segment.setDescription(segments.get(segment.getIndex()).getDescription());
                segments.set(segment.getIndex(), segment);
                segmentAdapter.setSegments(segments);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        segmentAdapter.notifyDataSetChanged();
        AppUtils.fitListViewHeight(picListView);
        uploadSegment(segment);
    }

    private void uploadSegment(Segment segment) {
        // Only segments with a local file are uploaded. A negative index is sent as 0.
        if (segment.getResource().getFile() != null)
            uploadPresenter.uploadArticleImage(segment.getResource().getFile(), segment.getIndex() > 0 ? segment.getIndex() : 0);
    }

    private TextView titleActionView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2457 returns tags in the "tages" extra, 100 returns a good from search, and 1044 returns
        // a segment description with its index.
        switch (requestCode) {
            case 2457:
                if (resultCode == RESULT_OK) {
                    //标签
                    ArrayList<String> tagVos = data.getStringArrayListExtra("tages");
                    if (null != tagVos) {
                        strategy.setTagVos(tagVos);
                        tagGroup.setTags(tagVos);
                    }
                }
                break;
            case 100:
                //商品
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        GoodListVo goods = (GoodListVo) data.getSerializableExtra("goods");
                        GoodVo goodVo = new GoodVo();
                        goodVo.setId(Integer.parseInt(goods.getId()));
                        goodVo.setImage(goods.getImage());
                        try {
                            // A price that fails to parse is caught and left unset on the good.
                            goodVo.setShop_price(Double.parseDouble(goods.getShop_price()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        goodVo.setName(goods.getName());
                        // A good whose id is already in goodVos is refused, and the add is also
                        // refused once 10 goods are present.
                        if (goodAdapter.getCount() != 10) {
                            boolean flag = true;
                            for (int i = 0; i < goodVos.size(); i++) {
                                if (goodVo.getId() == goodVos.get(i).getId()) {
                                    flag = false;
                                    break;
                                }
                            }
                            if (flag) {
                                goodAdapter.addGood(goodVo);
                                goodVos.add(goodVo);
                                strategy.setGoodVos(goodVos);
                                goodAdapter.notifyDataSetChanged();
                                contentListView.invalidate();
                            } else {
                                ToastUtil.show(ReleaseStrategyActivity.this, "您已选择该商品了哦");
                            }

                        } else {
                            ToastUtil.show(ReleaseStrategyActivity.this, "最多不能超过10个商品");

                        }
                    }
                }
                break;
            case 1044:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                       // Index -1, the default when the extra is missing, leaves every description
                       // unchanged.
                       int  index=data.getIntExtra("index",-1);
                        String str=data.getStringExtra("str");
                        if( index>-1)
                        {
                            ((Segment) segmentAdapter.getItem(index)).setDescription(str);
                            segments.get(index).setDescription(str);
                          segmentAdapter.notifyDataSetChanged();
                        }


                    }
                }
                break;
        }


    }

    MaterialDialog materialDialog;

    @Override
    public void onBackPressed() {
        // In edit mode back asks for confirmation and finishes without saving a draft. Otherwise
        // the exit popup offers to save or discard.
        if (editMode) {
            materialDialog = new MaterialDialog(ReleaseStrategyActivity.this)
                    .setMessage("是否放弃编辑？")
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton("确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (timer != null)
                                        timer.stop();
                                    finish();
                                }
                            })
                    .setNegativeButton("取消",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            });
            materialDialog.show();
            return;
        }
        ExitEditPopup popup = new ExitEditPopup(ReleaseStrategyActivity.this, ReleaseStrategyActivity.this);
        // A background drawable together with outside touch lets the popup close when touched
        // outside.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAsDropDown(findViewById(R.id.view), 0, 0);
    }

    @Override
    public void onPublishClick() {

        if (timer != null)
            timer.stop();

        // Saves the draft, posts "relseas_save" to subscribers, then closes.
        saveDraft();
        EventBus.getDefault().post("relseas_save");
        finish();
    }

    @Override
    public void onDiscardClick() {

        if (timer != null)
            timer.stop();
        // Deletes the storage folder, then resets the user's draft to an empty type 0 model, as a
        // successful publish does.
        File file = new File(StorageManager.getInstance().getKkguanPath());
        StorageManager.getInstance().deleteFile(file);
        ReleaseModel releaseModel = new ReleaseModel();
        releaseModel.setType(0);
        UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
        if (vo != null) {
            if (!TextUtils.isEmpty(vo.getId())) {
                SerializableStore.saveObject(this, "temp.DAT" + vo.getId(), releaseModel);
            }
        }
        finish();

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onGoodRemoved(int position, int id) {
        // The good at the given position is removed from both the activity's list and the
        // adapter's list, so they stay aligned.
        goodVos.remove(position);
        goodAdapter.getGoods().remove(position);
        goodAdapter.notifyDataSetChanged();
        strategy.setGoodVos(goodVos);
    }

    List<Segment> segments;
    SegmentListAdapter segmentAdapter;
    private List<String> tagList;

    @Override
    public void onTextClick(int index) {
        // The described text comes back on request code 1044, handled in onActivityResult.
        Intent intent = new Intent(this, PicDescribeActivity.class);
        intent.putExtra("str",segments.get(index).getDescription());
        intent.putExtra("index",index);
        if(editMode)
        {
            intent.putExtra("action","edit");
        }
        startActivityForResult(intent,1044);
    }

    @Override
    public void onReplaceClick(int index) {

        // Started without a result. The action extra tells the chooser whether this is an edit or
        // a replace.
        Intent intent = new Intent(this, ChoicePicActivity.class);
        intent.putExtra("index",index);
        intent.putExtra("segment",segments.get(index));
        if(editMode)
        {
            intent.putExtra("action","edit");
        }else {
            intent.putExtra("action","replace");
        }

        startActivity(intent);

    }

    @Override
    public void onDeleteClick(int index) {
        // Removes only the list entry. Any upload still running for it reports back by index.
        segments.remove(index);
        segmentAdapter.setSegments(segments);
        segmentAdapter.notifyDataSetChanged();
        AppUtils.fitListViewHeight(picListView);
    }

    @Override
    public void onImageClick(int index) {

        Intent intent = new Intent(this, PhotoProcessActivityV2.class);
        intent.putExtra("index",index);
        intent.putExtra("segment",segments.get(index));
        if(editMode)
        {
            intent.putExtra("action","edit");
        }else {
            intent.putExtra("action","add");
        }

        startActivity(intent);
    }

    @Override
    public void onRetryClick(int index) {
        // Retries by uploading the segment's local file again. This does nothing if the file has
        // already been cleared.
        uploadSegment(segments.get(index));
    }

    ArrayList<String> removedTags;

    /**
     * The texts of a label reopened in EditPicTagActivity arrive here and are kept until the next StringListHolder2
     * replaces them.
     */
    @Subscribe
    public void onEventMainThread(StringListHolder2 holder) {
        // Each event replaces the earlier list. An event with a null list leaves it empty.
        removedTags = new ArrayList<>();
        if (holder.getList() != null)
            removedTags.addAll(holder.getList());

    }

    @Subscribe
    public void onEventMainThread(StringListHolder tagHolder) {
        ArrayList<String> tags = new ArrayList<>();
        if (strategy.getTagVos() != null) {
            tags.addAll(strategy.getTagVos());

            if (removedTags != null) {
                for (int i = 0; i < removedTags.size(); i++) {
                    if (tags.contains(removedTags.get(i)))
                        tags.remove(removedTags.get(i));
                    if (tagList.contains(removedTags.get(i)))
                        tagList.remove(removedTags.get(i));
                }
            }
        }
        if (tagHolder.getItems() != null) {
            for (int i = 0; i < tagHolder.getItems().size(); i++) {
                if (tags.size() < 10 && !tags.contains(tagHolder.getItems().get(i))) {
                    tags.add(tagHolder.getItems().get(i));
                }
                if (!tagList.contains(tagHolder.getItems().get(i)))
                    tagList.add(tagHolder.getItems().get(i));
            }
        }

        if (tags != null) {
            strategy.setTagVos(tags);
            tagGroup.setTags(tags);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Autosave stops whenever the screen is stopped.
        if (timer != null)
            timer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the timer only after onStop2 has cleared it.
        if(timer==null&&!editMode)
            timer = new CountdownTimer(this,-1,5000);
    }

    @Override
    public void onTick(int min) {

    }

    @Override
    public void onStop2() {
        // Clearing the field after a stop lets onResume start a new timer.
        timer = null;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onUnlimitedTick() {

        // Each tick of the unlimited countdown saves the draft.
        saveDraft();
    }

    private void saveDraft()
    {
        UserLoginVo vo = KKshopApplication.getAppInstance().getUserLoginVo();
        if (vo != null) {
            if (!TextUtils.isEmpty(vo.getId())) {
                ReleaseModel releaseModel = (ReleaseModel) SerializableStore.loadObject(this, "temp.DAT" + vo.getId());
                if (releaseModel == null) {
                    releaseModel = new ReleaseModel();
                }
                releaseModel.setBitmap(null);
                releaseModel.setSegment(null);
                releaseModel.setIndex(-1);
                releaseModel.setStrategyVo(strategy);
                releaseModel.setListSegment(segments);
                releaseModel.setType(3);
                releaseModel.setTimestamp(System.currentTimeMillis());
                SerializableStore.saveObject(this, "temp.DAT" + vo.getId(), releaseModel);

            }
        }

    }
}
