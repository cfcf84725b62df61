/*
 * Wraps the tpaudioprocess native library, loaded once when the class initializes. Each public
 * method forwards its arguments unchanged to a matching private native method. Java adds no state
 * checks or validation of buffers or lengths. The four buffer-processing calls that take data plus
 * a length catch Java exceptions and log them instead of throwing. The other calls let exceptions
 * reach the caller. watermark is static and needs no instance.
 */
package com.jaltatia.decosmart.common.jni;

import com.jaltatia.decosmart.common.utils.Log;

public class AudioProcess {
    static {
        // Runs once on class initialization; if the library cannot be loaded, loadLibrary throws
        // UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("tpaudioprocess");
    }

    public AudioProcess() {
    }

    public void init() {
        nativeInit();
    }

    public void release() {
        nativeRelease();
    }

    public void changeHsMode(boolean mode) {
        nativeChangeHsMode(mode);
    }

    public void notifyMotorStatus(boolean status) {
        nativeNotifyMotorStatus(status);
    }

    public void enableAecm(boolean enable) {
        nativeEnableAecm(enable);
    }

    /**
     * Unlike the processing methods below, this has no try/catch, so native exceptions reach the
     * caller.
     */
    public void filterLimit(byte[] data, int length, float gain) {
        nativeFilterLimit(data, length, gain);
    }

    /**
     * Static, so it uses no instance; it returns whatever array the native side produces.
     */
    static public short[] watermark(short[] data, int length) {
        return nativeWatermark(data, length);
    }

    public void aecmBufferFarend(byte[] data, int length) {
        // Catching Exception does not cover Errors such as UnsatisfiedLinkError, which still
        // propagate. A caught exception is only logged, so the caller cannot tell failure from
        // success.
        try {
            nativeAecmBufferFarend(data, length);
        }catch (Exception ex) {
            ex.printStackTrace();
            Log.debug("AudioProcess", ""+ex.toString());
        }
    }

    public void aecmProcess(byte[] data, int length, byte[] data_out) {
        try {
            // On a caught exception, data_out keeps whatever contents it had, since nothing here
            // resets it.
            nativeAecmProcess(data, length, data_out);
        }catch (Exception ex) {
            ex.printStackTrace();
            Log.debug("AudioProcess", ""+ex.toString());
        }
    }

    public void nsxProcess(byte[] data, int length, byte[] data_out) {
        try {
            nativeNsxProcess(data, length, data_out);
        }catch (Exception ex) {
            ex.printStackTrace();
            Log.debug("AudioProcess", ""+ex.toString());
        }
    }

    public void trapProcess(byte[] data, int length, byte[] data_out) {
        try {
            nativeTrapProcess(data, length, data_out);
        }catch (Exception ex) {
            ex.printStackTrace();
            Log.debug("AudioProcess", ""+ex.toString());
        }
    }

    public void resetAEC() {
        nativeResetAEC();
    }

    public void resetNS() {
        nativeResetNS();
    }

    public void resetHS() {
        nativeResetHS();
    }

    private final native void nativeInit();
    private final native void nativeRelease();
    private final native void nativeChangeHsMode(boolean mode);
    private final native void nativeNotifyMotorStatus(boolean status);
    private final native void nativeEnableAecm(boolean enable);
    private final native void nativeFilterLimit(byte[] data, int length, float gain);
    private final static native short[] nativeWatermark(short[] data, int length);
    private final native void nativeAecmBufferFarend(byte[] data, int length);
    private final native void nativeAecmProcess(byte[] data, int length, byte[] data_out);
    private final native void nativeNsxProcess(byte[] data, int length, byte[] data_out);
    private final native void nativeTrapProcess(byte[] data, int length, byte[] data_out);
    private final native void nativeResetAEC();
    private final native void nativeResetNS();
    private final native void nativeResetHS();

    private long mNativeContext = 0;
}
