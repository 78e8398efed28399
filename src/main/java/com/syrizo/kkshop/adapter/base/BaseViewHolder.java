/*
 * Tags the root view with itself when built, so adapters can get the holder back from a recycled
 * view.
 */
package com.syrizo.kkshop.adapter.base;

import android.view.View;

public abstract class BaseViewHolder {
    public BaseViewHolder(View root) {
        root.setTag(this);
    }
    public abstract void bindView(int position, View convertView);
}
