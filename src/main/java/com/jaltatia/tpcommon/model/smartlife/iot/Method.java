/*
 * Holds the error code and message that Gson reads from a device method reply, and it accepts
 * several spellings of each key.
 */
package com.jaltatia.tpcommon.model.smartlife.iot;

import com.google.gson.annotations.SerializedName;

public class Method {

    @SerializedName(value = "errorCode", alternate = { "errCode", "error_code" })
    public Integer err_code;

    @SerializedName(value = "error_msg", alternate = "err_msg")
    public String err_msg;
}
