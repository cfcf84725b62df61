/*
 * Shows a one-line error message in a bar that slides down into place and slides out again over
 * 300 ms. status records whether the bar was last shown or hidden: show only animates when the bar
 * is not already shown, and hide only animates when it is not hidden, so repeated calls just
 * update the text or do nothing. The close button hides the bar, sliding down when pendingHide is
 * true and up otherwise, and animateShow clears pendingHide. Each animate method updates status
 * before animating, so calls that arrive while a slide is still playing already see the new state.
 */
package com.jaltatia.widget.errorbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;

public class ErrorBar extends FrameLayout {

    private TextView textView;
    private ImageView closeButton;

    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Chooses the close button's exit direction: true slides down, false slides up.
     */
    private boolean pendingHide = false;

    private enum ErrorBarStatus {

        SHOWN,
        HIDDEN

    }

    /**
     * Starts HIDDEN, so the first show call always animates in.
     */
    private ErrorBarStatus status = ErrorBarStatus.HIDDEN;

    public ErrorBar(Context context) {
        super(context);
        initView(context);
    }

    public ErrorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_error_bar, this, true);
        textView = rootView.findViewById(R.id.error_tv);
        closeButton = rootView.findViewById(R.id.error_close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pendingHide) {
                    animateHideDown();
                } else {
                    animateHideUp();
                }
            }
        });
    }

    public void show(String errorMsg) {
        // The text is replaced even when the bar is already shown; only the animation is skipped.
        textView.setText(errorMsg);
        if (!ErrorBarStatus.SHOWN.equals(status)) {
            animateShow();
        }
    }

    public void show(int resId) {
        textView.setText(resId);
        if (!ErrorBarStatus.SHOWN.equals(status)) {
            animateShow();
        }
    }

    public void hide() {
        if (!ErrorBarStatus.HIDDEN.equals(status)) {
            // hide always exits upward; only the close button can choose the downward exit.
            animateHideUp();
        }
    }

    private void animateShow() {
        pendingHide = false;
        status = ErrorBarStatus.SHOWN;
        if (showAnimation == null) {
            // Moves from one full bar height above its place (-1.0 of its own height) down to its
            // resting position.
            showAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            showAnimation.setDuration(300);
            // fillAfter keeps the bar at the end position after the slide, so it stays in place.
            showAnimation.setFillAfter(true);
        }
        startAnimation(showAnimation);
        setVisibility(View.VISIBLE);
    }

    private void animateHideUp() {
        status = ErrorBarStatus.HIDDEN;
        if (hideAnimation == null) {
            // Slides from the resting position to one full height above it. The animation is built
            // once and then reused by later hides.
            hideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, -1.0f
            );
            hideAnimation.setFillAfter(false);
            hideAnimation.setDuration(300);
        }
        startAnimation(hideAnimation);
        // Visibility changes to GONE in the same step as the animation starts, so the bar stops
        // taking layout space right away.
        setVisibility(View.GONE);
    }

    private void animateHideDown() {
        status = ErrorBarStatus.HIDDEN;
        if (hideAnimation == null) {
            // Built only if no hide animation exists yet; its end value of 1.0 of the bar's height
            // moves it downward.
            hideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 1.0f
            );
            hideAnimation.setFillAfter(false);
            hideAnimation.setDuration(300);
        }
        startAnimation(hideAnimation);
        setVisibility(View.GONE);
    }
}
