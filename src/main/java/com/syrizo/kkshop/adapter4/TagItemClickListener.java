/*
 * Forwards a throttled tap on a TagAdapter row to the adapter's listener as onTagClick, with the
 * position captured at bind time; a null listener skips the call.
 */
package com.syrizo.kkshop.adapter4;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class TagItemClickListener extends ThrottledClickListener {
    final TagAdapter adapter;
    final int position;

    TagItemClickListener(TagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View view) {
        if (adapter.listener != null)
            adapter.listener.onTagClick(position);
    }
}
