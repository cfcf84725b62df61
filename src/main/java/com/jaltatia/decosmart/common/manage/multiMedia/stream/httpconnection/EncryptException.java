package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection;

/**
 * The device refused the stream's credentials or keys.
 */
public class EncryptException extends Exception {
    public EncryptException(String message) {
        super(message);
    }
}
