/*
 * Jumps the index fragment's list back to its first row on click; setSelection moves there at
 * once, without a smooth scroll.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import com.syrizo.kkshop.ThrottledClickListener;

class IndexScrollToTopListener extends ThrottledClickListener {

    final IndexFragment indexFragment;

    IndexScrollToTopListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onClicked(View v) {
        indexFragment.listView.setSelection(0);
    }

}
