/*
 * Builds and sends the request that publishes a new article or edits an existing one. run gathers
 * title, content, cover, tags, pictures, goods and segments into a ReleaseStrategy and serializes
 * it with Gson into a BaseVo, whose code selects publish or edit. That JSON is RSA-encrypted with
 * the host's public key and posted as the data parameter. The reply goes to an
 * ArticlePublishCallback, which reads the host back from this task. The pics list passed in is
 * reordered in place, so the caller sees the cover moved to the front.
 */
package com.syrizo.kkshop.callback;

import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.google.gson.Gson;
import com.syrizo.kkshop.model.BaseRequestParams;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.TagPicVo;
import com.syrizo.kkshop.model.param.BaseVo;
import com.syrizo.kkshop.model.param.ReleaseStrategy;
import com.syrizo.kkshop.model.param.Segment;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.RsaCrypto;
import com.loopj.android.http.RequestParams;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

class ArticlePublishTask implements Runnable {

    private final boolean isEdit;
    private final String content;
    private final String title;
    private final String coverImg;
    /**
     * The lists are raw: run casts tags to String, pics to PicVo, goods to GoodVo and segments to
     * the model Segment, so other element types throw ClassCastException out of run.
     */
    private final List tags;
    private final List pics;
    private final List goods;
    private final List segments;
    private final String url;
    private final String articleId;
    final SocialRequests host;

    ArticlePublishTask(SocialRequests host, boolean isEdit, String content, String title, String coverImg,
                       String articleId, List tags, List pics, List goods, List segments, String url) {
        this.host = host;
        this.isEdit = isEdit;
        this.content = content;
        this.title = title;
        this.coverImg = coverImg;
        this.articleId = articleId;
        this.tags = tags;
        this.pics = pics;
        this.goods = goods;
        this.segments = segments;
        this.url = url;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        BaseVo bv = new BaseVo();
        // isEdit only changes the request code; a non-empty articleId is sent in both cases.
        if (!isEdit)
            bv.code = "Social/Article/Article_publish";
        else
            bv.code = "Social/Article/Article_edit";
        ReleaseStrategy rs = new ReleaseStrategy();
        rs.setContent(content);
        rs.setTitle(title);
        if (!TextUtils.isEmpty(coverImg))
            rs.setCover_img(coverImg);
        if (!TextUtils.isEmpty(articleId))
            rs.setId(articleId);
        // Tags become one comma-separated string, so [a, b, c] gives a,b,c. A null list leaves
        // tags unset, while an empty list sets an empty string.
        StringBuilder sb = new StringBuilder();
        if (tags != null) {
            for (String item : (List<String>) tags) {
                if (sb.length() < 1) {
                    sb.append(item);
                } else {
                    sb.append("," + item);
                }
            }
            rs.setTags(sb.toString());
        }
        sb = new StringBuilder();
        // move the cover picture to the front of the list
        int cover = -1;
        // The cover is found by comparing each picture id, as text, with coverImg. With ids [7, 9,
        // 4] and coverImg "9", the list becomes [9, 7, 4].
        if (pics != null) {
            int size = pics.size();
            for (int i = 0; i < size; i++) {
                if (("" + ((PicVo) pics.get(i)).getId()).equals(coverImg)) {
                    cover = i;
                    break;
                }
            }
            // Nothing moves when no id matches, including when coverImg is null or empty.
            if (cover >= 0) {
                PicVo pv = (PicVo) pics.get(cover);
                pics.remove(cover);
                pics.add(0, pv);
            }
        }
        // Goods ids are joined the same way as tags, for example 12,15.
        if (goods != null) {
            for (Object item : goods) {
                if (sb.length() < 1) {
                    sb.append(((GoodVo) item).getId());
                } else {
                    sb.append("," + ((GoodVo) item).getId());
                }
            }
            rs.setGoods_id(sb.toString());
        }
        // This join must come after the reordering above so that the image id string starts with
        // the cover.
        sb = new StringBuilder();
        if (pics != null) {
            for (Object item : pics) {
                if (sb.length() < 1) {
                    sb.append(((PicVo) item).getId());
                } else {
                    sb.append("," + ((PicVo) item).getId());
                }
            }
            rs.setImages(sb.toString());
        }
        if (segments != null) {
            List<Segment> newSegmentList = new ArrayList<Segment>();
            // The category code map is filled on first use, before any thumbtack style is
            // translated through it.
            if (AppConfig.categoryCodeMap.size() < 1)
                AppConfig.initCategoryCodeMap();
            for (Object item : segments) {
                Segment newSegment = new Segment();
                newSegment.setDescription(((com.syrizo.kkshop.model.Segment) item).getDescription());
                newSegment.setId(((com.syrizo.kkshop.model.Segment) item).getId());
                List<TagPicVo> tagPicVos = ((com.syrizo.kkshop.model.Segment) item)
                        .getThumbtacks();
                // Each thumbtack's style is replaced in place by its mapped code. A style with no
                // map entry makes get return null, and the resulting NullPointerException is
                // caught, so that thumbtack keeps its old style and the loop goes on.
                for (TagPicVo tpv : tagPicVos) {
                    try {
                        tpv.setStyle(AppConfig.categoryCodeMap.get(tpv.getStyle())
                                .intValue());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                newSegment.setThumbtacks(((com.syrizo.kkshop.model.Segment) item).getThumbtacks());
                // resource_id is sent as text, and only when the segment has a resource.
                if (((com.syrizo.kkshop.model.Segment) item).getResource() != null)
                    newSegment.setResource_id(""
                            + ((com.syrizo.kkshop.model.Segment) item).getResource().getId());
                newSegmentList.add(newSegment);
            }
            rs.setSegments(newSegmentList);
        }
        // The strategy is serialized into params, and the whole BaseVo is serialized again before
        // encryption, so params travels as a JSON string inside JSON.
        bv.setParams(gson.toJson(rs));
        RequestParams params = new BaseRequestParams();
        try {
            // Failures while fetching the key, encrypting or starting the request are caught and
            // reported as 106 with an empty message.
            RSAPublicKey rsaPublicKey = host.keyProvider.getRsaPublicKey();
            params.add("data", RsaCrypto.encrypt(gson.toJson(bv), rsaPublicKey));
            host.httpClient.requestData(url, host.context, params, new ArticlePublishCallback(ArticlePublishTask.this));
        } catch (Exception e) {
            e.printStackTrace();
            host.listener.dispatch(106, "");
        }
    }
}
