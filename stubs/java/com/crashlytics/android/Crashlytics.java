// Stand-in for com.crashlytics.android.Crashlytics (no registry serves Crashlytics): a kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
