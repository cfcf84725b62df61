/*
 * Runs the SDK's camera requests and agents against a fake camera, a local HttpServer on a free
 * port. Each test first logs in and reads the module list. Every request then reaches answer,
 * which parses the form body, checks the token, and replies from the fake camera's fields or, for
 * linkie commands, from a queue of answers the test filled in advance. The tests assert on the
 * statuses returned, on the calls log that answer writes and on the responses the SDK posts to the
 * response handler.
 */
package com.jaltatia.camera.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.camera.linkie.api.module.CameraFirmwareUpgradeAgent;
import com.jaltatia.camera.linkie.api.module.CameraFormatSdcardAgent;
import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.factory.device.DeviceFactory;
import com.jaltatia.iot.IOTMain;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.camera.Camera;
import com.jaltatia.iot.devices.camera.impl.GetModuleAndOptsRequest;
import com.jaltatia.iot.devices.camera.impl.GetSystemModuleNamesRequest;
import com.jaltatia.iot.devices.camera.impl.GetSystemModuleNamesResponse;
import com.jaltatia.iot.devices.common.FirmwareDownloadProgress;
import com.jaltatia.iot.devices.common.FormatSdcardRequest;
import com.jaltatia.iot.devices.common.GetLedRequest;
import com.jaltatia.iot.devices.common.GetLedResponse;
import com.jaltatia.iot.devices.common.GetSdcardFormatStateResponse;
import com.jaltatia.iot.devices.common.LoginDeviceRequest;
import com.jaltatia.iot.devices.common.SetLedRequest;
import com.jaltatia.iot.devices.common.UpdateFwRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The camera SDK against a camera on 127.0.0.1: login and settings through the camera's fcgi
 * endpoints, and the firmware-upgrade and SD-card format agents through its linkie command API.
 */
@RunWith(CommonCameraTest.Runner.class)
@Config(application = Application.class)
public class CommonCameraTest {
    /**
     * Keeps SDKLogger in the test's class loader: java.util.logging registers loggers once per JVM,
     * and plain tests that ran before have registered the SDK's loggers from that loader.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // doNotAcquireClass leaves SDKLogger to the parent class loader instead of
            // Robolectric's instrumenting one, so every test method sees the same class.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass(SDKLogger.class.getName()).build();
        }
    }

    /**
     * Full module names: the fake's get_module_names reply joins its domain to each name, and
     * loggedInCamera asserts both names in this order.
     */
    private static final String UPGRADE = "smartlife.cam.ipcamera.upgrade";
    private static final String SD_CARD = "smartlife.cam.ipcamera.sdCard";

    private HttpServer server;
    /**
     * A log of what the fake camera did, in request order; loggedInCamera clears it so that each
     * test sees only its own steps.
     */
    private final List<String> calls = new ArrayList<>();
    /** The camera's own state: its password, the token it accepts, its LED and its queued linkie answers. */
    private String token = "t1";
    private int led = 1;
    /**
     * Replies for the linkie methods that the fake does not answer itself, used one per method
     * call in the order they were added.
     */
    private final Deque<String> answers = new ArrayDeque<>();
    /**
     * Responses the SDK hands to a request's response handler, in the order they arrive; the
     * agents post their progress and final status here.
     */
    private final List<IOTResponse> posted = new ArrayList<>();
    private DeviceContextImpl device;

    @BeforeClass
    public static void initSdk() throws Exception {
        // The SDK is initialised once per class from a config file on the test classpath.
        try (InputStream in = CommonCameraTest.class.getClassLoader().getResourceAsStream("sdk-config.xml")) {
            IOTMain.initializer().usingConfig(IOUtils.toString(in, StandardCharsets.UTF_8)).init();
        }
    }

    @Before
    public void startCamera() throws Exception {
        // Gives the SDK the Robolectric application before any request runs.
        ApplicationContext.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS pick a free port; the device context below reads the chosen port
        // back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            // The body is parsed as a URL-encoded form: it is split on &, each pair is split on
            // its first =, values are decoded, and a pair without = maps to an empty value.
            for (String pair : IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] reply = answer(exchange.getRequestURI().getPath(), form).getBytes(StandardCharsets.UTF_8);
            // Every reply is HTTP 200; success or failure travels only in the JSON error_code.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        device = new DeviceContextImpl().setIPAddress("127.0.0.1").setWebPort(String.valueOf(server.getAddress().getPort()))
                .setMacAddress("AA:BB:CC:00:11:22").setUsername("admin").setIsLocal(true);
    }

    @After
    public void stopCamera() {
        server.stop(0);
    }

