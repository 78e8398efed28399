/*
 * Does the same as DismissProgressTask: when run, it dismisses whatever popupWindow IndexFragment
 * holds at that moment.
 */
package com.syrizo.kkshop.fragment;

class DismissProgressTaskAlt implements Runnable {

     final IndexFragment indexFragment;

     DismissProgressTaskAlt(IndexFragment indexFragment) {
          this.indexFragment = indexFragment;
     }

     @Override
     public void run() {
          indexFragment.popupWindow.dismiss();
     }
}
