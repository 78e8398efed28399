package com.syrizo.kkshop.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Image loading pauses while the goods list is dragged or flung and resumes when it comes to
 * rest, as on the VIP tab.
 */
class HomeVipScrollListener extends PauseOnScrollListener {
    HomeVipScrollListener(HomeVipActivity activity) {
        super(ImageLoader.getInstance(), true, true);
    }
}
