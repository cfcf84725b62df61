/*
 * Builds a "do" command whose only own key is "pause".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class DoPauseRequest extends Request {

    /**
     * The default is the four-letter string "null", not a Java null, so Gson writes
     * "pause":"null"; setting a real null would drop the key instead.
     */
    @SerializedName("pause")
    private String pause = "null";

    public DoPauseRequest() {
        super("do");
    }

    public String getPause() {
        return pause;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }
}
