/*
 * Decides when to offer the rate-us dialog and drives what follows a rating. Its state lives in
 * the rateUs shared preferences (open count, rated flag, canceled flag). Nullable fields cache
 * that state on first read, and the setters update the fields together with the preferences.
 * showRateUsDialog checks the state, builds the dialog and shows it after a 150 ms main-thread
 * timer. Four or five stars open the store listing; a lower rating shows a result dialog that can
 * lead to feedback screens.
 */
package com.jaltatia.decosmart.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mainTab.me.AppUtils;
import com.jaltatia.decosmart.feature.mainTab.me.feedBack.FeedBackGlobal;
import com.jaltatia.decosmart.feature.mainTab.me.rateUs.RateUsDialogFragment;
import com.jaltatia.decosmart.feature.mainTab.me.rateUs.RateUsResultDialogFragment;
import com.jaltatia.decosmart.newipc.webview.FeedBackChooseDeviceActivity;
import com.jaltatia.decosmart.newipc.webview.FeedBackWebActivity;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RateUsUtil {
    private RateUsDialogFragment rateDialog;
    private RateUsResultDialogFragment rateResultDialog;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    private Disposable dialogDisposable;
    private Disposable resultDisposable;
    /**
     * Null means not yet loaded from preferences; the getters fill these on first use, and later
     * preference changes made elsewhere are not seen.
     */
    private Boolean isRated;
    private Integer timesOpened;
    private Boolean isCanceled;

    /**
     * The holder class is initialized on the first getInstance call, which the JVM does once, so
     * one instance exists per process.
     */
    public static RateUsUtil getInstance() {
        return RateUsUtil.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final RateUsUtil instance = new RateUsUtil();
    }

    public void showRateUsDialog(TPActivity activity) {
        Log.debug("RateUsUtil", "showRateUsDialog");
        if (shouldShowRateUsDialog(activity)) {
            // Any previous dialog is dismissed and replaced, so at most one rate dialog is
            // tracked.
            if (rateDialog != null) {
                rateDialog.dismiss();
            }
            rateDialog = new RateUsDialogFragment();
            rateDialog.setCancelable(false);
            rateDialog.setRateUsDialogListener(starNumber -> onRatingSelected(activity, starNumber));
            // Disposing a pending timer means rapid repeated calls show only the dialog from the
            // latest call.
            if (dialogDisposable != null && !dialogDisposable.isDisposed()) {
                dialogDisposable.dispose();
            }
            // The 150 ms delay moves the show call to a later main-thread pass, and it shows
            // whichever dialog the field holds when the timer fires.
            dialogDisposable = Observable.timer(150L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> showRateDialogFragment(activity, time));
            compositeDisposable.add(dialogDisposable);
        }
    }

    private void onRatingSelected(TPActivity activity, int starNumber) {
        // Four or five stars go straight to the store; one to three show the result dialog with
        // that star count.
        if (starNumber >= 4) {
            AppUtils.openAppInMarket(activity);
        } else {
            if (rateResultDialog != null) {
                rateResultDialog.dismiss();
            }
            rateResultDialog = new RateUsResultDialogFragment();
            rateResultDialog.setStarNumber(starNumber);
            rateResultDialog.setCancelable(false);
            rateResultDialog.setRateUsInAppStoreListener(new RateUsResultDialogFragment.RateUsInAppStoreListener() {
                @Override
                public void onOpenAppStore() {
                }

                @Override
                public void onFeedbackRequested(int pageIndex) {
                    FeedBackGlobal.reset();
                    FeedBackGlobal.deviceIndex = pageIndex;
                    List<DeviceContextImpl> deviceList = SystemTools.getDeviceList();
                    // With an empty device list, an empty copy is stored in FeedBackGlobal and the
                    // feedback web page opens directly; otherwise the device chooser opens.
                    if (deviceList.isEmpty()) {
                        ArrayList<DeviceContextImpl> devices = new ArrayList<>();
                        devices.addAll(deviceList);
                        FeedBackGlobal.deviceContexts = devices;
                        activity.openIntent(new Intent(activity, FeedBackWebActivity.class));
                    } else {
                        activity.openIntent(new Intent(activity, FeedBackChooseDeviceActivity.class));
                    }
                }
            });

            if (resultDisposable != null && !resultDisposable.isDisposed()) {
                resultDisposable.dispose();
            }
            resultDisposable = Observable.timer(150L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> showResultDialogFragment(activity, time));
            compositeDisposable.add(resultDisposable);
        }
    }

    private void showResultDialogFragment(TPActivity activity, Long aLong) {
        if (rateResultDialog != null) {
            rateResultDialog.show(activity.getSupportFragmentManager(), "rateUsResult");
        }
    }

    private void showRateDialogFragment(TPActivity activity, Long aLong) {
        if (rateDialog != null) {
            rateDialog.show(activity.getSupportFragmentManager(), "rateUsDialog");
        }
    }

    /**
     * Returns true only when the app is not rated, not canceled, and the open count is from 20 to
     * 49. incrementTimesOpened never writes past 21, so once 20 is reached the dialog is offered
     * on every check until a flag is set: 19 gives false, while 20 and 21 give true.
     */
    public boolean shouldShowRateUsDialog(Context context) {
        if (context == null) {
            return false;
        }
        if (isRated(context) || isCanceled(context)) {
            Log.debug("RateUsUtil", "shouldShowRateUsDialog has rate or cancel");
            return false;
        } else if (getTimesOpened(context) < 20) {
            Log.debug("RateUsUtil", "shouldShowRateUsDialog Live time not range 20");
            return false;
        } else if (getTimesOpened(context) >= 20 && getTimesOpened(context) < 50) {
            Log.debug("RateUsUtil", "shouldShowRateUsDialog has open live over 20 times");
            return true;
        }
        return false;
    }

    /**
     * Read once from the times key, defaulting to 0, then served from the cache.
     */
    public int getTimesOpened(Context context) {
        if (timesOpened == null) {
            SharedPreferences preferences = context.getSharedPreferences("rateUs", Context.MODE_PRIVATE);
            timesOpened = preferences.getInt("times", 0);
        }
        return timesOpened;
    }

    public boolean isRated(Context context) {
        if (isRated == null) {
            SharedPreferences preferences = context.getSharedPreferences("rateUs", Context.MODE_PRIVATE);
            isRated = preferences.getBoolean("isRated", false);
        }
        return isRated;
    }

    public boolean isCanceled(Context context) {
        if (isCanceled == null) {
            SharedPreferences preferences = context.getSharedPreferences("rateUs", Context.MODE_PRIVATE);
            isCanceled = preferences.getBoolean("is_canceled", false);
        }
        return isCanceled;
    }

    /**
     * Counts up to 21 and no further: at 20 it writes 21, and at 21 it does nothing. apply writes
     * to disk asynchronously but updates the in-memory preferences at once, and the cache is set
     * to the same value.
     */
    public void incrementTimesOpened(Context context) {
        if (getTimesOpened(context) < 21) {
            int times = getTimesOpened(context) + 1;

            SharedPreferences.Editor editor = context.getSharedPreferences("rateUs", Context.MODE_PRIVATE).edit();
            editor.putInt("times", times);
            editor.apply();
            timesOpened = times;
        }
    }

    /**
     * Sets the preference and the cache together; once true, shouldShowRateUsDialog returns false
     * for the rest of the process and on later reads.
     */
    public void setRated(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("rateUs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isRated", true);
        editor.apply();

        isRated = true;
    }

    /**
     * Works like setRated, but for the canceled flag.
     */
    public void setCanceled(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("rateUs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_canceled", true);
        editor.apply();

        isCanceled = true;
    }

}
