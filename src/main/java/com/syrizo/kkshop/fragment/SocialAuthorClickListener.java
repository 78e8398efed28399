/*
 * Passes the id of the author of the list item at position, as a string, to
 * SocialFragment.onImageClick on a throttled tap.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.model.user.StrategySummary;

class SocialAuthorClickListener extends ThrottledClickListener {

    final SocialScrollListener outer;
    final int position;

    SocialAuthorClickListener(final SocialScrollListener v, final int p) {
        outer = v;
        position = p;
    }

    @Override
    public void onClicked(View view) {
        // position is one ahead of the list index, as SocialScrollListener passes it, so position
        // 1 reads list index 0.
        outer.fragment.onImageClick(String.valueOf(((StrategySummary) outer.list.get(position - 1)).getAuthor().getId()));
    }
}
