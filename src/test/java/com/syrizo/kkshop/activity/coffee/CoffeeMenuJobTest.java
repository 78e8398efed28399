/*
 * Robolectric tests for the chosen store's drinks menu, its floating cart, a drink's detail and
 * reviews, and member pricing. Before each test, resetCart clears the cart, which lives in static
 * fields, and writes the current store into shared preferences. cell finds a drink's grid cell by
 * walking the window's view tree from its name label. tap clicks a view inside that cell and then
 * calls run(250) before the next step. Each test opens CoffeeIndexActivity1 and waits for the menu
 * before touching any cell.
 */
package com.syrizo.kkshop.activity.coffee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.JobTestBase;
import com.syrizo.kkshop.activity.user.LoginMainActivity;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The store's drinks by group, a drink's temperature, the floating cart, a drink's detail and its reviews. */
public class CoffeeMenuJobTest extends JobTestBase {

    /**
     * Runs before every test, so no test sees drinks, counts or a cached menu that an earlier test
     * left behind.
     */
    @Before
    public void emptyCart() {
        resetCart();
    }

    /** An empty drinks cart (kept in statics between tests) and store 9 chosen. */
    static void resetCart() {
        AppConfig.cateringList.clear();
        AppConfig.paramMap.clear();
        CoffeeAddCartPanel.cartCount = 0;
        // Nulling the cached groups makes the menu screen build its groups again rather than reuse
        // another test's.
        CoffeeIndexActivity1.coffeeGroups = null;
        // commit writes synchronously, so the store id and name are in place before any activity
        // reads them; the shop title checked later is this name followed by 咖啡馆.
        RuntimeEnvironment.getApplication().getSharedPreferences("CurrentStoreId", Context.MODE_PRIVATE).edit()
                .putString("current_store_id", "9").putString("current_store_name", "西湖体验店").commit();
    }

    /** The menu cell showing the named drink. */
    static View cell(View root, String name) {
        // A match needs a TextView with the coffee_name id whose text equals name exactly; the
        // search then climbs to the ancestor whose parent is a GridView, which is the whole cell.
        if (root instanceof TextView && root.getId() == R.id.coffee_name && name.equals(((TextView) root).getText().toString())) {
            View cell = root;
            // Precondition: the label sits inside a GridView, otherwise the climb runs out of View
            // parents and the cast fails.
            while (!(cell.getParent() instanceof android.widget.GridView)) {
                cell = (View) cell.getParent();
            }
            return cell;
        }
        // Children are searched depth-first in order, so the first matching drink in layout order
        // wins; null when no view in the subtree matches, which lets a waiting supplier keep
        // polling.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with a NullPointerException if id is not in the activity and with a ClassCastException
     * if the view is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        run(250);
    }

    @Test
    public void ordersDrinksAndReadsReviews() {
        // ExperenceStoreListActivity opens the drinks of the chosen store
        CoffeeIndexActivity1 menu = open(CoffeeIndexActivity1.class);
        assertEquals("西湖体验店咖啡馆", text(menu, R.id.shopname));
        View root = menu.getWindow().getDecorView();
        // cell returns null until the menu has loaded, so the supplier only yields once the latte
        // cell exists.
        View latte = waitFor("the menu", () -> cell(root, "拿铁"));
        tap(latte, R.id.add_coffee);                    // one temperature: straight into the cart
        View americano = cell(root, "美式咖啡");
        tap(americano, R.id.add_coffee);                // hot or iced: the choice opens
        tap(americano, R.id.attrs_02);                  // iced
        // ¥48.00 is one latte plus one iced americano; the two adds are two separate lines in
        // cateringList.
        waitFor("the cart", () -> text(menu, R.id.total).equals("¥48.00"));
        waitFor("the count", () -> text(menu, R.id.goodscount).equals("2"));
        assertEquals(2, AppConfig.cateringList.size());
        assertEquals("1", AppConfig.paramMap.get("301冷冷"));

        tap(cell(root, "美式咖啡"), R.id.goto_order_detail);
        CoffeeDeatilActivity detail = follow(CoffeeDeatilActivity.class);
        waitFor("the drink's detail", () -> text(detail, R.id.goods_detail_name).equals("美式咖啡"));
        assertEquals("评论（3）", text(detail, R.id.text4));
        // On the detail screen the total goes from ¥48.00 to ¥70.00, so the hot americano adds
        // ¥22.00.
        click(detail, R.id.add);                        // one hot besides the iced one
        assertEquals("2", text(detail, R.id.goodscount2));
        waitFor("the cart's total", () -> text(detail, R.id.total).equals("¥70.00"));

        run(200);
        click(detail, R.id.coffee_eva);
        CoffeeEvaActivity reviews = follow(CoffeeEvaActivity.class);
        waitFor("the reviews", () -> text(reviews, R.id.eva_count).equals("2条评论"));

        // The cart panel is found on the menu activity, not the detail one; pressing selected
        // while logged out shows the toast and starts the login screen.
        tap(menu.findViewById(R.id.panelCart), R.id.selected); // checkout needs a login
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void membersPayTheirGroupsPrice() {
        logIn(); // the demo user is in price group 1
        CoffeeIndexActivity1 menu = open(CoffeeIndexActivity1.class);
        View latte = waitFor("the menu", () -> cell(menu.getWindow().getDecorView(), "拿铁"));
        // The member price is already shown on the cell, before anything is added.
        assertEquals("¥23.40", ((TextView) latte.findViewById(R.id.coffee_price)).getText().toString());
        tap(latte, R.id.add_coffee);
        waitFor("the cart", () -> text(menu, R.id.total).equals("¥23.40"));
    }
}
