/*
 * Connects the two buttons of the reboot dialog layout to the fragment's handlers and removes that
 * link on unbind. The constructor finds each button, wraps its handler in a debouncing click
 * listener, and keeps the button so unbind can detach the listener.
 */
package com.jaltatia.decosmart.feature.deviceSetting.rebootActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RebootDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses it to detect a second call.
     */
    private RebootDialogFragment target;

    private View leftBtnView;

    private View rightBtnView;

    public RebootDialogFragment_ViewBinding(final RebootDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the text names what needed the
        // view in that message.
        view = Utils.findRequiredView(source, R.id.left_btn, "method 'cancelOnclick'");
        leftBtnView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so the handler
        // does not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelOnclick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'continueOnClick'");
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners stops the buttons from calling into the fragment after unbinding.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
    }
}
