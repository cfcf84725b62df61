package com.jaltatia.decosmart.feature.mainTab.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.newipc.base.BaseActivity;

/**
 * Screen offering the new app. Every way out except download returns to MainActivity.
 */
public class NewAppAvailableActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_available);
        findViewById(R.id.download).setOnClickListener(this::onDownloadClick);
        findViewById(R.id.later).setOnClickListener(this::onLaterClick);
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
    }

    private void onDownloadClick(View v) {
        openAppMarket();
    }

    private void onLaterClick(View v) {
        returnToMain();
    }

    private void onBackClick(View v) {
        returnToMain();
    }

    /**
     * super is not called, so back does not finish this screen by itself; it goes through
     * returnToMain like the other buttons.
     */
    @Override
    public void onBackPressed() {
        returnToMain();
    }

    public void returnToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity, this one included.
        // onNewAppNotify is always sent as true.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("onNewAppNotify", true);
        startActivity(intent);
    }

    public void openAppMarket() {
        final String packageName = "com.example.iot";
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        } catch (ActivityNotFoundException exception) {
            // There is no Google Play client on this device,
            // or it's otherwise incapable of handling market:// URLs.
            // Instead, point the web browser to the app's page in Google Play.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details"
                            + "?id=" + packageName));
            // Without this check, a device with no handler for the web URL would throw a second,
            // uncaught exception.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
