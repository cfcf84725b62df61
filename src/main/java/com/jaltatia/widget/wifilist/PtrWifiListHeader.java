/*
 * Shows a centred spinner, with padding above and below, while a pull-to-refresh is in progress.
 * The PtrFrameLayout drives it through the PtrUIHandler callbacks: preparing or beginning a
 * refresh makes the spinner visible, a reset or a completed refresh hides it, and changes in pull
 * position are ignored.
 */
package com.jaltatia.widget.wifilist;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/** Pull-to-refresh header of the Wi-Fi lists: a spinner that turns while the scan runs. */
public class PtrWifiListHeader extends FrameLayout implements PtrUIHandler {
    private final ProgressBar spinner;

    public PtrWifiListHeader(Context context) {
        super(context);
        spinner = new ProgressBar(context);
        // 12dp converted to pixels, used for the top and bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // INVISIBLE rather than GONE keeps the spinner's space, so the header keeps its height
        // while the spinner is hidden.
        spinner.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        spinner.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        spinner.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        spinner.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        spinner.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
    }
}
