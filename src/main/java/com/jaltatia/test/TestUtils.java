/*
 * Loads test settings from test-config.json in the SDK config directory and turns the account in
 * it into an IOTContext for tests. The static block fixes the directory and file before any method
 * runs. loadTestConfig reads and parses the file again on every call, and getUserContext and
 * getIOTContext build on it. TestResponseHandler lets a test block until an asynchronous call
 * reaches a final callback.
 */
package com.jaltatia.test;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.factory.context.ContextFactory;
import com.jaltatia.iot.CloudErrorConstants;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseHandler;
import com.jaltatia.iot.UserContext;
import com.jaltatia.iot.config.AppServerParams;
import com.jaltatia.iot.context.UserContextImpl;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.iot.exceptions.IOTRuntimeException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import org.apache.commons.io.FileUtils;

public class TestUtils {

	private static String configDir;

	private static File configFile;
	private static AppServerParams appServerParams;
	private static final SDKLogger logger = SDKLogger.getLoggerFor(TestUtils.class);
	/**
	 * The property is read once, at class load; changing it later does not move the config
	 * directory.
	 */
	private static final String defaultConfigDir = System.getProperty("sdk.config.dir",
			Utils.getDefaultConfigDir());
	private static String configFileName = "test-config.json";

	private static final String sdkConfigFile = System.getProperty("sdk.config",
			"sdk-config.xml");

	private volatile static boolean initialized = false;
	private static String cachedValue = null;

	static {
		configDir = defaultConfigDir;
		configFile = new File(configDir + "/" + configFileName);
		initialized = true;
	}

	/**
	 * Only token, email, account id, password and terminal id are copied into a fresh
	 * UserContextImpl, so extra fields such as a TestAccount's names are left out of the created
	 * context. A null input returns null.
	 */
	public static IOTContext toIOTContext(UserContext userContext) {
		if (userContext == null) {
			return null;
		}
		UserContextImpl userContextCopy = new UserContextImpl();
		userContextCopy.setAccountToken(userContext.getAccountToken());
		userContextCopy.setEmail(userContext.getEmail());
		userContextCopy.setAccountId(userContext.getAccountId());
		userContextCopy.setPassword(userContext.getPassword());
		userContextCopy.setTerminalId(userContext.getTerminalId());

		return ContextFactory.create(userContextCopy, null);
	}

	/**
	 * Gets the {@link IOTResponseHandler} that helps in converting asynchronous
	 * call to synchronous. The handler uses a latch to pause the test and resume
	 * after response is delivered.
	 * 
	 */
	public static TestResponseHandler getIOTResponseHandler() {
		return new TestResponseHandler();
	}


	public static class TestResponseHandler extends IOTResponseHandler {

		IOTResponse response;

		/**
		 * With a count of one, the first onComplete, onFailed or onException releases waiting
		 * getters for good. onProgress never releases them, and a later callback still overwrites
		 * response.
		 */
		CountDownLatch latch = new CountDownLatch(1);

		@Override
		public void onProgress(IOTResponse progressResponse) {

			response = progressResponse;
			logger.logInfoFormatted("Progress %s", Utils.toJson(progressResponse));
			
		}

		@Override
		public void onComplete(IOTResponse completionResponse) {
			response = completionResponse;
			logger.logInfoFormatted("Complete: %s", Utils.toJson(completionResponse));
			latch.countDown();
		}

		@Override
		public void onFailed(IOTResponse errorResponse) {
			response = errorResponse;
			logger.logSevereFormatted("Failed: %s", Utils.toJson(errorResponse));
			latch.countDown();
		}

		@Override
		public void onException(IOTResponse exceptionResponse) {
			response = exceptionResponse;
			logger.logSevereFormatted("Exception: %s", Utils.toJson(exceptionResponse));
			latch.countDown();
		}

		/**
		 * Waits the thread till the response is delivered before sending json.
		 * 
		 * @return json response as string.
		 */
		public String getResponse() {
			try {
				// Waits with no time limit. If interrupted, it prints the stack trace and returns
				// the current response, which may be null or a progress update.
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return Utils.toJson(response);
		}

		/**
		 * @return {@link IOTResponse} from server.
		 */
		public IOTResponse getIOTResponse() {
			try {
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return response;
		}

	}

	/**
	 * Copies test-config.json.template to test-config.json in the same directory. An I/O failure
	 * is logged and rethrown as IOTRuntimeException with the IO error code.
	 */
	private static void copyTemplateConfig() {
		String url = configDir + "/" + configFileName;
		String oldUrl = configDir + "/test-config.json.template";
		Utils.resolveResourcePath("test", "test-config.json.template");
		try {
			configFile = new File(url);
			FileUtils.copyFile(new File(oldUrl), new File(url));
		} catch (IOException e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			throw new IOTRuntimeException(CloudErrorConstants.IOT_IO_EXCEPTION, e);
		}
	}

	/**
	 * Returns whether the file existed before any copy, so with create set to true a freshly
	 * copied template still returns false.
	 */
	private static boolean ensureConfigFile(boolean create) {
		if (configFile == null) {
			return false;
		}
		boolean exists = configFile.exists();
		if (!exists && create) {
			copyTemplateConfig();
		}
		return exists;
	}

	public static TestConfig loadTestConfig() {
		if (!initialized) {
			throw new IOTRuntimeException(CloudErrorConstants.IOT_DEPENDENT_SERVICE_NOT_INITIALIZED, "TestUtils not initialized");
		}
		// Passing false means a missing file is reported as an error instead of being created from
		// the template.
		if (!ensureConfigFile(false)) {
			throw new GeneralException("test-config json file not found");
		}
		String json = null;
		try {
			// No charset is given, so Commons IO decodes the file with the platform default
			// encoding.
			json = FileUtils.readFileToString(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			throw new IOTRuntimeException(CloudErrorConstants.IOT_IO_EXCEPTION, e);
		}
		return Utils.fromJson(json, TestConfig.class);
	}

	public static IOTContext getIOTContext() {
		return TestUtils.toIOTContext(getUserContext());
	}

	public static UserContext getUserContext() {
		// Each call re-reads and re-parses the JSON file, so edits to it take effect on the next
		// call.
		TestConfig testConfig = loadTestConfig();
		return testConfig.getAccount();
	}

	/**
	 * @return the appServerParams
	 */
	public static AppServerParams getAppServerParams() {
		return appServerParams;
	}

}
