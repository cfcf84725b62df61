/*
 * Lets the user pick a camera's timezone. onCreate passes the "macAddress" extra to
 * TimezoneViewModel and fetches settings; when they arrive, a list is filled with the view model's
 * timezones and the currently selected one. Save opens a confirmation dialog, and confirming sends
 * the adapter's current offset and region through the repository. On success, the selection and
 * the repository cache are updated and the screen closes; on failure, loading stops and a toast
 * appears.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.databinding.ActivityTimeZoneNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.setting.SettingsRepository;
import com.jaltatia.decosmart.newipc.setting.TimezoneListAdapter;
import com.jaltatia.decosmart.newipc.setting.TimezoneViewModel;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.widget.customToast.CustomToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class TimezoneActivity extends BaseActivity {
    private ActivityTimeZoneNewIpcBinding binding;
    private TimezoneViewModel viewModel;
    private TimezoneListAdapter timezoneAdapter;
    /**
     * Cleared in onDestroy so that results arriving after the screen is gone do not touch its
     * views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_zone_new_ipc);

        viewModel = ViewModelProviders.of(this).get(TimezoneViewModel.class);
        // Assigned before initViews starts the settings fetch; trackTimezoneChange also reads it.
        viewModel.macAddress = getIntent().getStringExtra("macAddress");

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so pending callbacks are cut off while the activity still
        // exists.
        disposables.clear();
        super.onDestroy();
    }

    private void initViews() {
        // The adapter exists only after this emits; until then timezoneAdapter stays null.
        disposables.add(viewModel.fetchSettings()
                .subscribe(this::bindTimezoneList));

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.saveButton.setOnClickListener(this::onChangeClicked);
    }

    private void bindTimezoneList(SettingsRepository repository) {
        timezoneAdapter = new TimezoneListAdapter();
        binding.timezoneList.setAdapter(timezoneAdapter);
        binding.timezoneList.setLayoutManager(new LinearLayoutManager(this));

        timezoneAdapter.setTimezones(viewModel.timezones, viewModel.getSelectedTimezone());
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onChangeClicked(View view) {
        // Logged when save is tapped, before the dialog, so a cancelled change is still counted.
        trackTimezoneChange();

        new UniversalDialog.Builder()
                .setPositiveText(getString(R.string.onBoarding_change))
                .setMessage(getString(R.string.setting_change_timezone_tip))
                .setNegativeText(getString(R.string.action_cancel))
                .setPositiveButtonCallBack(this::applyTimezoneChange)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    private void applyTimezoneChange() {
        // Guards a confirmation that arrives before settings have loaded, when no adapter has been
        // created yet.
        if (timezoneAdapter == null) {
            return;
        }
        binding.loadingView.startLoading();
        changeTimezone(timezoneAdapter.getCurrentTimezone().getUtcOffset(),
                timezoneAdapter.getCurrentTimezone().getRegion());
    }

    public void changeTimezone(final String offset, final String region) {
        // The request runs on the io scheduler, and results come back on the main thread because
        // both callbacks touch views.
        disposables.add(viewModel.getRepository().setTimezone(offset, region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> onTimezoneChanged(region, offset, success), this::onChangeFailed));
    }

    /**
     * Updates the view model's selection and the cached timezone before closing, so both match
     * what was sent.
     */
    private void onTimezoneChanged(String region, String offset, Boolean success) {
        viewModel.selectTimezone(region);
        viewModel.getRepository().getCache().updateTimezone(offset, region);
        finish();
    }

    /**
     * The screen stays open with loading stopped, so the user can try again.
     */
    private void onChangeFailed(Throwable error) {
        binding.loadingView.stopLoading();
        CustomToast.makeToast(TimezoneActivity.this, getString(R.string.general_failed), 0).show();
    }

    private void trackTimezoneChange() {
        FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac(
                "settings",
                "change_device_timezone",
                viewModel.macAddress);
    }
}
