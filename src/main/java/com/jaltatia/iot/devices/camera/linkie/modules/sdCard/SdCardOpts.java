/*
 * Holds the SD card options parsed from JSON: the card state under "sd_state" and the format
 * option under "format_sd_card". Either may be null.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.sdCard;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.devices.camera.linkie.BaseOptsBeen;

public class SdCardOpts {

    @SerializedName("sd_state")
    private BaseOptsBeen sdCardState;

    @SerializedName("format_sd_card")
    private SdCardFormat formatSdCard;


    @Override
    public SdCardOpts clone() {
        SdCardOpts clone = new SdCardOpts();
        if (sdCardState != null) {
            clone.setSdCardState(sdCardState.clone());
        }

        if (formatSdCard != null) {
            clone.setFormatSdCard(formatSdCard.clone());
        }
        return clone;
    }

    public BaseOptsBeen getSdCardState() {
        return sdCardState;
    }

    public void setSdCardState(BaseOptsBeen sdCardState) {
        this.sdCardState = sdCardState;
    }

    public SdCardFormat getFormatSdCard() {
        return formatSdCard;
    }

    public void setFormatSdCard(SdCardFormat formatSdCard) {
        this.formatSdCard = formatSdCard;
    }
}
