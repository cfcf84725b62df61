/*
 * Binds AboutActivity's three view fields and four click targets. The constructor looks up each id
 * in the inflated layout, stores the views, and attaches debouncing listeners that call the
 * matching activity method. unbind() clears the fields, detaches each listener and drops the
 * stored views, and may run only once. The four View fields exist so that unbind() can reach the
 * clickable views again.
 */
package com.jaltatia.decosmart.feature.mainTab.me.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewUsageStats;

    private View viewTermsOfService;

    private View viewPrivacyPolicy;

    private View viewConcealLog;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, with the quoted name in its message, when the id is absent
        // or of the wrong type, so the layout must provide all seven ids.
        target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.about_app_version, "field 'appVersionTv'", TextView.class);
        target.appVersionName = Utils.findRequiredViewAsType(source, R.id.about_app_name, "field 'appVersionName'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.about_terms_of_service, "method 'onTOSClick'");
        viewTermsOfService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTOSClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_privacy_policy, "method 'onPPClick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPPClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.conceal_log, "method 'onConcealClick'");
        viewConcealLog = view;
        // Taps dropped by the debounce never reach onConcealClick and do not count toward the ten.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConcealClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.usage_stats, "method 'onUsageStatsClick'");
        viewUsageStats = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUsageStatsClick();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appVersionTv = null;
        target.appVersionName = null;
        target.loadingView = null;

        // Each listener is detached before its view reference is dropped, so the views keep no
        // link to the activity.
        viewTermsOfService.setOnClickListener(null);
        viewTermsOfService = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewConcealLog.setOnClickListener(null);
        viewConcealLog = null;
        viewUsageStats.setOnClickListener(null);
        viewUsageStats = null;
    }
}
