/*
 * Holds the static setters that data bindings call to push view-model values into views. Most take
 * boxed values so that an unset binding arrives as null. In most setters a null flag acts as
 * false, and a null size or margin leaves that dimension as it is. Many public names are aliases
 * that forward to one helper, so changing a helper changes every alias. Fading and sliding share
 * one routine built on a hidden pose, and pending delayed Lottie shows are kept per view so a
 * later call can cancel an earlier one.
 */
package com.jaltatia.decosmart.newipc.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.jaltatia.decosmart.newipc.onboarding.ui.FoundedDeviceListAdapter;
import com.jaltatia.decosmart.newipc.onboarding.ui.SsidListAdapter;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.liveControlView.LiveControlView;
import com.jaltatia.widget.loading.LoadingView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The binding adapters of the newipc screens, called by the *BindingImpl classes. Sizes given as
 * plain numbers are dp, text sizes sp; a null alpha or interval takes the default.
 */
public class BindingAdapterUtils {
    /**
     * The alpha used for disabled views when the binding passes none.
     */
    private static final float DISABLED_ALPHA = 0.4f;
    /**
     * The default window, in milliseconds, within which setSingleClick drops a repeated click.
     */
    private static final long SINGLE_CLICK_INTERVAL = 500L;
    private static final long ANIMATION_DURATION = 200L;
    private static final long LOTTIE_DELAY = 500L;
    /**
     * The weak keys let a discarded view drop its entry, and the runnable holds the view only
     * through a WeakReference, so the value does not keep its own key alive.
     */
    private static final Map<View, Runnable> PENDING_LOTTIES = new WeakHashMap<>();

    /**
     * Converts dp to pixels with the view's display density and truncates. Example: 48 dp at
     * density 2.0 gives 96 px.
     */
    private static int dp(View view, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }

