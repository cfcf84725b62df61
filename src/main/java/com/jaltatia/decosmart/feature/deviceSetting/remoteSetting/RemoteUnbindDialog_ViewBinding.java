/*
 * Wires the cancel and OK views of the unbind dialog to cancelOnclick and unbindOnClick, and
 * removes the wiring on unbind. Each view is found by id, given a debouncing click listener, and
 * stored so its listener can be cleared later.
 */
package com.jaltatia.decosmart.feature.deviceSetting.remoteSetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RemoteUnbindDialog_ViewBinding implements Unbinder {
    private RemoteUnbindDialog target;

    private View cancelView;

    private View okView;

    public RemoteUnbindDialog_ViewBinding(final RemoteUnbindDialog target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with a message that names the handler.
        view = Utils.findRequiredView(source, R.id.remote_unbind_cancel, "method 'cancelOnclick'");
        cancelView = view;
        // Debouncing drops a second click that comes too fast, so one tap confirms only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_unbind_ok, "method 'unbindOnClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unbindOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding an already unbound instance throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Listeners are cleared so the views stop calling the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
