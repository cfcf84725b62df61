/*
 * Base support fragment that binds its views with ButterKnife, tracks whether it is active, and
 * launches activities on a given host activity with transitions. Subclasses build the view in
 * createView, and setupViews and initData then run once it exists. The binding is released before
 * the view is destroyed. isActive is true from start or resume until pause or state saving, and
 * each resume reports the current network state to onNetworkAvailableChanged.
 */
package com.jaltatia.decosmart.feature.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.feature.base.Direction.InDirection;

public abstract class TPFragment extends Fragment {

    protected boolean isActive = false;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the view exists and before setupViews, so the bound fields are
        // ready for both setup hooks.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields, so they must not be used after this point.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        onNetworkAvailableChanged(new NetworkAvailableEvent(AppContext.isNetworkAvailable()));
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle savedInstance) {
        isActive = false;
        super.onSaveInstanceState(savedInstance);
    }

    public void onNetworkAvailableChanged(NetworkAvailableEvent event) {
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState);

    protected abstract void setupViews();

    protected abstract void initData();

    public void finishAndStartActivityWithAnim(Activity activity, Class<?> clazz, int animationDirection) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        finishAndStartIntent(activity, intent, animationDirection);
    }

    /**
     * Starts the new screen on the given activity and finishes that activity; if it is a
     * TPActivity, its finish override applies an exit transition before the enter transition here
     * is applied.
     */
    public void finishAndStartIntent(Activity activity, Intent intent, int animationDirection) {
        activity.startActivity(intent);
        activity.finish();
        applyEnterAnimation(activity, animationDirection);
    }

    public void finishAndStartActivity(Activity activity, Class<?> clazz) {
        openActivityWithAnim(activity, clazz, 0);
    }

    public void openActivityWithAnim(Activity activity, Class<?> clazz, @InDirection int animationDirection) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        openIntentWithAnim(activity, intent, animationDirection);
    }

    public void openIntentWithAnim(Activity activity, Intent intent, @InDirection int animationDirection) {
        activity.startActivity(intent);
        applyEnterAnimation(activity, animationDirection);
    }

    protected void applyEnterAnimation(Activity activity, @InDirection int animationDirection) {
        int[] anims = getEnterAnimations(animationDirection);
        // This overrides the host activity's pending transition, so it must come right after the
        // startActivity call it animates.
        activity.overridePendingTransition(anims[0], anims[1]);
    }

    private int[] getEnterAnimations(@InDirection int animationDirection) {
        int[] anims = new int[2];
        // Only codes 0, 1 and 2 have animations here; unlike TPActivity, codes 3 and 4 and any
        // other value give a zero pair, meaning no animation.
        if (animationDirection == 0) {
            anims[0] = com.jaltatia.decosmart.R.anim.slide_in_right;
            anims[1] = com.jaltatia.decosmart.R.anim.slide_out_left;
        } else if (animationDirection == 1) {
            anims[0] = com.jaltatia.decosmart.R.anim.pop_up_in;
            anims[1] = com.jaltatia.decosmart.R.anim.pop_up_out;
        } else if (animationDirection == 2) {
            anims[0] = android.R.anim.fade_in;
            anims[1] = android.R.anim.fade_out;
        }
        return anims;
    }
}
