/*
 * Builds a "do" command that carries a resolution change under "change_resolutions". It uses the
 * same preview parameter type as the preview and audio-change requests, and the method name comes
 * from the base class.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetPreviewParams;

public class DoChangeResolutionsRequest extends Request {

    /**
     * Unset by default, so a request sent without calling the setter has no "change_resolutions"
     * key under Gson's default settings.
     */
    @SerializedName("change_resolutions")
    private GetPreviewParams changeResolutions;

    public DoChangeResolutionsRequest() {
        super("do");
    }

    public GetPreviewParams getChangeResolutions() {
        return changeResolutions;
    }

    public void setChangeResolutions(GetPreviewParams changeResolutions) {
        this.changeResolutions = changeResolutions;
    }
}
