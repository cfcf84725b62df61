// Stand-in for com.crashlytics.android.ndk.CrashlyticsNdk (no registry serves Crashlytics): a kit that reports nothing.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
