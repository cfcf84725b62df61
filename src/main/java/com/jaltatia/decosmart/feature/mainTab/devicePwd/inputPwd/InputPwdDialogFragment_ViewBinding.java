/*
 * Butter Knife binding for the password dialog. The constructor looks up the required views, which
 * throws if one is missing from the layout. It assigns the dialog's fields and routes submit and
 * reset clicks through debouncing listeners that drop rapid repeat clicks. unbind reverses all of
 * this, and clearing it twice throws.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.inputPwd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class InputPwdDialogFragment_ViewBinding implements Unbinder {
    private InputPwdDialogFragment target;
    private View submitView;
    private View resetView;

    public InputPwdDialogFragment_ViewBinding(final InputPwdDialogFragment target, View source) {
        this.target = target;
        target.devicePwdLayout = Utils.findRequiredViewAsType(source, R.id.device_pwd_input_layout, "field 'devicePwdLayout'", MultiOperationInputLayout.class);
        // One lookup serves both the submitTextView field and the doSubmitPwd click handler.
        submitView = Utils.findRequiredView(source, R.id.submit_action, "field 'submitTextView' and method 'doSubmitPwd'");
        target.submitTextView = Utils.castView(submitView, R.id.submit_action, "field 'submitTextView'", TextView.class);
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSubmitPwd();
            }
        });
        resetView = Utils.findRequiredView(source, R.id.reset_action, "method 'doResetCamera'");
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doResetCamera();
            }
        });
    }

    @Override
    public void unbind() {
        InputPwdDialogFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.devicePwdLayout = null;
        target.submitTextView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
