/*
 * Builds a "get" request for playback, carrying VOD parameters under "playback". It uses the same
 * parameter type as the download request.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetVodParams;

public class GetPlaybackRequest extends Request {

    /**
     * Null until set; with Gson's default settings the key is then omitted.
     */
    @SerializedName("playback")
    private GetVodParams playback;

    public GetPlaybackRequest() {
        super("get");
    }

    public GetVodParams getPlayback() {
        return playback;
    }

    public void setPlayback(GetVodParams playback) {
        this.playback = playback;
    }
}
