/*
 * Builds a "get" request for upload, carrying upload parameters under "upload".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetUploadParams;

public class GetUploadRequest extends Request {

    /**
     * Null until set; Gson's default settings omit it from the output.
     */
    @SerializedName("upload")
    private GetUploadParams upload;

    public GetUploadRequest() {
        super("get");
    }

    public GetUploadParams getUpload() {
        return upload;
    }

    public void setUpload(GetUploadParams upload) {
        this.upload = upload;
    }

}
