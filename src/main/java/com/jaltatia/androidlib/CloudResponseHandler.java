/*
 * Moves each network response onto the Android main thread and routes it to callbacks by status.
 * handle posts the response to a handler on the main looper, which calls dispatch there.
 * Subclasses supply the success, failure and error callbacks, while progress and cancel do nothing
 * unless overridden.
 */
package com.jaltatia.androidlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.network.response.ResponseHandler;

/**
 * responseHandler that handles dispatch messages to the main thread.
 */
public abstract class CloudResponseHandler implements ResponseHandler {

	private Handler mainHandler = null;

	public CloudResponseHandler() {
		this.mainHandler = new MainThreadHandler(this, Looper.getMainLooper());
	}

	@Override
	public final void handle(Object... objects) {
		// Only the first argument is read, and it must be an IOTResponse or the cast throws
		// ClassCastException.
		IOTResponse iotResponse = (IOTResponse) objects[0];
		IOTResponseStatus status = iotResponse.getStatus();
		// The status code becomes the message's what field, but dispatch ignores it and reads the
		// status again from the response.
		Message msg = Message.obtain(this.mainHandler, status.getCode(), iotResponse);
		this.mainHandler.sendMessage(msg);
	}

	final protected void dispatch(Message msg) {
		IOTResponse response = (IOTResponse)msg.obj;
		IOTResponseStatus status = response.getStatus();

		// UNAUTHORIZED and FORBIDDEN count as failures and TIMEOUT as an error, and any status not
		// listed also goes to onFailure.
		switch (status) {
			case SUCCESS:
				onSuccess((IOTResponse) msg.obj);
				break;
			case FAILED:
			case UNAUTHORIZED:
			case FORBIDDEN:
				onFailure((IOTResponse) msg.obj);
				break;
			case CANCELLED:
				onCancelled((IOTResponse) msg.obj);
				break;
			case ERROR:
			case TIMEOUT:
				onError((IOTResponse) msg.obj);
				break;
			case PROGRESS:
				onProgress((IOTResponse) msg.obj);
				break;
			default:
				onFailure((IOTResponse) msg.obj);
				break;
		}
	}

	public void onProgress(IOTResponse response) {
		// do nothing
	};

	public void onCancelled(IOTResponse response) {
		// do nothing
	}

	public abstract void onSuccess(IOTResponse response);

	public abstract void onFailure(IOTResponse response);

	public abstract void onError(IOTResponse response);

	private static class MainThreadHandler extends Handler {
		private final CloudResponseHandler owner;

		MainThreadHandler(CloudResponseHandler owner, Looper looper) {
			super(looper);
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			this.owner.dispatch(msg);
		}
	}
}
