/*
 * Overlay whose visibility drives a centred SpinKitView, which starts and stops its animation as
 * the overlay is shown and hidden.
 */
package com.jaltatia.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/** A spinner over the screen while work runs: show/startLoading put it up, hide/stopLoading/dismiss take it down. */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp converted to pixels; a density of 2.0 gives 96 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(new SpinKitView(context), new LayoutParams(size, size, Gravity.CENTER));
        // Being clickable, the overlay consumes touches, so views under it cannot be tapped while
        // it is shown.
        setClickable(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void startLoading() {
        show();
    }

    public void stopLoading() {
        hide();
    }

    public void dismiss() {
        hide();
    }
}
