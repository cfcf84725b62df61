/*
 * Singleton holding the app's crash status, which starts as CRASHED and reads as crashed until
 * setAppStatus stores NORMAL.
 */
package com.jaltatia.decosmart.newipc.core;

/*
 *  CrashCheckUtil is used to check if the app was crashed.
 *
 */
public class CrashCheckUtil {
    public enum AppStatus { NORMAL, CRASHED }

    private AppStatus status = AppStatus.CRASHED;

    private static class InstanceHolder {
        private static final CrashCheckUtil INSTANCE = new CrashCheckUtil();
    }

    private CrashCheckUtil() {}

    public static CrashCheckUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setAppStatus(AppStatus status) {
        this.status = status;
    }

    public boolean isCrashed() {
        // A null status, stored through setAppStatus(null), also counts as crashed.
        return status == null ||  status == AppStatus.CRASHED;
    }

}
