/*
 * Links the single got-it view of the same-Wi-Fi dialog to its dismiss handler and unlinks it on
 * unbind. The view is looked up once, wrapped in a debouncing listener, and kept so unbind can
 * remove that listener.
 */
package com.jaltatia.decosmart.feature.deviceSetting.remoteSetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class RemoteSameWifiDialog_ViewBinding implements Unbinder {
    private RemoteSameWifiDialog target;

    private View gotItView;

    public RemoteSameWifiDialog_ViewBinding(final RemoteSameWifiDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming cancelOnclick if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.remote_got_it, "method 'cancelOnclick'");
        gotItView = view;
        // Rapid repeated taps are filtered by the debouncing listener before reaching
        // cancelOnclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelOnclick();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Detaching the listener keeps the view from calling the dialog after unbinding.
        gotItView.setOnClickListener(null);
        gotItView = null;
    }
}
