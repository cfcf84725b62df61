/*
 * Builds a "do" command carrying a "stop" key, which defaults to the string "null" like the pause
 * and resume requests.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class DoStopRequest extends Request {

    @SerializedName("stop")
    private String stop = "null";

    public DoStopRequest() {
        super("do");
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

}
