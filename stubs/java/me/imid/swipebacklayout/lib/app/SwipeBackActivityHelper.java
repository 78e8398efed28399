/* Stand-in for the SwipeBackLayout library's SwipeBackActivityHelper: a() (ProGuard name) wraps the
 * activity's window content in its SwipeBackLayout, once. */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private final Activity activity;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        SwipeBackLayout layout = activity instanceof SwipeBackActivity
                ? ((SwipeBackActivity) activity).getSwipeBackLayout()
                : new SwipeBackLayout(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (layout.getParent() != null || content == null) {
            return;
        }
        // Unlike the library's attachToActivity, this moves the content over without first giving
        // it the theme's window background.
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout);
    }
}
