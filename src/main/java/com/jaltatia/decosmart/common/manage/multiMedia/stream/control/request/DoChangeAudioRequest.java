/*
 * Builds a "do" command that carries an audio change under "change_audio", reusing the preview
 * parameter type; Gson writes it next to the inherited "method" field.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetPreviewParams;

public class DoChangeAudioRequest extends Request {

    /**
     * Null until the setter runs; with Gson's default settings a null field is left out of the
     * JSON.
     */
    @SerializedName("change_audio")
    private GetPreviewParams changeAudio;

    public DoChangeAudioRequest() {
        super("do");
    }

    public GetPreviewParams getChangeAudio() {
        return changeAudio;
    }

    public void setChangeAudio(GetPreviewParams changeSound) {
        this.changeAudio = changeSound;
    }
}
