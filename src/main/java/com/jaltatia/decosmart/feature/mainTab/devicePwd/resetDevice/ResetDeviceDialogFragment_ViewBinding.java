/*
 * Butter Knife binding for the reset dialog. It assigns the required device type image and sends
 * debounced clicks from back_action and set_up_action to their handlers. Each required view must
 * exist in the inflated layout, or the constructor throws. unbind clears the field and both
 * listeners.
 */
package com.jaltatia.decosmart.feature.mainTab.devicePwd.resetDevice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class ResetDeviceDialogFragment_ViewBinding implements Unbinder {
    private ResetDeviceDialogFragment target;
    private View backView;
    private View setUpView;

    /**
     * The anonymous listeners capture the final target parameter, not the field, so clearing the
     * field in unbind does not stop them; that is why unbind also removes each listener.
     */
    public ResetDeviceDialogFragment_ViewBinding(final ResetDeviceDialogFragment target, View source) {
        this.target = target;
        target.deviceTypeImageView = Utils.findRequiredViewAsType(source, R.id.deviceTypeImageView, "field 'deviceTypeImageView'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.back_action, "method 'doBackAction'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBackAction();
            }
        });
        setUpView = Utils.findRequiredView(source, R.id.set_up_action, "method 'doSetUpAction'");
        setUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSetUpAction();
            }
        });
    }

    @Override
    public void unbind() {
        ResetDeviceDialogFragment target = this.target;
        // Calling unbind a second time throws, because the first call has already set the target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.deviceTypeImageView = null;
        backView.setOnClickListener(null);
        backView = null;
        setUpView.setOnClickListener(null);
        setUpView = null;
    }
}
