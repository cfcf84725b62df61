/*
 * Gson model of the discovery request, serialized as {"params":{"rsa_key":"<PEM public key>"}}.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import com.google.gson.annotations.SerializedName;

public class TdpDiscoverRequest {
    @SerializedName("params")
    private Param param;

    public TdpDiscoverRequest(String rsaPublicKey) {
        this.param = new Param(rsaPublicKey);
    }

    public static class Param {
        @SerializedName("rsa_key")
        private String rsaKey;

        Param(String rsaPublicKey) {
            this.rsaKey = rsaPublicKey;
        }
    }
}
