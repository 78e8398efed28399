/*
 * Deferred step of ConfirmDelayClick: calls its listener's onConfirm, which must be non-null.
 */
package com.syrizo.kkshop.ui;

class ConfirmRunnable implements Runnable {
    final ConfirmDelayClick parent;

    ConfirmRunnable(ConfirmDelayClick parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.listener.onConfirm();
    }
}
