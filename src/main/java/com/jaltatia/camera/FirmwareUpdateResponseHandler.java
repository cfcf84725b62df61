/*
 * Moves device-firmware-update responses onto the main thread and sorts them into four callbacks.
 * The handle method takes the IOTResponse from its first argument and posts it as a Message to a
 * Handler on the main looper. That Handler calls dispatchMessage, which switches on the response
 * status and calls onSuccess, onFailure, onError or onProgress. Subclasses supply only those four
 * callbacks.
 */
package com.jaltatia.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.network.response.ResponseHandler;

/**
 * 设备固件更新回调
 */
public abstract class FirmwareUpdateResponseHandler implements ResponseHandler {

    /**
     * The nested class is static, so it holds no hidden outer reference. It keeps the owner as an
     * explicit field and forwards every message to owner.dispatchMessage.
     */
    private static class MessageDispatchHandler extends Handler {

        private final FirmwareUpdateResponseHandler owner;

        MessageDispatchHandler(FirmwareUpdateResponseHandler owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            owner.dispatchMessage(msg);
        }
    }

    private Handler handler = null;

    public FirmwareUpdateResponseHandler() {
        // Using Looper.getMainLooper means that every callback runs on the main thread, whichever
        // thread creates the object or calls handle.
        handler = new FirmwareUpdateResponseHandler.MessageDispatchHandler(this, Looper.getMainLooper());
    }

    @Override
    public void handle(Object... args) {
        // args[0] must be an IOTResponse. An empty args array or another type throws here, before
        // anything is posted.
        IOTResponse response = (IOTResponse) args[0];
        IOTResponseStatus status = response.getStatus();
        // msg.what is set to the status code, but dispatchMessage reads the status from
        // message.obj, not from what.
        Message message = Message.obtain(handler, status.getCode(), response);
        handler.sendMessage(message);
    }

    /**
     * dispatch处理
     */
    protected final void dispatchMessage(Message message) {
        IOTResponse iotResponse = (IOTResponse) message.obj;
        // FAILED, FORBIDDEN and UNAUTHORIZED go to onFailure. ERROR and TIMEOUT go to onError.
        // PROGRESS goes to onProgress.
        switch (iotResponse.getStatus()) {
            case SUCCESS:
                onSuccess((IOTResponse) message.obj);
                break;
            case FAILED:
            case FORBIDDEN:
            case UNAUTHORIZED:
                onFailure((IOTResponse) message.obj);
                break;
            case ERROR:
            case TIMEOUT:
                onError((IOTResponse) message.obj);
                break;
            case PROGRESS:
                onProgress((IOTResponse) message.obj);
                break;
            // Any status not listed above is reported through onFailure.
            default:
                onFailure((IOTResponse) message.obj);
                break;
        }
    }

    /**
     * 更新时的通知
     */
    public abstract void onProgress(IOTResponse response);

    /**
     * 更新成功
     */
    public abstract void onSuccess(IOTResponse response);

    /**
     * 更新失败
     */
    public abstract void onFailure(IOTResponse response);

    /**
     * 更新错误
     */
    public abstract void onError(IOTResponse response);
}
