/*
 * Keeps the index header in step with list scrolling. At the top of the list the header uses the
 * home_header_shade background with white icons and text and no divider; once scrolled down it
 * gets a white background, dark icons and a divider, or is hidden while refreshView.b is set. It
 * also tracks the footer list's screen position and, while firstVisible holds, posts
 * FooterScrollRunnable to refresh the adapter.
 */
package com.syrizo.kkshop.fragment;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.util.LogUtil;

class IndexScrollListener implements AbsListView.OnScrollListener {
    final IndexFragment fragment;

    IndexScrollListener(IndexFragment fragment) {
        this.fragment = fragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops and topLayout is GONE, show it again
        // unless refreshView.b is set.
        if (scrollState == SCROLL_STATE_IDLE && this.fragment.topLayout.getVisibility() == View.GONE && !this.fragment.refreshView.b) {
            // Without this, a header hidden by a touch would stay GONE after the list settles.
            this.fragment.topLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer position is measured only while firstVisible is true; after that,
        // footerLocation keeps its last value.
        if (this.fragment.firstVisible) {
            this.fragment.footerListView.getLocationOnScreen(this.fragment.footerLocation);
        }
        // A y above 0 means the footer list sits below the screen's top edge; every scroll event
        // in this state queues another runnable, and FooterScrollRunnable's own flag check lets
        // only one refresh.
        if (this.fragment.footerLocation[1] > 0 && this.fragment.firstVisible) {
            this.fragment.footerListView.postDelayed(new FooterScrollRunnable(this), 50L);
        }
        LogUtil.d("hf---",
                this.fragment.footerLocation[0] + "  y--" + this.fragment.footerLocation[1] + "firstVisibleItem:" + firstVisibleItem + "  visibleItemCount:" + visibleItemCount
                + "  mFooterListViewHight:" + this.fragment.footerListView.getMeasuredHeight() + "mFooterListView.Y" + this.fragment.refreshView.getScrollY());
        // canScrollVertically with -1 is false when the list cannot move up any more, that is when
        // it is at its top.
        if (!ViewCompat.canScrollVertically(view, -1)) {
            this.fragment.topLayout.setVisibility(View.VISIBLE);
            this.fragment.topLine.setVisibility(View.GONE);
            this.fragment.topLayout.setBackgroundResource(R.drawable.home_header_shade);
            this.fragment.searchLayout.setBackgroundResource(R.drawable.round_edittext_new);
            this.fragment.scanImage.setImageResource(R.drawable.white_scan);
            this.fragment.messageImage.setImageResource(R.drawable.white_mail);
            this.fragment.searchText.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.white));
            // The top tip is only hidden here; no branch of this listener shows it again.
            this.fragment.topTipView.setVisibility(View.GONE);
        } else {
            // While refreshView.b is set the header and its divider stay hidden even when
            // scrolled, matching the touch and idle checks elsewhere.
            if (this.fragment.refreshView.b) {
                this.fragment.topLayout.setVisibility(View.GONE);
                this.fragment.topLine.setVisibility(View.GONE);
            } else {
                this.fragment.topLayout.setVisibility(View.VISIBLE);
                this.fragment.topLine.setVisibility(View.VISIBLE);
            }
            this.fragment.searchLayout.setBackgroundResource(R.drawable.round_edittext_gray_new);
            this.fragment.topLayout.setBackgroundResource(R.color.white);
            this.fragment.scanImage.setImageResource(R.drawable.black_scan);
            this.fragment.messageImage.setImageResource(R.drawable.black_mail);
            this.fragment.searchText.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.black));
        }
    }
}
