package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.MainActivity;
import com.syrizo.kkshop.ui.XListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Steps the wallet, follow and VIP job tests share: dialogs, list rows, a second account. */
public abstract class UserSteps extends JobTestBase {

    /** The stand-in server's second account, not a VIP member. */
    public static final String MEMBERLESS_PHONE = "13900139000";

    /**
     * The main screen, switched to its "me" tab at once. The caller destroys it when done
     * (closeMain), so that its fragments leave the event bus and do not answer the next test's
     * events.
     */
    public static ActivityController<MainActivity> openMeTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.main_activity_my_linearyout_outside);
        return main;
    }

    /** Destroys the main screen and lets the answers to its last requests arrive in this test. */
    public static void closeMain(ActivityController<MainActivity> main) {
        if (main != null) {
            main.pause().stop().destroy();
            run(300);
        }
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void tapDialogButton(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        run(300);
    }

    /** Types into the app's input dialog (AppDialog) shown last and confirms. */
    public static void submitInputDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.common_input_dialog_edittext)).setText(text);
        dialog.findViewById(R.id.tv_ok).performClick();
        run(300);
    }

    /** The rows of an XListView, without its header and footer. */
    public static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : null;
    }

    /** The list on a page of the wallet screens' pagers, whose adapter puts each new page first. */
    public static ListView listOnPage(Activity activity, int pagerId, int position) {
        ViewGroup pager = (ViewGroup) activity.findViewById(pagerId);
        return (ListView) pager.getChildAt(pager.getChildCount() - 1 - position).findViewById(R.id.common_listview);
    }

    /**
     * A pull-up on the left list of a wallet screen's pager, then a swipe to the right list before
     * that page is back. Gives both lists once the left one holds leftRows and the right one has
     * its first page.
     */
    public static <A extends Activity & XListView.IXListViewListener> ListView[] pullUpThenSwipe(A screen, int pagerId, int leftRows) {
        ListView left = listOnPage(screen, pagerId, 0);
        waitFor("the left list", () -> items(left));
        screen.onLoadMore();
        ((ViewPager) screen.findViewById(pagerId)).setCurrentItem(1);
        ListView right = listOnPage(screen, pagerId, 1);
        waitFor("both pages", () -> items(left).getCount() == leftRows && items(right) != null);
        run(300);
        return new ListView[] {left, right};
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Logs in through the login screen with another account of the stand-in server. */
    public static void logInAs(String phone) {
        LoginMainActivity login = open(LoginMainActivity.class);
        type(login, R.id.user_phone, phone);
        type(login, R.id.pwd, "123456");
        click(login, R.id.loginbt);
        waitFor("the login screen to close", login::isFinishing);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens login opened on its way are not the test's
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
