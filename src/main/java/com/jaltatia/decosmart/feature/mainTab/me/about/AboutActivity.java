/*
 * Runs the About screen, which shows the app name and version, opens the terms, privacy and
 * usage-statistics screens, and holds a hidden log export. Ten taps on the concealed view while
 * logging is on start an export, which needs storage permission. If permission must be requested,
 * exportPending records that, and the EasyPermissions grant callback finishes the export. The
 * export runs on an RxJava io thread behind a loading view that hides when the stream ends either
 * way, and its message appears as a toast on the main thread.
 */
package com.jaltatia.decosmart.feature.mainTab.me.about;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.LogcatHelper;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.privacyPolicy.PrivacyPolicyActivity;
import com.jaltatia.decosmart.feature.termsOfService.TermsOfServiceActivity;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.loading.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AboutActivity extends TPActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.about_app_version)
    TextView appVersionTv;
    @BindView(R.id.about_app_name)
    TextView appVersionName;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Counts taps on the concealed view, and is reset to zero each time it reaches ten.
     */
    private int clickCount = 0;

    /**
     * Set when the export check asks for storage permission, so only that grant starts an export.
     */
    private boolean exportPending = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.me_about);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        String appName = getResources().getString(R.string.app_name);
        appVersionTv.setText(AppContext.getAppVersionName() + "");
        appVersionName.setText(appName);
    }

    @OnClick(R.id.about_terms_of_service)
    public void onTOSClick() {
        Intent intent = new Intent(this, TermsOfServiceActivity.class);
        intent.putExtra("isInAbout", true);
        openIntent(intent);
    }

    @OnClick(R.id.about_privacy_policy)
    public void onPPClick() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("isInAbout", true);
        openIntent(intent);
    }

    /**
     * Exports the log after ten taps while logging is enabled.
     */
    @OnClick(R.id.conceal_log)
    public void onConcealClick() {
        // Taps count only while Log.enabled is true. Each tap without storage permission requests
        // it without setting exportPending, so that grant alone starts no export.
        if (Log.enabled) {
            if (!hasStoragePermission()) {
                requestStoragePermission(1006, "Tapo Camera requires access to your storage");
            }
            clickCount++;
            // Example: the tenth tap makes clickCount 10, resets it to 0 and calls exportLog, so
            // the next export needs ten more taps.
            if (clickCount >= 10) {
                clickCount = 0;
                exportLog();
            }
        }
    }

    @OnClick(R.id.usage_stats)
    public void onUsageStatsClick() {
        startActivity(new Intent(this, UsageStatsActivity.class));
    }

    /**
     * 导出日志
     */
    private void exportLog() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Below API level M, storage permission is granted at install time, so the export runs
        // directly.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                exportLogAsync();
            } else {
                // The flag is set before the request, so that onPermissionsGranted knows this
                // grant should start the export.
                exportPending = true;
                requestStoragePermission(1006, "Tapo Camera requires access to your storage");
            }
        } else {
            exportLogAsync();
        }
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void requestStoragePermission(int requestCode, String tip) {
        EasyPermissions.requestPermissions(this, tip, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        // Only request code 1006, asked for by the export check, leads to an export.
        if (1006 == requestCode && exportPending) {
            exportPending = false;
            exportLogAsync();
        }
    }

    /**
     * A denial leaves exportPending set, so a later grant with code 1006 still starts the export.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    private void exportLogAsync() {
        loadingView.show();
        // The seed value only starts the chain, and subscribeOn moves saveLogFile's file work onto
        // the io scheduler.
        Observable.just(1)
                .flatMap(integer -> {
                    return saveLogFile(integer);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe((Consumer<String>) this::showToast, (Consumer<Throwable>) AboutActivity::printError);
    }

    private ObservableSource<String> saveLogFile(Integer integer) {
        // A null or empty path counts as failure. Either way a message string is emitted, so the
        // error consumer sees only exceptions thrown during the export.
        String logExportPath = LogcatHelper.getInstance(AboutActivity.this).exportLogs(AboutActivity.this);
        if (!TextUtils.isEmpty(logExportPath)) {
            return Observable.just("Log has been save in this folder: " + logExportPath);
        }
        return Observable.just("Failed to save");
    }

    private void hideLoading() {
        loadingView.hide();
    }

    private void showToast(String result) {
        CustomToast.makeToast(AboutActivity.this, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Errors are only printed, and the loading view still hides through doFinally.
     */
    private static void printError(Throwable tr) {
        tr.printStackTrace();
    }
}
