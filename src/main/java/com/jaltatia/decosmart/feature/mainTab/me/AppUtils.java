package com.jaltatia.decosmart.feature.mainTab.me;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltatia.decosmart.AppContext;

import java.lang.ref.WeakReference;

public class AppUtils {

    public static void openAppInMarket(Context context) {
        // Both the market and the web intent use this name, so the listing opened is always that
        // of the running package.
        final String packageName = AppContext.getAppPackageName();
        WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
        Context safeContext = contextWeakReference.get();
        try {
            Uri uri = Uri.parse("market://details?id=".concat(packageName));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the start succeed when the given context is not an Activity, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeContext.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // There is no Google Play client on this device,
            // or it's otherwise incapable of handling market:// URLs.
            // Instead, point the web browser to the app's page in Google Play.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
            // resolveActivity returns null when no installed app can open the https link; the
            // method then returns without opening anything instead of throwing.
            if (intent.resolveActivity(safeContext.getPackageManager()) != null) {
                safeContext.startActivity(intent);
            }
        }
    }


    public static void enterFullScreen(Window window) {
        // The status bar is hidden both by the window flag and by the decor view flags below.
        // LAYOUT_HIDE_NAVIGATION lays content out as if the navigation bar were gone, so it does
        // not shift. IMMERSIVE keeps the bars hidden during touches until the user swipes from an
        // edge.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
