/*
 * Hooks the cancel and go-to-login views of the not-logged-in dialog to its two handlers and
 * detaches them on unbind. Each view is found by id, given a debouncing click listener, and stored
 * so unbind can clear that listener.
 */
package com.jaltatia.decosmart.feature.deviceSetting.remoteSetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RemoteNotLoginDialog_ViewBinding implements Unbinder {
    private RemoteNotLoginDialog target;

    private View cancelView;

    private View gotoLoginView;

    public RemoteNotLoginDialog_ViewBinding(final RemoteNotLoginDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the inflated layout has no view with this id; the text is used in that error
        // message.
        view = Utils.findRequiredView(source, R.id.remote_cancel_tv, "method 'cancelOnclick'");
        cancelView = view;
        // The debouncing listener ignores a click arriving too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_goto_login, "method 'continueOnClick'");
        gotoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws rather than clearing already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // After this the views no longer reach the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        gotoLoginView.setOnClickListener(null);
        gotoLoginView = null;
    }
}
