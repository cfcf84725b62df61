package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.Request;

/**
 * A control request as it goes on the wire: {"type":"request","seq":n,"params":{...}}, the
 * params being one of the request classes.
 */
public class StreamControlRequest<T extends Request> {
    @SerializedName("type")
    private String type = "request";
    @SerializedName("seq")
    private int seq;
    @SerializedName("params")
    private T params;

    public StreamControlRequest(T params) {
        this.params = params;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
