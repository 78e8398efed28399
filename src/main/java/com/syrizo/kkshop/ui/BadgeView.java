package com.syrizo.kkshop.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Count badge made for a target view. The coffee cart shows its count in the target text view
 * itself, so the badge stays hidden.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
    }
}
