/*
 * Shows a small volume dialog that hides itself one second after the user's last touch ends. Once
 * the activity exists it finds a Callback in its parent fragment or else its activity, takes the
 * volume view model from it and holds the callback weakly. Both the hide timer and view teardown
 * call onHideRequested and then the onHidden hook. In full-screen mode the window stays
 * unfocusable until shown, then enters full screen. Only the first dismiss event is handled, and
 * setKeepTimer dismisses while letting a pending hide timer outlive the view.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltatia.decosmart.feature.mainTab.me.AppUtils;
import com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CameraAudioDialogFragment extends AppCompatDialogFragment {

    /**
     * Screen coordinates written by updateAnchorTop and updateAnchorBottom; -1 until one of them
     * runs.
     */
    protected int anchorTop = -1;
    protected int anchorRight = -1;
    protected int anchorBottom = -1;
    protected boolean keepTimer;
    protected boolean dismissed;
    protected boolean fullScreen;
    protected ViewModel volumeViewModel;
    protected io.reactivex.disposables.Disposable hideDisposable; // delayed auto hide task
    protected WeakReference<Callback> callbackRef;
    protected DialogInterface.OnDismissListener dismissListener;
    protected View.OnTouchListener dispatchTouchListener;
    protected TouchListenerConstraintLayout touchLayout;
    @SuppressLint("ClickableViewAccessibility")
    protected View.OnTouchListener touchListener = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            scheduleAutoHide();
        }
        return false;
    };

    protected void onHidden() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires an arguments Bundle, since requireNonNull throws without one; a missing
        // isFullScreen key reads as false.
        fullScreen = Objects.requireNonNull(getArguments()).getBoolean("isFullScreen");

        if (getDialog() != null && fullScreen) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // keep the window unfocusable until the dialog is shown
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(dialog -> onDialogShow(window, dialog));
            }
        }
    }

    private static void onDialogShow(Window window, DialogInterface dialog) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        AppUtils.enterFullScreen(window);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Fragment fragment = getParentFragment();
        FragmentActivity activity = getActivity();
        // The parent fragment is checked first, so it wins when both it and the activity implement
        // Callback.
        if (fragment instanceof CameraAudioDialogFragment.Callback) {
            CameraAudioDialogFragment.Callback callback = (CameraAudioDialogFragment.Callback) fragment;
            volumeViewModel = callback.getVolumeViewModel();
            callbackRef = new WeakReference<>(callback);
        } else if (activity instanceof CameraAudioDialogFragment.Callback) {
            CameraAudioDialogFragment.Callback callback = (CameraAudioDialogFragment.Callback) activity;
            volumeViewModel = callback.getVolumeViewModel();
            callbackRef = new WeakReference<>(callback);
        }
    }

    protected void scheduleAutoHide() {
        if (hideDisposable != null && !hideDisposable.isDisposed()) {
            hideDisposable.dispose();
        }

        // dispose the previous schedule so that only the latest one runs
        hideDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::onHideTimeout);
    }

    private void onHideTimeout(Long aLong) {
        // The callback is held weakly; if its host has been collected, the timeout does nothing,
        // not even onHidden.
        Callback callback = callbackRef.get();
        if (callback != null) {
            callback.onHideRequested();
            onHidden();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With keepTimer set, a pending hide survives teardown, so the host is notified here and
        // again when the timer fires.
        if (!keepTimer && hideDisposable != null && !hideDisposable.isDisposed()) {
            hideDisposable.dispose();
        }

        Callback callback = callbackRef.get();
        if (callback != null) {
            callback.onHideRequested();
            onHidden();
        }
    }

    public void updateAnchorBottom(View view, int widthAdjust, int heightAdjust) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // A view at x=100 with width 40 and widthAdjust 8 gives anchorRight 148; anchorBottom is
        // the view's top y plus heightAdjust, not its bottom edge.
        anchorRight = pos[0] + widthAdjust + view.getWidth();
        anchorBottom = pos[1] + heightAdjust;
    }

    public void updateAnchorTop(View view, int widthAdjust, int heightAdjust) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        anchorRight = pos[0] + widthAdjust + view.getWidth();
        anchorTop = pos[1] + heightAdjust;
    }

    protected void bindTouchLayout(TouchListenerConstraintLayout layout) {
        // Either order works: the layout picks up a listener set earlier, and
        // setDispatchEventListener forwards to a layout bound earlier.
        touchLayout = layout;
        if (dispatchTouchListener != null) {
            layout.setDispatchEventListener(dispatchTouchListener);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setDispatchEventListener(View.OnTouchListener listener) {
        dispatchTouchListener = listener;
        if (touchLayout != null) {
            touchLayout.setDispatchEventListener(dispatchTouchListener);
        }
    }

    public void setKeepTimer(boolean keepTimer) {
        // Once dismissed, keepTimer is frozen and dismiss() is not called.
        if (dismissed) {
            return;
        }

        // keepTimer is stored before dismiss() so it is already in place when the view is torn
        // down.
        this.keepTimer = keepTimer;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // we use a flag to record dismissed events, and ignore any further dismiss call
        if (dismissed) {
            return;
        }
        // The flag is set before super so that a dismiss raised from super.onDismiss or the
        // listener returns early.
        dismissed = true;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Implemented by the parent fragment or activity; onHideRequested comes from the hide timer
     * and from onDestroyView.
     */
    public interface Callback {
        void onHideRequested();

        // supplies the data source of the dialog
        ViewModel getVolumeViewModel();
    }

    /**
     * Volume state the dialog reads from its host, as two observable ints.
     */
    public interface ViewModel {
        ObservableInt getVolumeMode();

        ObservableInt getVolumeLevel();
    }
}
