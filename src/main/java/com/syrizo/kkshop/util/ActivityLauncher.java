/*
 * Starts three screens, each with its values put into a new Intent as extras. On Lollipop and
 * later each start runs a shared-element scene transition built from the first entry of the given
 * pairs, and older systems get a plain start.
 */
package com.syrizo.kkshop.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;

import com.syrizo.kkshop.activity.OverSeaDetailActivity;
import com.syrizo.kkshop.activity.coffee.CoffeeDeatilActivity;
import com.syrizo.kkshop.activity.vip.QRCodeActivity;

import java.util.ArrayList;

public class ActivityLauncher {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startOverSeaDetail(Activity activity, String id, String url, ArrayList<Pair> pairs) {
        Intent intent = new Intent(activity, OverSeaDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only pairs.get(0) is read, so on Lollipop and later an empty list throws
            // IndexOutOfBoundsException. Older systems never touch the list, so it may be empty or
            // null there.
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, pairs.get(0)).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startCoffeeDetail(Activity activity, int id, String arrays, String url, ArrayList<Pair> pairs) {
        Intent intent = new Intent(activity, CoffeeDeatilActivity.class);
        // The id is put as an int here, unlike the String id in startOverSeaDetail, so the
        // receiving screen has to read it with the int extra getter.
        intent.putExtra("id", id);
        intent.putExtra("attrs", arrays);
        intent.putExtra("url", url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, pairs.get(0)).toBundle());
        } else {

            activity.startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startQrCode(Activity activity, String qr, ArrayList<Pair> pairs) {
        Intent intent = new Intent(activity, QRCodeActivity.class);
        intent.putExtra("qrString", qr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, pairs.get(0)).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }


}
