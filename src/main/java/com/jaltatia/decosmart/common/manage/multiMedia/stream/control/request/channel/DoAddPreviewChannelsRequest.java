/*
 * Builds a "do" command that adds preview channels, wrapping channel and resolution lists under
 * "preview_add_channels".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.Request;

public class DoAddPreviewChannelsRequest extends Request {

    @SerializedName("preview_add_channels")
    private AddPreviewChannelParams previewAddChannels;

    public DoAddPreviewChannelsRequest() {
        super("do");
    }

    /**
     * Named getParams and setParams, but these read and write the field serialized as
     * "preview_add_channels"; the field is null until set.
     */
    public AddPreviewChannelParams getParams() {
        return previewAddChannels;
    }

    public void setParams(AddPreviewChannelParams previewAddChannels) {
        this.previewAddChannels = previewAddChannels;
    }
}
