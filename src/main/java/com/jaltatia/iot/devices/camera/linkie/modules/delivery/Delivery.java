/*
 * Holder for delivery data, pairing the module descriptor ("get_modules") with the options
 * ("get_opts"); clone deep-copies each part that is present.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.delivery;

import com.google.gson.annotations.SerializedName;

/**
 * 推送列表
 */
public class Delivery {
    @SerializedName(value = "get_modules")
    private DeliveryModule module;

    @SerializedName(value = "get_opts")
    private DeliveryOpts opts;

    public DeliveryModule getModule() {
        return module;
    }

    public void setModule(DeliveryModule module) {
        this.module = module;
    }

    public DeliveryOpts getOpts() {
        return opts;
    }

    public void setOpts(DeliveryOpts opts) {
        this.opts = opts;
    }

    @Override
    public Delivery clone() {
        Delivery delivery = new Delivery();
        if (module != null) {
            delivery.setModule(module.clone());
        }
        if (opts != null) {
            delivery.setOpts(opts.clone());
        }
        return delivery;
    }

    /**
     * True whenever options exist and carry an "SMTP_enable" entry, whatever value that entry
     * holds; the module is not consulted here.
     */
    public boolean isSupportEmailPush() {
        return opts != null && opts.getSmtpEnable() != null;
    }
}
