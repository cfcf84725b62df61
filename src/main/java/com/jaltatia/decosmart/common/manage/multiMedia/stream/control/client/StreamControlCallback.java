package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.CommonPayload;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.StreamControlNotification;

/**
 * What a stream connection reports from the control channel, and where it takes the sequence
 * number of the requests it sends.
 */
public interface StreamControlCallback {
    void onNotification(String mac, StreamControlNotification notification);

    void onResponse(CommonPayload payload);

    int getCurrentSeq();
}
