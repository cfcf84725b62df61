/*
 * Answers device requests from canned test responses instead of a real device. send picks the
 * source from the configured stub type: a local file under the stub location, or an HTTP GET on
 * the stub URL. Either way, the path the subclass derives from the request text is appended.
 * Failures are returned in the exception field.
 */
package com.jaltatia.tpcommon.tpclient;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.StubType;
import com.jaltatia.iot.config.Test;
import com.jaltatia.network.transport.http.HttpClient;
import com.jaltatia.network.transport.http.HttpResponse;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public abstract class TPStubClient extends AbstractTPClient {

    private static final SDKLogger logger = SDKLogger.getLoggerFor(TPStubClient.class);

    public TPStubClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    @Override
    public TPDeviceResponse send() {
        TPDeviceResponse tpDeviceResponse = null;
        try {
            String content = request.toString();
            logger.info("Stub Request: " + content);

            Test test = Configuration.getConfig().getTest();

            // Any stub type other than local or remote leaves the result null.
            if (test.getStubType() == StubType.local) {
                String fileLocation = test.getStubLocation() + getStubLocation(content);
                try {
                    content = FileUtils.readFileToString(new File(fileLocation));
                    tpDeviceResponse = new TPDeviceResponse(null, null, content);

                } catch (IOException ex) {
                    logger.logSevereWithThrowable(ex.getMessage(), ex);
                    // A missing or unreadable file yields an exception response instead of failing
                    // the call.
                    tpDeviceResponse = new TPDeviceResponse(null, ex, null);
                }

            } else if (test.getStubType() == StubType.remote) {
                HttpClient client = new HttpClient(iotRequest.getRequestId(), test.getStubUrl() + getStubLocation(content));
                //To get response use get()
                HttpResponse httpResponse = client.get();
                tpDeviceResponse = new TPDeviceResponse(null, httpResponse.getException(), httpResponse.getData());
            }

        } catch (Exception e) {
            tpDeviceResponse = new TPDeviceResponse(null, e, null);
        }

        return tpDeviceResponse;
    }

    /**
     * Must return the path to append to the configured stub location or stub URL for the given
     * request text.
     */
    protected abstract String getStubLocation(String requestContent);
}
