/*
 * Screen for turning a camera's privacy (lens mask) mode on and off. Both view models get the MAC
 * address from the intent. LensMaskViewModel holds the mask state shown through data binding,
 * while CloudTerraceControlViewModel can refuse changes while it is correcting and stops cruise
 * before a change is applied. The stream display manager's control callback pushes mask state into
 * the repository's live data. The stream is stopped in onStop and the display client is destroyed
 * in onDestroy.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.SimpleStreamNotificationCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.databinding.ActivityPrivacyModeBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.widget.customToast.CustomToast;

import java.util.Calendar;

public class LensMaskActivity extends BaseActivity {

    ActivityPrivacyModeBinding binding;
    LensMaskViewModel lensMaskViewModel;
    CloudTerraceControlViewModel cloudTerraceControlViewModel;

    String macAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModels has to run first, because it reads macAddress, which initBinding and the
        // callback registration below depend on.
        initViewModels();
        initBinding();
        initToolbar();
        observeEvents();

        StreamDisplayManager.getInstance().setControlNotificationCallback(macAddress, new SimpleStreamNotificationCallback() {
            @Override
            public void onBooleanResult(String macAddress, boolean on) {
                // postValue queues the update to the main thread, so observers of the mask state
                // receive it there whichever thread calls this method.
                lensMaskViewModel.getLensMaskRepository().getMaskStateLiveData().postValue(on);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the stream in onStop ends it whenever the screen is no longer visible. The
        // display client itself lives until onDestroy.
        StreamManager.getInstance().stopStream(macAddress);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StreamDisplayManager.getInstance().destroyClient(macAddress);
    }

    private void initViewModels() {
        macAddress = getIntent().getStringExtra("mac_address");
        lensMaskViewModel = ViewModelProviders.of(this).get(LensMaskViewModel.class);
        lensMaskViewModel.setLifecycleOwner(this);
        lensMaskViewModel.setMacAddress(macAddress);

        cloudTerraceControlViewModel = ViewModelProviders.of(this).get(CloudTerraceControlViewModel.class);
        cloudTerraceControlViewModel.setLifecycleOwner(this);
        cloudTerraceControlViewModel.setMacAddress(macAddress);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_mode);
        binding.setLifecycleOwner(this);
        binding.setViewModel(lensMaskViewModel);
        binding.setMacAddress(macAddress);

        binding.maskSwitch.setOnCheckedChangeListener(this::onPrivacyModeChanged);

    }

    private void onPrivacyModeChanged(CompoundButton buttonView, boolean isChecked) {
        // The isPressed check ignores changes that did not come from a user touch, such as data
        // binding setting the checked state or the revert below. Without it, those would re-enter
        // this handler and send requests.
        if (!buttonView.isPressed()) {
            return;
        }

        // While correcting is in progress, the toggle is refused with a 2000 ms toast and the
        // switch is set back to its previous state.
        if (cloudTerraceControlViewModel.isCorrecting()) {
            CustomToast.makeToastFromResource(this, R.string.cloud_terrace_correcting_hint, 2000)
                    .show();

            // revert user's changes
            binding.maskSwitch.setChecked(!isChecked);
            return;
        }

        if (isChecked) {
            Calendar calendar = Calendar.getInstance();
            long curTime = System.currentTimeMillis();
            calendar.setTimeInMillis(curTime);
            // Calendar.HOUR is the 12-hour field and the parts are not zero-padded, so 14:05:09 is
            // logged as "2:5:9".
            String time =  calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
            FirebaseAnalyticsUtils.getInstance().logEventWithString("detail", "enter_privacy_mode", "time", time);
        }

        // The mask change runs only as the callback passed to stopCruiseAndRun, so it is applied
        // after the stop-cruise step is handled.
        cloudTerraceControlViewModel.stopCruiseAndRun(true,  () -> setPrivacyMode(isChecked));

    }

    private void setPrivacyMode(boolean isChecked) {
        lensMaskViewModel.refreshSilently(isChecked);
    }

    private void initToolbar() {
        binding.toolbar.setContentInsetStartWithNavigation(0);
        binding.toolbar.setBackgroundResource(R.color.colorPrimary);
        binding.toolbar.setNavigationIcon(R.drawable.back_button);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        setTitle(R.string.setting_privacy_mode);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void observeEvents() {
        // One observer serves the event streams of both view models, so hints and messages appear
        // through the same toast.
        Observer<Event<String>> toastObserver = this::onToastEvent;
        cloudTerraceControlViewModel.hintEvent.observe(this, toastObserver);

        lensMaskViewModel.messageEvent.observe(this, toastObserver);
    }

    private void onToastEvent(Event event) {
        // Event carries a one-shot payload. Skipping handled events stops an already shown message
        // from being shown again when LiveData redelivers its last value to a new observer.
        if (event == null || event.hasBeenHandled()) {
            return;
        }

        String message = (String) event.getContentIfNotHandled();
        // A null or empty message produces no toast.
        if (!TextUtils.isEmpty(message)) {
            CustomToast.makeToast(this, message, CustomToast.defaultDuration)
                    .show();
        }
    }
}
