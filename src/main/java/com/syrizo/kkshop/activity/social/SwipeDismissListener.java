/*
 * Callback for ChoiceTagActivity's swipe-to-dismiss list; its a(int) body is empty, so calls to it
 * leave the tags and adapter unchanged.
 */
package com.syrizo.kkshop.activity.social;

class SwipeDismissListener implements io.github.codefalling.recyclerviewswipedismiss.a_2.c_2 {
    final ChoiceTagActivity activity;

    SwipeDismissListener(ChoiceTagActivity choiceTagActivity) {
        this.activity = choiceTagActivity;
    }

    @Override // io.github.codefalling.recyclerviewswipedismiss.a_2.c_2
    public void a(int i) {
    }
}
