/*
 * Keeps the application's appInitialized flag in step with whether another app is on top,
 * recomputing it through isOtherAppOnTop whenever any activity starts, stops or is destroyed; the
 * other lifecycle callbacks do nothing.
 */
package com.syrizo.kkshop;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class AppLifecycleListener implements Application.ActivityLifecycleCallbacks{
    final KKshopApplication application;
    AppLifecycleListener(KKshopApplication application) { this.application = application; }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    public void onActivityStarted(Activity activity) {
        // The flag is recomputed rather than toggled, so it reflects the current state even when
        // several activities start and stop in overlapping order.
        application.appInitialized = application.isOtherAppOnTop(application);
    }

    public void onActivityResumed(Activity activity) {}

    public void onActivityPaused(Activity activity) {}

    public void onActivityStopped(Activity activity) {
        application.appInitialized = application.isOtherAppOnTop(application);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    public void onActivityDestroyed(Activity activity) {
        application.appInitialized = application.isOtherAppOnTop(application);
    }
}
