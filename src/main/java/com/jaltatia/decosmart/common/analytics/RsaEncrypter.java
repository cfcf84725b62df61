/*
 * Has only a private constructor and an empty Builder; it encrypts nothing.
 */
package com.jaltatia.decosmart.common.analytics;

public class RsaEncrypter {

    private static final String TAG = "RsaEncrypter";

    private RsaEncrypter() {/* No-Op */}

    public static class Builder {

    }
}
