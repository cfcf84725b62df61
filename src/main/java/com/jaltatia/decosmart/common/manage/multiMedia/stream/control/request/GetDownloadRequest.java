/*
 * Builds a "get" request for a download, carrying VOD parameters under "download". It shares the
 * parameter type with the playback request and differs from it only in the key and class.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetVodParams;

public class GetDownloadRequest extends Request {

    /**
     * Null until set; the request then serializes with only its "method" field under Gson's
     * default settings.
     */
    @SerializedName("download")
    private GetVodParams download;

    public GetDownloadRequest() {
        super("get");
    }

    public GetVodParams getDownload() {
        return download;
    }

    public void setDownload(GetVodParams download) {
        this.download = download;
    }
}
