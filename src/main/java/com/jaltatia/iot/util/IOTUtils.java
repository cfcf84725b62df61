/*
 * Pulls the user and device context out of an IOTRequest, checks mandatory parameters, and turns a
 * caught exception into a logged error response. Each getter walks from the request to its
 * IOTContext and then to the nested context, and returns null at the first null link rather than
 * throwing. buildErrorResponse uses the device and token getters to tag its log line, then has the
 * request clone itself around the exception.
 */
package com.jaltatia.iot.util;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.common.Response;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.exceptions.IOTRuntimeException;
import com.jaltatia.iot.exceptions.MandatoryParameterMissingException;

public class IOTUtils {

	private static SDKLogger logger = SDKLogger.getLoggerFor(IOTUtils.class);

	public static UserContext getUserContext(IOTRequest iotRequest) {
		if (null == iotRequest) return null;
		IOTContext iotContext = iotRequest.getIotContext();
		if (null == iotContext) return null;
		return iotContext.getUserContext();
	}

	public static String getAccountToken(IOTRequest iotRequest) {
		UserContext userContext = getUserContext(iotRequest);
		if (null == userContext) return null;
		return userContext.getAccountToken();
	}

	public static DeviceContext getDeviceContext(IOTRequest iotRequest) {
		if (null == iotRequest) return null;
		IOTContext iotContext = iotRequest.getIotContext();
		if (null == iotContext) return null;
		return iotContext.getDeviceContext();
	}

	public static String getDeviceId(IOTRequest iotRequest) {
		DeviceContext deviceContext = getDeviceContext(iotRequest);
		if (null == deviceContext) return null;
		return deviceContext.getDeviceId();
	}

	/**
	 * Null always fails. A String also fails when Utils.isBlank reports it blank, and any other
	 * non-null value passes. Both failures throw MandatoryParameterMissingException carrying the
	 * name.
	 */
	public static <T> void requireParameter(T parameterValue, String name) {
		if (parameterValue == null) {
			throw new MandatoryParameterMissingException(name);
		}
		if (parameterValue instanceof String) {
			if(Utils.isBlank((String) parameterValue)){
				throw new MandatoryParameterMissingException(name);
			}
		}
	}

	/**
	 * The log line reads like "[10001] (getStatus) deviceId=d1 token=*** CODE message ". The
	 * device and token parts are dropped when blank. iotRequest must not be null, because its id
	 * is read first.
	 */
	public static <REQ extends Request, RES extends Response> IOTResponse<RES> buildErrorResponse(IOTRequest<REQ> iotRequest, Exception e) {
		StringBuilder logMsgB = new StringBuilder();
		logMsgB.append("[").append(iotRequest.getRequestId()).append("]").append(' '); // [10001]
		logMsgB.append("(").append (iotRequest.getMethod()).append(")").append(' '); // (apiMethodName)
		String deviceId = getDeviceId(iotRequest);
		if (!Utils.isBlank(deviceId)) {
			logMsgB.append("deviceId=").append(deviceId).append(' ');
		}
		String accountToken = getAccountToken(iotRequest);
		if (!Utils.isBlank(accountToken)) {
			// the token itself is not written to the log
			logMsgB.append("token=").append("***").append(' ');
		}

		// Other exceptions log their canonical class name and message in place of an error code.
		if (e instanceof IOTRuntimeException) {
			IOTRuntimeException sdkRuntimeException = (IOTRuntimeException) e;
			logMsgB.append(sdkRuntimeException.getErrorCode()).append(' ');
			logMsgB.append(sdkRuntimeException.getMessage()).append(' ');
		} else {
			logMsgB.append(e.getClass().getCanonicalName()).append(": ").append(e.getMessage());
		}
		logger.logSevereAtDepth(logMsgB.toString(), 5);

		// The stack trace is written only when fine logging is on, and it is tagged with the
		// request id.
		if (logger.isFineLoggable()) {
			logger.logSevereTagged(iotRequest.getRequestId(), e.getMessage(), e);
		}

		return iotRequest.clone(e);
	}
}
