/*
 * Gson target for a frame's JSON PTZ header, which reports flip state and a position as x and y.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamPtzData implements Serializable {

    @SerializedName("up side down")
    public Boolean upsideDown;
    @SerializedName("x")
    public Integer x;
    @SerializedName("y")
    public Integer y;

}
