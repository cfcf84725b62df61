/*
 * Butter Knife binding for PrivacyPolicyActivity: the constructor finds the WebView, the error
 * layout and the loading view in the source view and assigns them to the activity's fields, and
 * unbind clears those fields again.
 */
package com.jaltatia.decosmart.feature.privacyPolicy;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity activity;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        this.activity.mPrivacyPolicyWeb = Utils.findRequiredViewAsType(source, R.id.privacy_policy_web_view, "field 'mPrivacyPolicyWeb'", WebView.class);
        this.activity.netWorkErrorLL = Utils.findRequiredViewAsType(source, R.id.privacy_policy_network_error, "field 'netWorkErrorLL'", LinearLayout.class);
        this.activity.loadingView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.activity;
        if (target == null) {
            // A second unbind call throws here, because the first call already set activity to
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mPrivacyPolicyWeb = null;
            target.netWorkErrorLL = null;
            target.loadingView = null;
        }
    }
}
