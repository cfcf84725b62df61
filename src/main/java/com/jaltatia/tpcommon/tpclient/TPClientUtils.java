/*
 * Payload byte encoding plus error extraction for device exchanges. encode and decode chain an XOR
 * over the bytes, starting from 171, and work in place. The checkError overloads turn transport,
 * cloud or method-reply outcomes into an IOTResponse error, and a null result means no error was
 * found.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.common.Response;
import com.jaltatia.tpcommon.model.smartlife.iot.Method;

public class TPClientUtils {

    /**
     * TPLink encryption logic
     */
    public static byte[] encode(byte[] data) {
        // The array is overwritten and returned, so data must be non-null. Each output byte
        // becomes the key for the next, e.g. {0x7B,0x7D} becomes {0xD0,0xAD}.
        byte temp = (byte) 171;
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (temp ^ data[i]);
            temp = data[i];
        }
        return data;
    }

    /**
     * TPLink decryption logic
     */
    public static byte[] decode(byte[] data) {
        // Null or empty input is returned unchanged.
        if (data != null && data.length > 0) {
            byte temp = (byte) 171;
            int i = 0;
            while (i < data.length) {
                byte decoded = (byte) (temp ^ data[i]);
                // The cipher byte must be saved as the next key before it is overwritten, so
                // {0xD0,0xAD} decodes back to {0x7B,0x7D}.
                temp = data[i];
                data[i] = decoded;
                i++;
            }
        }
        return data;
    }

    /**
     * tpDeviceResponse must be non-null. The checks run in order: transport exception, then cloud
     * exception, then non-success cloud status. The first hit wins.
     */
    public static IOTResponse checkError(IOTRequest iotRequest, TPDeviceResponse tpDeviceResponse) {
        IOTResponse iotResponse = null;
        IOTResponse cloudResponse = tpDeviceResponse.getCloudResponse();
        if (tpDeviceResponse.getException() != null){
            iotResponse = iotRequest.clone(tpDeviceResponse.getException());
        } else if (cloudResponse != null && cloudResponse.getException() != null) {
            iotResponse = iotRequest.clone(cloudResponse.getException());
        } else if (cloudResponse != null && cloudResponse.getStatus() != IOTResponseStatus.SUCCESS) {
            iotResponse = iotRequest.clone(cloudResponse.getErrorCode(), cloudResponse.getMsg());
        }

        return iotResponse;
    }

    public static IOTResponse checkError(IOTRequest iotRequest, Method deviceResponse) {
        IOTResponse iotResponse = null;
        // A missing method reply becomes a FAILED response, while a null or zero err_code counts
        // as success and yields null.
        if (deviceResponse == null) {
            iotResponse = iotRequest.clone(IOTResponseStatus.FAILED, (Response) null);
            iotResponse.setMsg("failed to resolve command");
        } else if (deviceResponse != null && deviceResponse.err_code != null && deviceResponse.err_code != 0){
            iotResponse = iotRequest.clone(deviceResponse.err_code, deviceResponse.err_msg);
        }

        return iotResponse;
    }

    public static IOTResponse checkError(IOTRequest iotRequest, TPDeviceResponse tpDeviceResponse, Method method) {
        // Transport and cloud errors take precedence, and the method reply is inspected only when
        // those report nothing.
        IOTResponse iotResponse = checkError(iotRequest, tpDeviceResponse);
        if (iotResponse == null) {
            iotResponse = checkError(iotRequest, method);
        }
        return iotResponse;
    }
}
