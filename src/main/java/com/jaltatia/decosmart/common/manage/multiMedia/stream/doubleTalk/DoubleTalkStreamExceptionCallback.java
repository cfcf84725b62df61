/*
 * Receives status codes and exceptions for a talk stream, keyed by mac.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk;

public interface DoubleTalkStreamExceptionCallback {
    void onStatusChanged(String mac, int result);

    void onException(String mac, int type, Exception e);
}
