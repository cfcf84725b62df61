/*
 * Builds a "do" command that resumes by sending the "play" key with the string "null", rather than
 * the parameter object that DoPlayRequest uses under the same key.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class DoResumeRequest extends Request {

    /**
     * The string literal keeps the key in the JSON, whereas a Java null would be omitted under
     * Gson's default settings.
     */
    @SerializedName("play")
    private String play = "null";

    public DoResumeRequest() {
        super("do");
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String resume) {
        this.play = resume;
    }
}
