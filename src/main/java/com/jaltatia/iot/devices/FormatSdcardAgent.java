package com.jaltatia.iot.devices;

import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateResponse;
import com.jaltatia.iot.devices.common.SetSdcardFormatResponse;

/**
 * The steps of formatting a device's SD card: start it, then poll its state.
 */
public interface FormatSdcardAgent {

    IOTResponse<SetSdcardFormatResponse> formatSdcard();

    GetSdcardFormatStateResponse getSdcardFormatState();

    int getSdcardFormatStateInterval();
}
