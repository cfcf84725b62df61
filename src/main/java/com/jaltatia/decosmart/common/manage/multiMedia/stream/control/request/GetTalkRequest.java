/*
 * Builds a "get" request for talk, carrying talk parameters under "talk".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetTalkParams;

public class GetTalkRequest extends Request {

    /**
     * Null until set, so the key appears only after the setter is called under Gson's default
     * settings.
     */
    @SerializedName("talk")
    private GetTalkParams talk;

    public GetTalkRequest() {
        super("get");
    }

    public GetTalkParams getTalk() {
        return talk;
    }

    public void setTalk(GetTalkParams talk) {
        this.talk = talk;
    }
}
