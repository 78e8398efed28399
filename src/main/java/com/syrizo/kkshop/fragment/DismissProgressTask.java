/*
 * Runnable that dismisses IndexFragment's popupWindow; the field is read when the task runs, not
 * when it is built.
 */
package com.syrizo.kkshop.fragment;

class DismissProgressTask implements Runnable {

     final IndexFragment indexFragment;

     DismissProgressTask(IndexFragment indexFragment) {
          this.indexFragment = indexFragment;
     }

     @Override
     public void run() {
          indexFragment.popupWindow.dismiss();
     }
}
