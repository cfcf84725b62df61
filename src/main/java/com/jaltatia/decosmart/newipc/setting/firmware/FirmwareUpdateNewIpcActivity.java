/*
 * Hosts the firmware pages for one device, whose MAC and upgrade flag arrive as intent extras,
 * normally through start. On creation it shows the check page when FirmwareManager has no complete
 * info for that MAC, and the upgrade page otherwise. The check page later calls setFragment(1)
 * itself. Back goes to MainActivity instead once setBackToMainActivity(true) has been called.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.BaseFragment;

public class FirmwareUpdateNewIpcActivity extends BaseActivity {

    private String macAddress;
    private boolean upgrade;
    private boolean backToMainActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        macAddress = getIntent().getStringExtra("macAddress");
        upgrade = getIntent().getBooleanExtra("upgrade", false);
        FirmwareInfo firmwareInfo = FirmwareManager.getInstance().getFirmwareInfo(macAddress);
        if (firmwareInfo == null || !firmwareInfo.hasFirmwareInfo()) {
            setFragment(0);
        }else {
            setFragment(1);
        }

    }

    /**
     * Index 0 is the check page and 1 the upgrade page. Each call replaces whatever is in
     * R.id.content under tag "f1", without adding to the back stack.
     */
    public void setFragment(int index) {
        BaseFragment fragment = null;
        if (index == 0) {
            fragment = new FirmwareCheckFragment();
        }else if (index == 1) {
            fragment = new FirmwareUpgradeFragment();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, "f1")
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (backToMainActivity) {
            // This activity is not finished here and stays in the task.
            startActivity(new Intent(this, MainActivity.class));
        }else {
            super.onBackPressed();
        }

    }

    public void setBackToMainActivity(boolean backToMainActivity) {
        this.backToMainActivity = backToMainActivity;
    }

    public static void start(Activity context, String macAddress, boolean update) {
        Intent intent = new Intent(context, FirmwareUpdateNewIpcActivity.class);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("upgrade", update);
        context.startActivity(intent);
    }

    public String getMac() {
        return macAddress;
    }

    public boolean getUpgrade() {
        return upgrade;
    }
}
