package com.obtevo.model;

import java.io.Serializable;

/**
 * What one image label holds: its texts and where it sits. It travels in Intents, so it is
 * Serializable.
 */
public class LabelInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    // 标签文字：品牌、原产国、特征
    public String brand;
    public String country;
    public String text;

    /** Anchor position in the parent, in pixels. */
    public float posX;
    public float posY;
    /** Anchor position as a fraction of the parent's size; 0 means unset. */
    public float ratioX;
    public float ratioY;
    /** Position read back from a saved thumbtack. */
    public float x;
    public float y;
    /** Label style; 0 or less keeps the view's default. */
    public int style;
}