    public static void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View view, boolean visible) {
        setViewVisibility(view, visible);
    }

    /** With animate TRUE the view fades in or out, otherwise it just shows or hides. */
    public static void setVisible(View view, boolean visible, Boolean animate) {
        if (Boolean.TRUE.equals(animate)) {
            fadeGroup(view, visible, null);
        } else {
            setViewVisibility(view, visible);
        }
    }

    /**
     * Cancelling first stops a running hide, and its GONE end action, from completing after a show
     * is asked for; a cancelled ViewPropertyAnimator skips its end action.
     */
    private static void animateVisibility(View view, boolean visible, float hiddenAlpha, float hiddenTranslationY, float hiddenScale) {
        view.animate().cancel();
        if (visible) {
            // Only a view that is not already visible is snapped to the hidden pose, so showing a
            // view mid-fade continues from its current alpha and offset.
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(hiddenAlpha);
                view.setTranslationY(hiddenTranslationY);
                view.setScaleX(hiddenScale);
                view.setScaleY(hiddenScale);
                view.setVisibility(View.VISIBLE);
            }
            // withEndAction(null) replaces any end action left on the animator by an earlier hide.
            view.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).withEndAction(null);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(hiddenAlpha).translationY(hiddenTranslationY).scaleX(hiddenScale).scaleY(hiddenScale)
                    .setDuration(ANIMATION_DURATION).withEndAction(() -> view.setVisibility(View.GONE));
        }
    }

    /** Fades the group in or out; fromTransparent FALSE keeps it opaque and only shows or hides it. */
    public static void fadeGroup(View view, boolean visible, Boolean fromTransparent) {
        if (Boolean.FALSE.equals(fromTransparent)) {
            setViewVisibility(view, visible);
        } else {
            // Fading is the hidden pose with alpha 0, no offset and full scale.
            animateVisibility(view, visible, 0f, 0f, 1f);
        }
    }

    /** Slides the group up into place or down out of sight; fromTop TRUE slides it from above instead. */
    public static void slideGroup(View view, boolean visible, Boolean fromTop) {
        // The slide distance is the view's height but at least 48 dp, so an unmeasured view of
        // height 0 still moves. Example: height 30 px at density 2 gives max(30, 96) = 96.
        float distance = Math.max(view.getHeight(), dp(view, 48));
        // The hidden pose keeps full alpha and scale and only moves down by the distance, or up
        // when fromTop is TRUE.
        animateVisibility(view, visible, 1f, Boolean.TRUE.equals(fromTop) ? -distance : distance, 1f);
    }

    /** Shrinks the view a little while scaled is TRUE (the multi-screen grid), animated when animate is TRUE. */
    public static void scaleGroup(View view, Boolean animate, Boolean scaled) {
        // Shrinks to 96 percent; null counts as not scaled.
        float scale = Boolean.TRUE.equals(scaled) ? 0.96f : 1f;
        if (Boolean.TRUE.equals(animate)) {
            view.animate().scaleX(scale).scaleY(scale).setDuration(ANIMATION_DURATION);
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public static void setEnabledWithAlpha(View view, Boolean enabled, Float disabledAlpha) {
        boolean on = Boolean.TRUE.equals(enabled);
        view.setEnabled(on);
        // Example: enabled null disables the view at 0.4 alpha, and enabled TRUE restores alpha 1.
        view.setAlpha(on ? 1f : disabledAlpha == null ? DISABLED_ALPHA : disabledAlpha);
    }

    public static void setEnabledAlpha(View view, Boolean enabled, Float disabledAlpha) {
        setEnabledWithAlpha(view, enabled, disabledAlpha);
    }

    public static void setViewDisabled(View view, Boolean disabled, Float disabledAlpha) {
        // The inverse flag; a null disabled counts as enabled.
        setEnabledWithAlpha(view, !Boolean.TRUE.equals(disabled), disabledAlpha);
    }

    /** Selected state (the highlight colour of the view's colour list), and full opacity only while highlighted. */
    public static void setHighlighted(TextView view, Boolean highlighted, Float normalAlpha) {
        boolean on = Boolean.TRUE.equals(highlighted);
        view.setSelected(on);
        // A null normalAlpha keeps full opacity even when the view is not highlighted.
        view.setAlpha(on || normalAlpha == null ? 1f : normalAlpha);
    }

    /** With on TRUE, a click that follows the last accepted one within the interval is dropped. */
    public static void setSingleClick(View view, Boolean on, Long interval) {
        if (!Boolean.TRUE.equals(on)) {
            // Turning this off removes any touch listener on the view, including one set
            // elsewhere.
            view.setOnTouchListener(null);
            return;
        }
        final long minInterval = interval == null ? SINGLE_CLICK_INTERVAL : interval;
        // Starting one interval in the past makes sure the very first click is accepted.
        final long[] lastClick = {-minInterval};
        view.setOnTouchListener((v, event) -> {
            // Only the finger-up, where a click is decided, is judged; all other events pass
            // through untouched.
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return false;
            }
            long now = SystemClock.uptimeMillis();
            if (now - lastClick[0] < minInterval) {
                // Rewriting UP as CANCEL makes the view's own handling drop the click, and
                // returning false still lets the view see the event.
                event.setAction(MotionEvent.ACTION_CANCEL);
                return false;
            }
            // Only accepted clicks move the window. Example with 500 ms: taps at 0, 300 and 600 ms
            // are accepted, dropped and accepted.
            lastClick[0] = now;
            return false;
        });
    }

    public static void setDebouncedTouchListener(View view, Boolean on, Long interval) {
        setSingleClick(view, on, interval);
    }

    public static void setImageSelected(ImageView view, boolean selected) {
        view.setSelected(selected);
    }

    private static void setLayoutSize(View view, Integer widthDp, Integer heightDp) {
        // A view without layout params changes nothing; a null width or height leaves that side
        // unchanged.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (widthDp != null) {
                params.width = dp(view, widthDp);
            }
            if (heightDp != null) {
                params.height = dp(view, heightDp);
            }
            // Setting the params back is what requests a new layout with the new size.
            view.setLayoutParams(params);
        }
    }

    public static void setImageHeight(ImageView view, Integer heightDp) {
        setLayoutSize(view, null, heightDp);
    }

    public static void setViewWidth(View view, Integer widthDp) {
        setLayoutSize(view, widthDp, null);
    }

    public static void setRelativeLayoutHeight(View view, Integer heightDp) {
        setLayoutSize(view, null, heightDp);
    }

    /** Square view of the given side. */
    public static void setSizeDp(View view, Integer sizeDp) {
        setLayoutSize(view, sizeDp, sizeDp);
    }

    private static void setMargins(View view, Integer startDp, Integer topDp, Integer endDp) {
        // Params without margins are left alone.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (startDp != null) {
                // Start and end margins follow the layout direction, so they swap sides in
                // right-to-left layouts.
                params.setMarginStart(dp(view, startDp));
            }
            if (topDp != null) {
                params.topMargin = dp(view, topDp);
            }
            if (endDp != null) {
                params.setMarginEnd(dp(view, endDp));
            }
            view.setLayoutParams(params);
        }
    }

    public static void setTextMarginStart(View view, int marginDp) {
        setMargins(view, marginDp, null, null);
    }

    public static void setTextMarginEnd(View view, int marginDp) {
        setMargins(view, null, null, marginDp);
    }

    public static void setTopMarginDp(View view, Integer marginDp) {
        setMargins(view, null, marginDp, null);
    }

    /** The same margin on both sides. */
    public static void setRelativeLayoutMargin(View view, Integer marginDp) {
        setMargins(view, marginDp, null, marginDp);
    }

    public static void setPaddingStart(View view, int paddingDp) {
        // Only the start padding changes; the other three keep their current values.
        view.setPaddingRelative(dp(view, paddingDp), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, int paddingDp) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), dp(view, paddingDp), view.getPaddingBottom());
    }

    public static void setTextSize(TextView view, int sizeSp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /** White text over the full-screen video, dark text on the page. */
    public static void setFullScreenStyle(TextView view, boolean fullScreen) {
        view.setTextColor(fullScreen ? Color.WHITE : Color.DKGRAY);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** A bitmap is shown as it is; a file or a resource id is loaded. */
    public static void loadImage(ImageView view, Object source) {
        // Checked in this order; null or any other type clears the image.
        if (source instanceof Bitmap) {
            view.setImageBitmap((Bitmap) source);
        } else if (source instanceof File) {
            Glide.with(view.getContext()).load((File) source).into(view);
        } else if (source instanceof Integer) {
            view.setImageResource((Integer) source);
        } else if (source instanceof String) {
            loadImage(view, (String) source);
        } else {
            view.setImageDrawable(null);
        }
    }

    /** The animation shows and plays only once the loading has lasted a moment, so short loads show nothing. */
    public static void setLottieDelayedVisible(LottieAnimationView view, Boolean visible) {
        // Removes and cancels any show still pending from an earlier call for this view.
        view.removeCallbacks(PENDING_LOTTIES.remove(view));
        if (Boolean.TRUE.equals(visible)) {
            final WeakReference<LottieAnimationView> ref = new WeakReference<>(view);
            Runnable show = () -> {
                LottieAnimationView target = ref.get();
                if (target != null) {
                    target.setVisibility(View.VISIBLE);
                    target.playAnimation();
                }
            };
            PENDING_LOTTIES.put(view, show);
            // Example: a TRUE and then a FALSE within 500 ms cancels the pending show and hides
            // the view, so nothing appears.
            view.postDelayed(show, LOTTIE_DELAY);
        } else {
            // Hiding happens at once, with no delay.
            view.cancelAnimation();
            view.setVisibility(View.GONE);
        }
    }

    public static void setLoading(LoadingView view, Boolean loading) {
        if (Boolean.TRUE.equals(loading)) {
            view.show();
        } else {
            view.hide();
        }
    }

    public static void setErrorText(ErrorBar errorBar, String error) {
        // A null or empty message hides the bar.
        if (error == null || error.isEmpty()) {
            errorBar.hide();
        } else {
            errorBar.show(error);
        }
    }

    /** The tile's controls, shown again on a view switch (which ends the streams), as a card's or a list row's. */
    public static void setLiveControlShown(LiveControlView view, boolean cardMode) {
        // Made visible again first, then switched between the card and row looks.
        view.setVisibility(View.VISIBLE);
        view.setCardMode(cardMode);
    }

    public static void bindDeviceList(RecyclerView view, List<DeviceContext> devices) {
        // Only a matching adapter receives the list; any other adapter, or none, ignores it.
        if (view.getAdapter() instanceof FoundedDeviceListAdapter) {
            ((FoundedDeviceListAdapter) view.getAdapter()).setDeviceContextList(devices);
        }
    }

    public static void bindSsidList(RecyclerView view, List<ScanResult> results) {
        if (view.getAdapter() instanceof SsidListAdapter) {
            ((SsidListAdapter) view.getAdapter()).setDeviceContextList(results);
        }
    }

    public static void bindCalendar(MonthDateView view, Calendar date) {
        view.setDate(date);
    }

    /**
     * An alias of bindCalendar.
     */
    public static void setDate(MonthDateView view, Calendar date) {
        view.setDate(date);
    }

    public static void bindMarkedDays(MonthDateView view, List<Integer> days) {
        view.setMarkedDays(days);
    }

    /**
     * An alias of bindMarkedDays.
     */
    public static void setDays(MonthDateView view, List<Integer> days) {
        view.setMarkedDays(days);
    }

    public static void bindSelectedDay(MonthDateView view, OneDayInfo day) {
        view.setSelectedDayInfo(day);
    }

    /**
     * An alias of bindSelectedDay.
     */
    public static void setDayInfo(MonthDateView view, OneDayInfo day) {
        view.setSelectedDayInfo(day);
    }

    public static void bindDateClickListener(MonthDateView view, MonthDateClickListener listener) {
        view.setMonthDateClickListener(listener);
    }

    /**
     * An alias of bindDateClickListener.
     */
    public static void setMonthDateClickListener(MonthDateView view, MonthDateClickListener listener) {
        view.setMonthDateClickListener(listener);
    }

    public static void bindDateFlingListener(MonthDateView view, MonthDataFlingListener listener) {
        view.setMonthDateFlingListener(listener);
    }

    /**
     * An alias of bindDateFlingListener.
     */
    public static void setMonthDateFlingListener(MonthDateView view, MonthDataFlingListener listener) {
        view.setMonthDateFlingListener(listener);
    }

    public static void setCurrentTime(TimeAxisLayout view, int seconds) {
        view.setCurrentTime(seconds);
    }

    /**
     * An alias of setCurrentTime; both pass seconds to the time axis.
     */
    public static void setPlaybackProgress(TimeAxisLayout view, int seconds) {
        view.setCurrentTime(seconds);
    }

    public static void setDateRange(TimeAxisLayout view, Pair<ArrayList<int[]>, ArrayList<int[]>> ranges) {
        view.setDateRange(ranges);
    }

    /**
     * An alias of setDateRange; the pair of range lists is passed on as it is.
     */
    public static void setCalibration(TimeAxisLayout view, Pair<ArrayList<int[]>, ArrayList<int[]>> ranges) {
        view.setDateRange(ranges);
    }

    public static void setShowingTimeChart(TimeAxisLayout view, boolean showing) {
        view.setShowingTimeChart(showing);
    }

    public static void setPlayingState(TimeAxisLayout view, boolean playing) {
        view.setPlayingState(playing);
    }

    /**
     * An alias of setPlayingState.
     */
    public static void setPlaybackState(TimeAxisLayout view, boolean playing) {
        view.setPlayingState(playing);
    }

    /**
     * Enables or disables the whole time axis view.
     */
    public static void setPlaybackEnabled(TimeAxisLayout view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setZoomRatio(TimeAxisLayout view, float ratio) {
        view.setZoomRatio(ratio);
    }

    /**
     * An alias of setZoomRatio.
     */
    public static void setPlaybackZoom(TimeAxisLayout view, float ratio) {
        view.setZoomRatio(ratio);
    }

    /**
     * The listener is handed to the time axis unchanged.
     */
    public static void setTimeChangedListener(TimeAxisLayout view, TimeAxisLayout.IOnTimeChangedListener listener) {
        view.setTimeChangedListener(listener);
    }
}