    /**
     * Synchronized, so concurrent requests take turns with the fake camera's fields.
     */
    private synchronized String answer(String path, Map<String, String> form) {
        if (path.equals("/login.fcgi")) {
            calls.add("login");
            // Login succeeds only when Password is the Base64 of the expected password, and then
            // it returns the current token; otherwise it returns an error code and no token.
            return form.get("Password").equals(Utils.encodeBase64String("secret"))
                    ? "{\"error_code\":0,\"token\":\"" + token + "\"}" : "{\"error_code\":1011}";
        }
        // Every path except login and the LED read needs the current token. A mismatch is logged
        // as refused, which makes the SDK's retry visible in the calls log.
        if (!token.equals(form.get("token")) && !path.equals("/ledgetting.fcgi")) {
            calls.add(path + " refused");
            return "{\"error_code\":403}";
        }
        if (path.equals("/ledsetting.fcgi")) {
            led = Integer.parseInt(form.get("enable"));
            calls.add("led=" + led);
            return "{\"error_code\":0}";
        }
        if (path.equals("/ledgetting.fcgi")) {
            return "{\"error_code\":0,\"enable\":" + led + "}";
        }
        // LINKIE.fcgi: each module of the command answers each of its methods
        JsonObject content = new JsonParser().parse(Utils.decodeBase64String(form.get("content"))).getAsJsonObject();
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, JsonElement> module : content.entrySet()) {
            JsonObject methods = new JsonObject();
            for (Map.Entry<String, JsonElement> method : module.getValue().getAsJsonObject().entrySet()) {
                calls.add(method.getKey() + " " + method.getValue());
                // Any module other than the upgrade one is answered as sdCard.
                String name = module.getKey().equals(UPGRADE) ? "upgrade" : "sdCard";
                String value = method.getKey().equals("get_module_names")
                        ? "{\"domain\":\"smartlife.cam.ipcamera.\",\"names\":[\"upgrade\",\"sdCard\"]}"
                        : method.getKey().equals("get_modules") ? "{\"name\":\"" + name + "\",\"version\":\"1.0\"}"
                        : method.getKey().equals("get_opts") ? "{\"download_status\":{}}" : answers.poll();
                methods.add(method.getKey(), new JsonParser().parse(value));
            }
            reply.add(module.getKey(), methods);
        }
        return "{\"error_code\":0,\"content\":" + reply + "}";
    }

    private <T extends Request> IOTRequest<T> request(T data) {
        // The handler adds the first posted object, the response, to posted.
        return IOTRequest.<T>builder().withDeviceContext(device).withRequest(data)
                .withResponseHandler(objects -> posted.add((IOTResponse) objects[0])).build();
    }

    /** Logs in and reads the camera's modules, as the app does before it uses them. */
    private Camera loggedInCamera() {
        // DeviceFactory is given only the device context, and its result is used as a Camera.
        Camera camera = (Camera) DeviceFactory.resolve(null, device);
        LoginDeviceRequest login = new LoginDeviceRequest();
        login.setUsername("admin");
        login.setPassword(Utils.encodeBase64String("secret"));
        assertEquals(IOTResponseStatus.SUCCESS, camera.invoke(request(login)).getStatus());
        IOTResponse<GetSystemModuleNamesResponse> names = camera.invoke(request(new GetSystemModuleNamesRequest()));
        // The domain smartlife.cam.ipcamera. joined to the names upgrade and sdCard gives exactly
        // UPGRADE and SD_CARD.
        assertEquals(Arrays.asList(UPGRADE, SD_CARD), names.getData().getModulesNames());
        GetModuleAndOptsRequest modulesRequest = new GetModuleAndOptsRequest();
        modulesRequest.setModules(names.getData().getModulesNames());
        assertEquals(IOTResponseStatus.SUCCESS, camera.invoke(request(modulesRequest)).getStatus());
        // The login and discovery steps are cleared from the log, so tests assert only on their
        // own calls.
        calls.clear();
        return camera;
    }

    @Test
    public void loginAndLedSettingsGoThroughTheCamera() {
        Camera camera = loggedInCamera();
        // Login leaves the token the fake returned on the device context, and stores the password
        // in decoded form.
        assertEquals("t1", device.getDeviceToken());
        assertEquals("secret", device.getPassword());

        SetLedRequest off = new SetLedRequest();
        off.setEnable(0);
        assertEquals(IOTResponseStatus.SUCCESS, camera.invoke(request(off)).getStatus());
        IOTResponse<GetLedResponse> read = camera.invoke(request(new GetLedRequest()));
        // The LED read needs no token and logs no call, which is why it is absent from the log
        // asserted below.
        assertEquals(Integer.valueOf(0), read.getData().getEnable());

        // The camera rebooted and dropped the token: the SDK logs in again and repeats the write.
        token = "t2";
        SetLedRequest on = new SetLedRequest();
        on.setEnable(1);
        assertEquals(IOTResponseStatus.SUCCESS, camera.invoke(request(on)).getStatus());
        // The old token is refused once, login fetches t2, and the write is repeated, which gives
        // exactly these four entries.
        assertEquals(Arrays.asList("led=0", "/ledsetting.fcgi refused", "login", "led=1"), calls);
        assertEquals("t2", device.getDeviceToken());

        // A wrong password ends in FORBIDDEN once the fallback password fails too.
        device.setPassword("wrong");
        token = "t3";
        // t3 makes the token the SDK holds stale, so the SDK must log in again, and the fake
        // rejects the password it now has.
        assertEquals(IOTResponseStatus.FORBIDDEN, camera.invoke(request(off)).getStatus());
    }

    private IOTResponse upgrade() {
        UpdateFwRequest update = new UpdateFwRequest();
        // No download is requested, so the first linkie command the agent sends is the status poll
        // asserted below; the short polling interval keeps the test fast.
        update.setRequireFwDownload(false);
        update.setPullingInterval(10L);
        return new CameraFirmwareUpgradeAgent(request(update)).send();
    }

    @Test
    public void firmwareUpgradeAgentPostsTheDownloadProgress() {
        loggedInCamera();
        answers.add("{\"status\":\"downloading\",\"ratio\":40}");
        answers.add("{\"status\":\"SUCCESS\",\"ratio\":100}");
        assertEquals(IOTResponseStatus.SUCCESS, upgrade().getStatus());
        // One post per poll answer: ratio 40, then ratio 100.
        assertEquals(2, posted.size());
        FirmwareDownloadProgress first = (FirmwareDownloadProgress) posted.get(0).getData();
        assertEquals(IOTResponseStatus.PROGRESS, posted.get(0).getStatus());
        assertEquals("downloading", first.getFwUpdateStatus());
        assertEquals(Integer.valueOf(40), first.getDownloadProgress());
        assertEquals(Integer.valueOf(100), ((FirmwareDownloadProgress) posted.get(1).getData()).getDownloadProgress());
        // The poll is sent as get_download_status with empty parameters.
        assertEquals("get_download_status {}", calls.get(0));

        // "No upgrade task" means the download has ended.
        posted.clear();
        answers.add("{\"error_code\":-20571}");
        assertEquals(IOTResponseStatus.SUCCESS, upgrade().getStatus());
        assertEquals("SUCCESS", ((FirmwareDownloadProgress) posted.get(0).getData()).getFwUpdateStatus());

        // Six failed polls after 40% give up the upgrade.
        posted.clear();
        answers.add("{\"status\":\"downloading\",\"ratio\":40}");
        for (int i = 0; i < 6; i++) answers.add("{\"error_code\":-1,\"err_msg\":\"busy\"}");
        IOTResponse failed = upgrade();
        assertEquals("Unable to check for firmware download progress", failed.getException().getMessage());
        // The last post carries FAILED, while the response the agent returns carries the
        // exception.
        assertEquals(IOTResponseStatus.FAILED, posted.get(posted.size() - 1).getStatus());
        // Every queued answer was used, so the agent polled through all six errors before it gave
        // up.
        assertTrue(answers.isEmpty());
    }

    private IOTResponse format() {
        FormatSdcardRequest format = new FormatSdcardRequest();
        format.setFileSystem("vfat");
        format.setRequireFormatSdcard(true);
        format.setRequireGetFormatProgress(true);
        // With both flags set, the agent first sends the format command and then polls the format
        // state.
        return new CameraFormatSdcardAgent(request(format)).send();
    }

    @Test
    public void formatAgentFormatsTheCardAndPostsItsProgress() {
        loggedInCamera();
        // The queue order matches the request order: an empty reply to the format command, then
        // two progress polls.
        answers.add("{}");
        answers.add("{\"is_formatting\":true,\"format_progress\":30}");
        answers.add("{\"is_formatting\":false,\"format_progress\":100}");
        assertEquals(IOTResponseStatus.SUCCESS, format().getStatus());
        // The file system is sent as the format command's file_system parameter.
        assertEquals("set_format_sd_card {\"file_system\":\"vfat\"}", calls.get(0));
        assertEquals(30, ((GetSdcardFormatStateResponse) posted.get(0).getData()).getFormatProgress());
        assertEquals(100, ((GetSdcardFormatStateResponse) posted.get(1).getData()).getFormatProgress());
        // After the two progress posts comes a final SUCCESS post, once the camera reports that
        // formatting has finished.
        assertEquals(IOTResponseStatus.SUCCESS, posted.get(2).getStatus());

        // A card the camera refuses to format fails the job before any polling.
        posted.clear();
        // The format command itself gets the error, so no polling answers are queued.
        answers.add("{\"error_code\":-1,\"err_msg\":\"no sd card\"}");
        IOTResponse refused = format();
        assertEquals("no sd card", refused.getException().getMessage());
        // Exactly one FAILED post with no data; the refusal's err_msg becomes the message of the
        // returned exception.
        assertEquals(1, posted.size());
        assertEquals(IOTResponseStatus.FAILED, posted.get(0).getStatus());
        assertNull(posted.get(0).getData());
    }
}
