package com.obtevo;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes for the photo grid: four columns across the screen, 2 dp apart.
 */
public class GalleryUtils {

    private static final int COLUMNS = 4;
    private static final int SPACING_DP = 2;

    /** Side of one square grid cell, in pixels. */
    public static int getItemWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int spacing = (int) (SPACING_DP * metrics.density);
        return (metrics.widthPixels - spacing * (COLUMNS - 1)) / COLUMNS;
    }
}
