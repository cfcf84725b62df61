/*
 * Formats a camera SD card and follows the format progress on the calling thread, reporting
 * through the request's ResponseHandler. formatSdcard runs when the request asks for it, and when
 * progress is also requested, getSdcardFormatState is polled until it reports 100. Success is
 * posted only after both stages pass. Any exception, including polling that stops short of 100,
 * posts failure and returns an error response. destroy, callable from another thread, stops the
 * polling and silences all posts.
 */
package com.jaltatia.camera;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.device.DeviceClient;
import com.jaltatia.iot.devices.FormatSdcardAgent;
import com.jaltatia.iot.devices.common.FormatSdcardRequest;
import com.jaltatia.iot.devices.common.FormatSdcardResponse;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateResponse;
import com.jaltatia.iot.exceptions.FirmwareUpgradeException;
import com.jaltatia.network.response.ResponseHandler;

public abstract class AbstractFormatSdcardAgent implements DeviceClient<IOTResponse<FormatSdcardResponse>>, FormatSdcardAgent {

    private static final SDKLogger logger = SDKLogger.getLoggerFor(AbstractFormatSdcardAgent.class);

    /**
     * Polling runs while errorCount <= MAX_ERRORS, so the sixth failed poll ends it.
     */
    protected static final int MAX_ERRORS = 5;

    protected int errorCount;

    protected IOTRequest<FormatSdcardRequest> iotRequest;

    protected IOTContext iotContext;

    protected FormatSdcardRequest formatSdcardRequest;

    protected ResponseHandler progressHandler;

    private volatile boolean isDestroy;

    public AbstractFormatSdcardAgent(IOTRequest<FormatSdcardRequest> iotRequest) {
        this.iotRequest = iotRequest;
        this.iotContext = iotRequest.getIotContext();
        this.formatSdcardRequest = iotRequest.getData();
        this.progressHandler = iotRequest.getResponseHandler();
        this.isDestroy = false;
    }

    @Override
    public IOTResponse<FormatSdcardResponse> send() {
        try {
            if(formatSdcardRequest.isRequireFormatSdcard()){
                formatSdcard();
            }

            if(formatSdcardRequest.isRequireGetFormatProgress()){
                errorCount = 0;
                GetSdcardFormatStateResponse getSdcardFormatStateResponse = null;
                boolean goOnPulling = true;
                while (!isDestroy && goOnPulling && errorCount <= MAX_ERRORS) {
                    try {
                        getSdcardFormatStateResponse = getSdcardFormatState();
                        // A null progress counts as 0. The reading is posted after this check, so
                        // the reading that reaches 100 is posted too.
                        goOnPulling = Utils.orDefault(getSdcardFormatStateResponse.getFormatProgress(), 0) < 100;
                        postProgress(getSdcardFormatStateResponse);
                        if(goOnPulling){
                            // Waits getSdcardFormatStateInterval milliseconds, 3000 unless
                            // overridden, and only while more readings are needed.
                            Thread.sleep(getSdcardFormatStateInterval());
                        }
                    } catch (Exception e) {
                        logger.logSevereWithThrowable(e.getMessage(), e);
                        if (e instanceof InterruptedException) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                        // Any other thrown poll counts as one error and is retried without
                        // waiting.
                        errorCount++;
                    }
                }

                // Stopping below 100 percent, through destroy, interrupt or exhausted retries,
                // reports failure.
                if(getSdcardFormatStateResponse == null
                        || Utils.orDefault(getSdcardFormatStateResponse.getFormatProgress(), 0) < 100){
                    // Caught by the outer catch below, which posts FAILED and returns an error
                    // response.
                    throw new FirmwareUpgradeException("Unable to check for sdcard format progress");
                }
            }
            // Also reached when neither stage is requested, so such a request reports success at
            // once.
            postFormatSdcardSuccess(new IOTResponse());
            return iotRequest.clone(IOTResponseStatus.SUCCESS, (FormatSdcardResponse) null);
        }catch (Exception e){
            e.printStackTrace();
            logger.logSevereWithThrowable(e.getMessage(), e);
            // The handler gets FAILED carrying the exception, unless destroy has already run.
            postFormatSdcardFailed(new IOTResponse<>(e));
            return iotRequest.clone(e);
        }
    }

    @Override
    public IOTResponse<FormatSdcardResponse> call() {
        return send();
    }

    protected void postProgress(Object p) {
        if(isDestroy){
            return ;
        }
        IOTResponse iotResponse = null;
        if(progressHandler == null){
            return;
        }
        if(p instanceof Response){
            iotResponse = iotRequest.clone(IOTResponseStatus.PROGRESS, (Response) p);
        }else if(p instanceof Exception){
            iotResponse = iotRequest.clone(IOTResponseStatus.PROGRESS, (Exception) p);
        }
        // A p that is neither a Response nor an Exception reaches the handler as null.
        progressHandler.handle(iotResponse);
    }

    protected void postFormatSdcardSuccess(IOTResponse iotResponse) {
        if(isDestroy){
            return ;
        }
        if(progressHandler == null){
            return;
        }
        iotResponse.setStatus(IOTResponseStatus.SUCCESS);
        progressHandler.handle(iotResponse);
    }

    protected void postFormatSdcardFailed(IOTResponse iotResponse) {
        if(isDestroy){
            return ;
        }
        if(progressHandler == null){
            return;
        }
        iotResponse.setStatus(IOTResponseStatus.FAILED);
        progressHandler.handle(iotResponse);
    }

    /**
     * Only sets the flag. A destroy during polling ends in the progress exception, whose failure
     * post is then suppressed, and a later SUCCESS post is suppressed too.
     */
    public void destroy(){
        isDestroy = true;
    }

    @Override
    public int getSdcardFormatStateInterval() {
        return 3000;
    }

}
