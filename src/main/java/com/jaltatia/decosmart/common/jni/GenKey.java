/*
 * Loads the tpgenkey native library when the class is first used and exposes five static getters.
 * Each getter returns the string from its matching private native method. Java adds no caching or
 * checks, so every call reaches native code again.
 */
package com.jaltatia.decosmart.common.jni;

public class GenKey {
    static {
        System.loadLibrary("tpgenkey");
    }

    public static String getEncryptKey() {
        return generateEncryptKey();
    }

    public static String getSecretKey() {
        return generateSecretKey();
    }

    public static String getIvParameterKey() {
        return generateIvParameterKey();
    }

    public static String getDefaultPsw() {
        return generateDefaultPsw();
    }

    public static String getDefaultUsername() {
        return generateDefaultUsername();
    }
    private static native String generateDefaultPsw();
    private static native String generateDefaultUsername();
    private static native String generateEncryptKey();
    private static native String generateSecretKey();
    private static native String generateIvParameterKey();
}
