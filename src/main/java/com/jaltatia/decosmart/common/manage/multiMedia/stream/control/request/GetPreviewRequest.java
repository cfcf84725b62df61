/*
 * Builds a "get" request for a preview, carrying its parameters under "preview". The same
 * parameter type also fills the audio-change and resolution-change commands.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetPreviewParams;

public class GetPreviewRequest extends Request {

    /**
     * Null until set; an unset preview leaves only "method" in the JSON under Gson's default
     * settings.
     */
    @SerializedName("preview")
    private GetPreviewParams preview;

    public GetPreviewRequest() {
        super("get");
    }

    public GetPreviewParams getPreview() {
        return preview;
    }

    public void setPreview(GetPreviewParams preview) {
        this.preview = preview;
    }
}
