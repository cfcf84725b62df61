/*
 * Shows one checkbox for the current user's usage-statistics setting and saves each change
 * straight to UsageStatusCache, keyed by the user context's id. The box starts from the stored
 * value, and the toolbar's back arrow closes the screen.
 */
package com.jaltatia.decosmart.feature.mainTab.me.about;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BaseActivity;

public class UsageStatsActivity extends BaseActivity {
    private CheckBox statsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_stats);

        statsSwitch = (CheckBox) findViewById(R.id.stats_switch);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> this.onNavigationClick(view));

        initStatsSwitch();
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void initStatsSwitch() {
        String account = AppContext.getUserContext().getId();
        boolean enabled = UsageStatusCache.getInstance().isEnabled(account);
        // The initial state is set before the listener is attached, so loading the value does not
        // write it back.
        statsSwitch.setChecked(enabled);

        statsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> saveStatsSwitch(account, buttonView, isChecked));
    }

    private static void saveStatsSwitch(String account, CompoundButton buttonView, boolean isChecked) {
        UsageStatusCache.getInstance().setEnabled(account,isChecked);
    }
}
