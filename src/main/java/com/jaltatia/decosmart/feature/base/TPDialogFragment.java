/*
 * Base dialog fragment that removes the dialog title, binds its views with ButterKnife, and shows
 * and dismisses itself without failing after the host has saved state. Subclasses create the view,
 * and setupViews and initData run once it exists; the binding is released in onDestroyView.
 * isActive follows start, resume, pause and state saving, and each resume reports the current
 * network state.
 */
package com.jaltatia.decosmart.feature.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;

public abstract class TPDialogFragment extends DialogFragment {

    protected boolean isActive = false;

    private Unbinder unbinder;

    //to avoid multi invoke
    private boolean isShowing;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it is done
        // here, before the view is created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        setupViews();
        initData();
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // A second show before this instance's view is destroyed is ignored; the flag is cleared
        // in onDestroyView.
        if (isShowing) {
            return;
        }

        isShowing = true;

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss lets the dialog be added after the host has saved its state
            // instead of throwing; any other exception is ignored.
            transaction.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is skipped when the fragment has no manager, and like show it allows state
        // loss.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        isShowing = false;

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

    public void onNetworkAvailableChanged(NetworkAvailableEvent evt) {
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState);

    protected abstract void setupViews();

    protected abstract void initData();

    protected void hideSoftInput(View view) {
        Activity activity = getActivity();
        if (view != null) {
            // Uses the host activity, so call this only while the fragment is attached.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
