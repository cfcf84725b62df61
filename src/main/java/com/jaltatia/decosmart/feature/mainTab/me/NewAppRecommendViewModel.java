/*
 * Holds the observable state of the app recommendation screen and opens a store listing for the
 * recommended app. showRecommend turns true once the stored show count reaches the threshold. The
 * activity reads dontRemind when the user leaves.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.net.Uri;

import com.jaltatia.decosmart.feature.mainTab.NewAppRecommendUtil;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;

import java.lang.ref.WeakReference;

public class NewAppRecommendViewModel extends BaseViewModel {
    public ObservableBoolean showRecommend;
    public ObservableBoolean dontRemind;

    public NewAppRecommendViewModel(Application app) {
        super(app);
        showRecommend = new ObservableBoolean(false);
        dontRemind = new ObservableBoolean(false);
    }

    public void checkShowRecommend() {
        int time = NewAppRecommendUtil.getRecommendActivityShowTime();
        // Example: counts 0 and 1 leave the flag false, while 2 or more set it; nothing here sets
        // it back to false.
        if (time >= 2) {
            showRecommend.set(true);
        }
    }

    public void openMarket(Context context) {
        final WeakReference<Context> weakContext = new WeakReference<>(context);
        try {
            Context ctx = weakContext.get();
            final String appPackageName = "com.jaltatia.iot";
            // The store app's market: URI is tried first. If no activity handles it, the catch
            // falls back to the https store page, started only when something resolves it, so a
            // device with neither opens nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Context ctx = weakContext.get();
            final String appPackageName = "com.jaltatia.iot";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                ctx.startActivity(intent);
            }
        }
    }
}
