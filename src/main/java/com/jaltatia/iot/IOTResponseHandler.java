package com.jaltatia.iot;

import com.jaltatia.network.response.ResponseHandler;

/**
 * Response handler that passes an IOTResponse on to one callback by its status: SUCCESS to
 * onComplete, PROGRESS to onProgress, ERROR and TIMEOUT to onException, any other to onFailed.
 */
public abstract class IOTResponseHandler implements ResponseHandler {

    @Override
    public void handle(Object... objects) {
        IOTResponse response = (IOTResponse) objects[0];
        IOTResponseStatus status = response.getStatus();
        if (status == IOTResponseStatus.SUCCESS) {
            onComplete(response);
        } else if (status == IOTResponseStatus.PROGRESS) {
            onProgress(response);
        } else if (status == IOTResponseStatus.ERROR || status == IOTResponseStatus.TIMEOUT) {
            onException(response);
        } else {
            onFailed(response);
        }
    }

    public abstract void onProgress(IOTResponse progressResponse);

    public abstract void onComplete(IOTResponse completionResponse);

    public abstract void onFailed(IOTResponse errorResponse);

    public abstract void onException(IOTResponse exceptionResponse);
}
