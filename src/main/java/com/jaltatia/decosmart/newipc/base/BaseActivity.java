package com.jaltatia.decosmart.newipc.base;

import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/** Base of the newipc screens' activities. */
public class BaseActivity extends AppCompatActivity {

    /** Tells the user that an action failed, with one button that closes the message. */
    public void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
