/*
 * When run, starts ChatUtil with the fragment's activity and asks indexPresenter for the page
 * described by pageParam. It then turns pull-to-load, auto load-more and pull-to-refresh back on
 * in refreshView.
 */
package com.syrizo.kkshop.fragment;

import com.syrizo.kkshop.util.ChatUtil;

class RefreshCompleteTask implements Runnable {

     final IndexFragment indexFragment;

     RefreshCompleteTask(IndexFragment indexFragment) {
          this.indexFragment = indexFragment;
     }

     @Override
     public void run() {
          ChatUtil.start(indexFragment.getActivity());

          indexFragment.indexPresenter.requestPage(indexFragment.pageParam);
          indexFragment.refreshView.setPullLoadEnable(true);
          indexFragment.refreshView.setAutoLoadMore(true);
          indexFragment.refreshView.setPullRefreshEnable(true);
     }
}
