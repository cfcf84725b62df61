/*
 * Shows and edits the storage settings of one camera, picked by the "macAddress" intent extra,
 * through StoreManageViewModel and that device's SettingsRepository. A storage-setting change
 * marked by the view model's userChanged flag is written to the device, and then the settings are
 * reloaded. Formatting starts from the confirm dialog in startFormat, which opens a non-cancelable
 * progress dialog and sends the format command. Values from formatProgress then either finish the
 * format at 100 or keep the dialog open. All Rx subscriptions go into one CompositeDisposable,
 * which is disposed in onDestroy.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltatia.cameranetwork.model.SdCardStatus;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityStoreManageBinding;
import com.jaltatia.decosmart.databinding.DialogFormatProcessBinding;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;
import com.jaltatia.widget.customToast.CustomToast;

import io.reactivex.disposables.CompositeDisposable;

public class StoreManageActivity extends BaseActivity implements View.OnClickListener {
    private ActivityStoreManageBinding binding;
    private StoreManageViewModel viewModel;
    private FormatProgressDialog formatProgressDialog;
    private UniversalDialog formatSuccessDialog, formatConfirmDialog;
    private boolean formatSuccessShowing = false;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_manage);
        viewModel = ViewModelProviders.of(this).get(StoreManageViewModel.class);
        // The MAC address must be set before loadSettings and before any repository lookup,
        // because both use it to find the device.
        viewModel.macAddress = getIntent().getStringExtra("macAddress");
        viewModel.loadSettings();
        binding.setViewmodel(viewModel);
        binding.setCallback(this);

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Posting to the view's queue delays the repository lookup until after onCreate returns,
        // on the main thread.
        binding.processBar.post(this::loadRepository);

        observeViewModel();
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void loadRepository() {
        disposables.add(SettingsRepository.getRepositoryForDevice(viewModel.macAddress).subscribe(this::updateSdCardStatus));
    }

    private void updateSdCardStatus(SettingsRepository repository) {
        // The status comes from the repository's cache, not from a fresh device query, so the bar
        // shows whatever status was last cached.
        binding.processBar.setStatus(repository.getCache().getSdCardInfoCache().getStatus());
    }

    private void observeViewModel() {
        viewModel.formatProgress.observe(this, this::onFormatProgress);
        viewModel.storageSetting.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The flag is cleared before the request. A later storageSetting change is written
                // only if something sets userChanged again.
                if (viewModel.userChanged.get()) {
                    viewModel.userChanged.set(false);
                    disposables.add(viewModel.getRepository().setSdCardLoop(viewModel.storageSetting.get())
                            .subscribe(this::refreshAfterSetting, this::onSettingUpdateError));
                }
            }

            private void refreshAfterSetting(Boolean aBoolean) {
                viewModel.resetState();
                viewModel.loadSettings();
            }

            private void onSettingUpdateError(Throwable throwable) {
                viewModel.userChanged.set(!viewModel.userChanged.get()); //restore the original state
                CustomToast.makeToast(StoreManageActivity.this,
                        getString(R.string.general_failed), Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.formatResult.observe(this, this::onFormatResult);
    }

    /**
     * Handles each progress value. At 100 or more it finishes the format, and below 100 it makes
     * sure the progress dialog is open through startFormat.
     */
    private void onFormatProgress(Integer progress) {
        // A value of -1 is skipped entirely, so currentProgress keeps its previous value.
        if(progress == -1) return;

        viewModel.currentProgress = progress;
        // Example: 100 with the dialog created calls finishFormat. 100 before any dialog exists
        // only records the value. 40 calls startFormat, which returns at once while the dialog is
        // showing, so repeated values below 100 don't send the format command again.
        if (progress >= 100 && formatProgressDialog != null) {
            viewModel.formatting.set(false);
            disposables.add(viewModel.finishFormat().subscribe(this::onFormatSuccess, this::onFormatError));
        } else if (progress < 100) {
            startFormat();
        }
    }

    private void onFormatSuccess(Boolean success) {
        viewModel.loadSettings();
        formatProgressDialog.dismiss();
        showFormatSuccessDialog();
    }

    private void onFormatError(Throwable throwable) {
        throwable.printStackTrace();
        formatProgressDialog.dismiss();
    }

    /**
     * Only a false result is acted on. A true or null content leaves the dialog and state
     * untouched.
     */
    private void onFormatResult(Event event) {
        assert event != null;
        Boolean success = (Boolean) event.getContentIfNotHandled();
        if (success != null && !success) { // didn't succeed
            formatProgressDialog.dismiss();
            // These lines undo what onStartFormatSuccess set up: they stop progress polling, clear
            // the formatting flag and set the progress back to 0.
            viewModel.stopProgressUpdate();
            viewModel.formatting.set(false);
            viewModel.currentProgress = 0;
            CustomToast.makeToast(this, getString(R.string.general_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Progress updates are stopped and subscriptions disposed before release, so no callback
        // reaches views that are being destroyed.
        viewModel.stopProgressUpdate();
        disposables.dispose();
        viewModel.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.format:
                showFormatConfirmDialog();
        }
    }

    private void showFormatSuccessDialog() {
        if (formatSuccessDialog == null) {
            formatSuccessDialog = new UniversalDialog.Builder()
                    .setPositiveText(getString(R.string.action_ok))
                    .setMessage(getString(R.string.setting_format_storage_success))
                    .setPositiveButtonCallBack(this::onSuccessDialogDismissed).build();
        }
        // The dialog is built once and reused. This flag, cleared only by the OK button callback,
        // stops a second show while it is already up.
        if (formatSuccessShowing) return;
        formatSuccessShowing = true;
        formatSuccessDialog.show(getSupportFragmentManager(), "formatSuccessDialog");
    }

    private void onSuccessDialogDismissed() {
        formatSuccessShowing = false;
    }

    private void showFormatConfirmDialog() {
        if (formatConfirmDialog == null) {
            formatConfirmDialog = new UniversalDialog.Builder()
                    .setMessage(getString(R.string.setting_format_storage_hint))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setPositiveText(getString(R.string.device_setting_format))
                    .setPositiveButtonCallBack(this::onFormatConfirmed).build();
        }
        formatConfirmDialog.show(getSupportFragmentManager(), "");
    }

    private void onFormatConfirmed() {
        startFormat();
    }

    /**
     * Builds the progress dialog lazily and does nothing while it is already showing. Otherwise it
     * shows the dialog first and then sends the format command sized by the cached real total
     * space.
     */
    private void startFormat() {
        if (formatProgressDialog == null) {
            formatProgressDialog = new FormatProgressDialog();
        }
        if (formatProgressDialog.showing) return;

        formatProgressDialog.setViewModel(viewModel);
        // FormatProgressDialog extends the framework DialogFragment, so it needs the framework
        // FragmentManager rather than the support one the UniversalDialogs use.
        formatProgressDialog.show(getFragmentManager(), "");

        // doOnError runs before the subscriber's error handler. A failed command posts false to
        // formatResult, and onFormatResult then closes the dialog and shows a toast.
        disposables.add(viewModel.getRepository()
                .formatSdCard(viewModel.getRepository().getCache().getSdCardInfoCache().getRealTotalSpace())
                .doOnError(this::onStartFormatError)
                .subscribe(this::onStartFormatSuccess, Throwable::printStackTrace));
    }

    private void onStartFormatError(Throwable throwable) {
        throwable.printStackTrace();
        viewModel.formatResult.postValue(new Event<>(false));
    }

    /**
     * Marks the cached SD card as FORMATTING and starts polling from 0, so later formatProgress
     * values drive onFormatProgress.
     */
    private void onStartFormatSuccess(Boolean result) {
        viewModel.formatting.set(true);
        viewModel.currentProgress = 0;
        viewModel.getRepository().getCache().getSdCardInfoCache().setStatus(SdCardStatus.FORMATTING);
        viewModel.startProgressUpdate();
    }

    /**
     * A progress dialog bound to the shared view model. setViewModel must be called before show,
     * because onCreateView binds whatever view model is set.
     */
    public static class FormatProgressDialog extends DialogFragment {
        private DialogFormatProcessBinding binding;
        private StoreManageViewModel viewModel;
        private boolean showing = false;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_format_process, container, false);
            binding.setViewmodel(viewModel);
            // Not cancelable, so back presses or outside taps can't close it mid-format. It closes
            // only through dismiss.
            setCancelable(false);
            return binding.getRoot();
        }

        public void setViewModel(StoreManageViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            // The showing flag makes show and dismiss no-ops when repeated, and startFormat reads
            // it to avoid a second format command.
            if (showing) return;
            super.show(manager, tag);
            showing = true;
        }

        @Override
        public void dismiss() {
            if (!showing) return;
            super.dismiss();
            showing = false;
        }
    }
}
