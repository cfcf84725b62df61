/*
 * Connects SetPwdDialogFragment to its layout: it fills the devicePwdLayout field and sends taps
 * on the submit button to doSubmitPwd, and unbind undoes both.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.setPwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class SetPwdDialogFragment_ViewBinding implements Unbinder {
    private SetPwdDialogFragment target;

    private View submitView;

    public SetPwdDialogFragment_ViewBinding(SetPwdDialogFragment target, View source) {
        this.target = target;

        target.devicePwdLayout = Utils.findRequiredViewAsType(source, R.id.device_pwd_input_layout, "field 'devicePwdLayout'",
                MultiOperationInputLayout.class);

        submitView = Utils.findRequiredView(source, R.id.submit_action, "method 'doSubmitPwd'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps starts one
        // submission.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doSubmitPwd();
            }
        });
    }

    @Override
    public void unbind() {
        SetPwdDialogFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.devicePwdLayout = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
