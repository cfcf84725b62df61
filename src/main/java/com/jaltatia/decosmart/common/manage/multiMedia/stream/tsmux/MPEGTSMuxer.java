/*
 * Wraps a native TS muxer: the static block loads the tsmux library when the class is first
 * initialized, and init, tsmux and release each forward directly to their native counterparts.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsmux;

public class MPEGTSMuxer {
    private final static String TAG = MPEGTSMuxer.class.getSimpleName();

    private long mNativeContext = 0;

    static {
        System.loadLibrary("tsmux");
    }

    public byte[] tsmux(byte[] data, int size) {
        return nativeTsmux(data, size);
    }

    public void init() {
        nativeInit();
    }

    public void release() {
        nativeRelease();
    }


    private final native void nativeInit();

    private final native void nativeRelease();

    private final native byte[] nativeTsmux(byte[] data, int size);
}
