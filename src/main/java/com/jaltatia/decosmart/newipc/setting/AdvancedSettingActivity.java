/*
 * Shows the advanced settings of one camera, chosen by the "macAddress" intent extra, and links to
 * its sub-screens. onCreate gives that address to three activity-scoped view models (settings,
 * pan-tilt control and lens mask), binds all three to the layout and sends row clicks to onClick.
 * The pan-tilt correction row depends on the mask and cruise state: with the mask on it goes
 * through a confirmation dialog that calls requestRefresh before correcting, otherwise it hands
 * the correction to stopCruiseAndRun. Coming back to the screen reloads the settings.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.databinding.ActivityAdvancedSettingNewIpcBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.decosmart.newipc.utils.TextSizeUtilKt;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.widget.customToast.CustomToast;

public class AdvancedSettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAdvancedSettingNewIpcBinding binding;
    private AdvancedSettingViewModel settingViewModel;
    private CloudTerraceControlViewModel cloudTerraceViewModel;
    private LensMaskViewModel lensMaskViewModel;
    /**
     * Built lazily on the first showCorrectDialog call and reused after that; onDestroy dismisses
     * it if it is still attached.
     */
    private UniversalDialog correctDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advanced_setting_new_ipc);

        settingViewModel = ViewModelProviders.of(this).get(AdvancedSettingViewModel.class);
        // The address must be set before loadSettings and before the other two view models copy
        // it; a missing extra leaves it null, and that null is passed on unchecked.
        settingViewModel.macAddress = getIntent().getStringExtra("macAddress");
        settingViewModel.loadSettings();

        //Cloud terrace VM
        cloudTerraceViewModel = ViewModelProviders.of(this).get(CloudTerraceControlViewModel.class);
        cloudTerraceViewModel.setLifecycleOwner(this);
        cloudTerraceViewModel.setMacAddress(settingViewModel.macAddress);
        // Hint messages from the pan-tilt view model are shown as toasts for as long as this
        // activity's lifecycle is active.
        cloudTerraceViewModel.hintEvent.observe(this, this::showEventToast);

        //Lens mask VM
        lensMaskViewModel = ViewModelProviders.of(this).get(LensMaskViewModel.class);
        lensMaskViewModel.setLifecycleOwner(this);
        lensMaskViewModel.setMacAddress(settingViewModel.macAddress);

        binding.setSettingVM(settingViewModel);
        binding.setCloudTerraceVM(cloudTerraceViewModel);
        binding.setLensMaskVM(lensMaskViewModel);
        binding.setCallback(this);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Setting the lifecycle owner lets the LiveData bound in the layout push updates into the
        // views.
        binding.setLifecycleOwner(this);
        // The text sizes are applied again on every layout change of the summary view, not once,
        // so they track later re-layouts.
        binding.settingSummary.addOnLayoutChangeListener(this::onLayoutChanged);
    }

    private void showEventToast(Event<String> event) {
        // Both the event and its unhandled content may be null, and either case shows nothing, so
        // a toast appears only when getContentIfNotHandled returns text.
        if (event != null) {
            final String content = event.getContentIfNotHandled();
            if (content != null) {
                CustomToast.makeToast(this, content, CustomToast.defaultDuration).show();
            }
        }
    }

    private void onNavigationClick(View v) {
        finish();
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextSizeUtilKt.applyTextSizes(new TextView[]{binding.accountItem,
                binding.osdItem, binding.lensMaskItem, binding.osdStatus, binding.frequencyItem, binding.settingSummary,
                binding.cloudTerraceStatus
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password:
                Intent passIntent = new Intent(this, PasswordSettingActivity.class);
                // Each sub-screen gets the same address under the key "macAddress".
                passIntent.putExtra("macAddress", settingViewModel.macAddress);
                startActivity(passIntent);
                break;
            case R.id.osd:
                Intent osdIntent = new Intent(this, OsdActivity.class);
                osdIntent.putExtra("macAddress", settingViewModel.macAddress);
                startActivity(osdIntent);
                break;
            case R.id.light_adjust:
                Intent lightAdjustIntent = new Intent(this, LightFrequencyActivity.class);
                lightAdjustIntent.putExtra("macAddress", settingViewModel.macAddress);
                startActivity(lightAdjustIntent);
                break;
            case R.id.cloud_terrace_correct:
                FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac("settings", "pt_correction_click", settingViewModel.macAddress);
                // The mask check comes first, so with the mask on the dialog appears even while
                // cruising; the cruise check applies only when the mask is off.
                if (LiveDataUtils.isTrue(lensMaskViewModel.successState)) {//Mask is on, ask to turn it off first
                    showCorrectDialog();
                } else {
                    if (!cloudTerraceViewModel.isCruising()) {

                        // The correction is not started here; startCloudTerraceCorrection is
                        // passed as the callback to stopCruiseAndRun, and it runs only when that
                        // method calls it.
                        cloudTerraceViewModel.stopCruiseAndRun(true, this::startCloudTerraceCorrection);
                    } else {
                        CustomToast.makeToastFromResource(this, R.string.cloud_terrace_cruising_hint, CustomToast.defaultDuration).show();
                    }
                }
                break;
            case R.id.privacy_mode:
                // The correcting check is made before the cruising check, so the correcting hint
                // wins when both are true.
                if (!cloudTerraceViewModel.isCorrecting()) {
                    if (!cloudTerraceViewModel.isCruising()) {
                        startActivity(new Intent(this, LensMaskActivity.class).putExtra("mac_address", settingViewModel.macAddress));
                    } else {
                        CustomToast.makeToastFromResource(this, R.string.cloud_terrace_cruising_hint, CustomToast.defaultDuration).show();
                    }
                } else {
                    CustomToast.makeToastFromResource(this, R.string.cloud_terrace_correcting_hint, CustomToast.defaultDuration).show();
                }
                break;
            default:
                break;
        }
    }

    private void startCloudTerraceCorrection() {
        cloudTerraceViewModel.correctMotor();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns from the stopped state, for example after one
        // of the sub-screens closes, so any changes made there show up.
        settingViewModel.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isAdded check skips dismissing a dialog that was never shown or is already detached.
        if (correctDialog != null && correctDialog.isAdded()) correctDialog.dismiss();
    }

    private void showCorrectDialog() {//shows the dialog asking to turn the mask off before correcting
        // The builder runs only once, so a second show reuses the same instance and its callbacks.
        if (correctDialog == null) {
            UniversalDialog.Builder builder = new UniversalDialog.Builder();
            builder.setMessage(getString(R.string.cloud_terrace_correct_condition));
            builder.setPositiveText(getString(R.string.cloud_terrace_correct_confirm));
            builder.setNegativeText(getString(R.string.action_cancel));
            builder.setPositiveButtonCallBack((UniversalDialog.PositiveButtonCallBack) this::onCorrectConfirmed);
            builder.setNegativeButtonCallBack((UniversalDialog.NegativeButtonCallBack) this::dismissCorrectDialog);
            builder.setContentView(R.layout.dialog_cloud_terrace_correct);
            correctDialog = builder.build();
            // With cancelable off, back and outside taps do not close the dialog; only its two
            // buttons act.
            correctDialog.setCancelable(false);
        }

        // The fixed tag names this dialog in the activity's fragment manager.
        correctDialog.show(getSupportFragmentManager(), "CorrectDialog");
    }

    private void onCorrectConfirmed() {
        // Calls requestRefresh with false and startCorrectionAfterMaskOff as its callback, so
        // correctMotor runs only if and when that callback is called.
        lensMaskViewModel.requestRefresh(false, this::startCorrectionAfterMaskOff);
    }

    private void startCorrectionAfterMaskOff() {
        cloudTerraceViewModel.correctMotor();
    }

    private void dismissCorrectDialog() {
        correctDialog.dismiss();
    }
}
