/*
 * Builds a "get" request that carries panorama channel parameters under "panorama".
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class GetPanoramaRequest extends Request {

    /**
     * Null until set, in which case Gson's default settings leave the key out.
     */
    @SerializedName("panorama")
    private GetPanoramaParams panorama;

    public GetPanoramaRequest() {
        super("get");
    }

    public GetPanoramaParams getPanorama() {
        return panorama;
    }

    public void setPanorama(GetPanoramaParams panorama) {
        this.panorama = panorama;
    }
}
