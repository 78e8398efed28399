/*
 * Runnable that clears activityImage's tag and calls animateCouponIcon when the tag is null or
 * true; a false tag leaves both untouched.
 */
package com.syrizo.kkshop.fragment;

class MeTagResetTask implements Runnable {

    final MeFragmentV2 fragment;

    MeTagResetTask(final MeFragmentV2 v) {
        fragment = v;
    }

    @Override
    public void run() {
        if (fragment.activityImage.getTag() == null || (Boolean) fragment.activityImage.getTag()) {
            fragment.activityImage.setTag(null);
            fragment.animateCouponIcon();
        }
    }
}
