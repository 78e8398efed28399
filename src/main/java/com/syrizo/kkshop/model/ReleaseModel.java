package com.syrizo.kkshop.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrizo.kkshop.model.user.StrategyVo;

import java.io.Serializable;
import java.util.List;

/**
 * 发布暂存：saved per user as a draft. type 0 means no draft, 2 a picture being edited, 3 a strategy
 * being written.
 */
public class ReleaseModel implements Serializable {
    private int type;
    private long timestamp; // 暂存时间
    /**
     * The picture is kept as encoded bytes, since a Bitmap cannot be serialized.
     */
    private byte[] bitmap;
    private Segment segment; // 正在编辑的段落
    private int index; // 段落位置，-1为没有
    private StrategyVo strategyVo;
    private List<Segment> listSegment;

    public ReleaseModel() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Decodes the stored bytes into a new Bitmap each time, or gives null when none are stored.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }

    public Segment getSegment() {
        return segment;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public StrategyVo getStrategyVo() {
        return strategyVo;
    }

    public void setStrategyVo(StrategyVo strategyVo) {
        this.strategyVo = strategyVo;
    }

    public List<Segment> getListSegment() {
        return listSegment;
    }

    public void setListSegment(List<Segment> listSegment) {
        this.listSegment = listSegment;
    }
}
