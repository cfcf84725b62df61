// Stand-in for pub.devrel:easypermissions 1.x AppSettingsDialog (only the androidx 3.x is served): a dialog whose
// positive button opens this app's page in the system settings, for a result to the host.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * Builds a dialog from resource ids and has no title, unlike easypermissions, which shows one by
 * default. Its positive button opens this app's page in system settings for a result, through the
 * Fragment when the host is one, so the result reaches that host. Its negative button only closes
 * the dialog.
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final int rationale;
    private final int positiveButton;
    private final int negativeButton;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        host = builder.host;
        rationale = builder.rationale;
        positiveButton = builder.positiveButton;
        negativeButton = builder.negativeButton;
        requestCode = builder.requestCode;
    }

    public void show() {
        final Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    if (host instanceof Fragment) {
                        ((Fragment) host).startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    public static class Builder {
        private final Object host;
        private int rationale;
        private int positiveButton = android.R.string.ok;
        private int negativeButton = android.R.string.cancel;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Activity activity) {
            host = activity;
        }

        public Builder(Fragment fragment) {
            host = fragment;
        }

        public Builder setRationale(int rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(int positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(int negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
