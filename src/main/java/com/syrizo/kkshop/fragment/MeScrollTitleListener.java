package com.syrizo.kkshop.fragment;

import com.syrizo.kkshop.ui.ListenerScrollView;

/**
 * 动态改变标题的变化
 */
class MeScrollTitleListener implements ListenerScrollView.OnScrollListener {

    final MeFragmentV2 fragment;

    MeScrollTitleListener(final MeFragmentV2 v) {
        fragment = v;
    }

    @Override
    public void onScroll(int scrollY) {
        fragment.nickNameView.getLocationOnScreen(fragment.location);
        // Once the nickname row reaches toolbarBottom on screen, the title switches to the nickname;
        // below that it shows the fixed default text.
        if (fragment.location[1] <= fragment.toolbarBottom) {
            // Comparing first means setText runs only on a real change, not on every scroll event.
            if (!fragment.defaultNickname.equals(fragment.nickname)) {
                fragment.defaultNickname = fragment.nickname;
                fragment.titleView.setText(fragment.defaultNickname);
            }
        } else if (!fragment.defaultNickname.equals("\u6211\u7684KK")) {
            fragment.defaultNickname = "\u6211\u7684KK";
            fragment.titleView.setText(fragment.defaultNickname);
        }
    }
}
