/*
 * Shows the first-index tip in the host activity and records it as read, but only if the
 * activity's current page is still home when this runs.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.util.AppUtils2;

class FirstIndexTipRunnable implements Runnable {
    final IndexFragment fragment;

    FirstIndexTipRunnable(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The cast requires the host to be MainActivity; if another page is showing, the tip stays
        // hidden and is not marked read, so it can appear later.
        if (((MainActivity) this.fragment.getActivity()).getCurrentPage().equals("home")) {
            this.fragment.getActivity().findViewById(R.id.first_index_tip).setVisibility(View.VISIBLE);
            AppUtils2.markNoticeRead("first_index_tip", this.fragment.getActivity());
        }
    }
}
