/*
 * Builds a "do" command that wraps mute parameters under "change_audio", the same key the
 * audio-change request uses but with a channel-and-audio list payload.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class DoMuteRequest extends Request {

    /**
     * Null until set, so the command carries only "method" if the setter is never called.
     */
    @SerializedName("change_audio")
    private DoMuteParams changeAudio;


    public DoMuteRequest() {
        super("do");
    }

    public DoMuteParams getChangeAudio() {
        return changeAudio;
    }

    public void setChangeAudio(DoMuteParams changeAudio) {
        this.changeAudio = changeAudio;
    }
}
