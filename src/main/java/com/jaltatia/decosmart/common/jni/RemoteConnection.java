/*
 * Loads the remoteConnection native library and declares four static native calls taking and
 * returning int handles, with no Java-side logic.
 */
package com.jaltatia.decosmart.common.jni;

public class RemoteConnection {
    static {
        System.loadLibrary("remoteConnection");
    }

    public static native int p2pConfigCreate(String configXmlPath);
    public static native int p2pConnectionBuild(int config, String uuid);
    public static native int p2pGetError(int connect);
    public static native void p2pBreakDestroy(int connect);
}
