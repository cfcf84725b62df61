/*
 * Builds a "do" command that carries play parameters under "play".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class DoPlayRequest extends Request {

    /**
     * Null until set; without it, the serialized command has no "play" key under Gson's default
     * settings.
     */
    @SerializedName("play")
    private DoPlayParams play;

    public DoPlayRequest() {
        super("do");
    }

    public DoPlayParams getPlay() {
        return play;
    }

    public void setPlay(DoPlayParams play) {
        this.play = play;
    }

}
