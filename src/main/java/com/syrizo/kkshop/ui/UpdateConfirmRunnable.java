/*
 * Deferred step of UpdateConfirmClick: calls its listener's onConfirm; the listener must be
 * non-null.
 */
package com.syrizo.kkshop.ui;

class UpdateConfirmRunnable implements Runnable {
    final UpdateConfirmClick parent;

    UpdateConfirmRunnable(UpdateConfirmClick parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.onConfirm();
    }
}
