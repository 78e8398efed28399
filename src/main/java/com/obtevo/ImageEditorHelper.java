package com.obtevo;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, for the image being edited, which labels lie on which overlay, so that the overlay can
 * drag and tap them.
 */
public class ImageEditorHelper {

    /** Labels of the current editing session, in the order they were placed, with their overlay. */
    private static final Map<AnimateLabelView, MyImageViewDrawableOverlay> labels =
            new LinkedHashMap<AnimateLabelView, MyImageViewDrawableOverlay>();

    /** Starts a new editing session: the labels of an earlier image are forgotten. */
    public static void init() {
        labels.clear();
    }

    /**
     * Adds the label to the container, with its anchor at (x, y) in the container's coordinates,
     * and puts it under the given overlay's control.
     */
    public static void positionLabel(MyImageViewDrawableOverlay overlay, ViewGroup container,
                                     AnimateLabelView label, int x, int y) {
        label.attachTo(container, x, y);
        labels.put(label, overlay);
    }

    /** The labels on this overlay, topmost (last placed) first. */
    static List<AnimateLabelView> labelsOn(MyImageViewDrawableOverlay overlay) {
        List<AnimateLabelView> result = new ArrayList<AnimateLabelView>();
        for (Map.Entry<AnimateLabelView, MyImageViewDrawableOverlay> entry : labels.entrySet()) {
            if (entry.getValue() == overlay) {
                result.add(0, entry.getKey());
            }
        }
        return result;
    }

    static void remove(AnimateLabelView label) {
        labels.remove(label);
    }
}
