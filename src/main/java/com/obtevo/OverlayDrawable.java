package com.obtevo;

import android.graphics.drawable.Drawable;

/**
 * A picture drawn over the edited image, as the overlay's listener reports it.
 */
public abstract class OverlayDrawable extends Drawable {
}
