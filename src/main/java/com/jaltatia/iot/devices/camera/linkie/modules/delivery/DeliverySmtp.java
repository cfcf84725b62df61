/*
 * SMTP settings inside the delivery options: a type, two counts, and lists of interval and
 * encryption values, all read by Gson. clone copies the scalar fields directly and each list into
 * a new ArrayList, so changes to the copy's lists do not reach the original.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.delivery;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliverySmtp {
    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "to_count")
    private Integer toCount;

    @SerializedName(value = "conf_len")
    private Integer confLen;

    @SerializedName(value = "opts_interval")
    private List<Integer> optsInterval;

    @SerializedName(value = "opts_encrypt")
    private List<String> optsEncrypt;

    @Override
    public DeliverySmtp clone() {
        DeliverySmtp smtp = new DeliverySmtp();
        // String and Integer are immutable, so sharing these references is enough; null values
        // carry over as null.
        smtp.setType(type);
        smtp.setToCount(toCount);
        smtp.setConfLen(confLen);

        // Only the lists themselves are new; the Integer and String elements inside them are
        // shared, which is harmless since both types are immutable.
        if (optsInterval != null) {
            smtp.setOptsInterval(new ArrayList<>(optsInterval));
        }
        if (optsEncrypt != null) {
            smtp.setOptsEncrypt(new ArrayList<>(optsEncrypt));
        }
        return smtp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getToCount() {
        return toCount;
    }

    public void setToCount(Integer toCount) {
        this.toCount = toCount;
    }

    public Integer getConfLen() {
        return confLen;
    }

    public void setConfLen(Integer confLen) {
        this.confLen = confLen;
    }

    public List<Integer> getOptsInterval() {
        return optsInterval;
    }

    public void setOptsInterval(List<Integer> optsInterval) {
        this.optsInterval = optsInterval;
    }

    public List<String> getOptsEncrypt() {
        return optsEncrypt;
    }

    public void setOptsEncrypt(List<String> optsEncrypt) {
        this.optsEncrypt = optsEncrypt;
    }
}
