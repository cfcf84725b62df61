package com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection;

import java.io.IOException;

/**
 * The device's media stream has ended: nothing more can be read from it.
 */
public class MediaStreamNullException extends IOException {
    public MediaStreamNullException(String message) {
        super(message);
    }
}
