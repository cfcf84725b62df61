/*
 * A pull-to-refresh header that inflates an arrow and a loading indicator into itself, driven by
 * the PtrFrameLayout through the PtrUIHandler callbacks. While the user pulls, position changes
 * turn and swap the arrow according to the pull percent. When refresh begins, the arrow gives way
 * to the loading view. The reset and complete callbacks are empty, so they leave the views as they
 * are.
 */
package com.jaltatia.decosmart.feature.mainTab.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrLiveListHeader extends FrameLayout implements PtrUIHandler {

    View contentView;
    ImageView arrowView;
    LoadingView loadingView;

    public PtrLiveListHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor calls initView, so the child views exist however the header is created.
        initView(context);
    }

    public PtrLiveListHeader(Context context) {
        super(context);
        initView(context);
    }

    public PtrLiveListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout to this FrameLayout and returns the
        // FrameLayout itself, so the two lookups below search the inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.ptr_live_pull_down, this);
        arrowView = (ImageView) findViewById(R.id.ptr_live_iv);
        loadingView = (LoadingView) findViewById(R.id.ptr_live_loading_view);
    }

    /**
     * Shows the arrow and hides the loading view; onUIRefreshBegin does the reverse.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        arrowView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        arrowView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator
            ptrIndicator) {
        // Example: a getCurrentPercent() of 1.1 gives 180 × 0.3 / 0.6 = 90 degrees. Exactly 1.4 falls to the else
        // branch and gives 180 with the down icon.
        if (ptrIndicator.getCurrentPercent() > 1.4) {
            // Rotation is reset in both outer bands because the middle band leaves an angle on the
            // view; without the reset, the swapped icon would stay turned.
            this.arrowView.setRotation(0);
            this.arrowView.setImageResource(R.drawable.pull_up);
        } else if (ptrIndicator.getCurrentPercent() < 0.8) {
            this.arrowView.setRotation(0);
            this.arrowView.setImageResource(R.drawable.pull_down);
        } else {
            // rotate the arrow from 0 to 180 degrees between 0.8 and 1.4
            double degrees = 180 * ((ptrIndicator.getCurrentPercent() - 0.8) / 0.6);
            this.arrowView.setImageResource(R.drawable.pull_down);
            this.arrowView.setRotation((float) degrees);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }
}
