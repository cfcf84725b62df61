/*
 * Exercises iot-layer device requests against a local HttpServer standing in for a device. Each
 * test gets a fresh server on a free loopback port. The server records the path and body of every
 * request into received and answers with the current status and reply, plus a session cookie.
 * localRequest builds IOTRequests whose device context and local URL point at that server. The SDK
 * is initialized once per class from the shipped config file.
 */
package com.jaltatia.iot.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTMain;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.common.Request;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.camera.AbstractCamera;
import com.jaltatia.iot.devices.common.DeviceCategory;
import com.jaltatia.iot.devices.common.DeviceResponse;
import com.jaltatia.iot.devices.common.GetLedRequest;
import com.jaltatia.iot.devices.common.LoginDeviceRequest;
import com.jaltatia.iot.devices.common.LoginDeviceResponse;
import com.jaltatia.iot.exceptions.InvalidRequestException;
import com.jaltatia.iot.exceptions.UnsupportedCapabilityException;
import com.jaltatia.iot.messagebroker.MessageBrokerRequestFactory;
import com.jaltatia.iot.messagebroker.impl.SubscribeRequest;
import com.jaltatia.tpcommon.tpclient.TPDeviceResponse;
import com.jaltatia.tpcommon.tpclient.TPHTTPClient;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Device requests of the iot layer: built by the SDK, sent to a device on 127.0.0.1 and read back.
 */
public class DeviceRequestTest {

    /**
     * Created and started in startDevice and stopped in stopDevice, so each test has its own
     * server and port.
     */
    private HttpServer device;
    /**
     * Holds at most 4 recorded requests; once it is full, add throws inside the handler, so a test
     * must poll before sending more.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
    /**
     * JUnit builds a new instance for each test method, so every test starts at 200;
     * errorCodesOfTheDeviceReachTheCaller switches to 403 part way through.
     */
    private int status = 200;
    /**
     * Must be set before a request arrives, because the handler calls getBytes on it.
     */
    private String reply;

    @BeforeClass
    public static void initSdk() throws Exception {
        try (InputStream in = DeviceRequestTest.class.getClassLoader().getResourceAsStream("sdk-config.xml")) {
            IOTMain.initializer().usingConfig(IOUtils.toString(in, StandardCharsets.UTF_8)).init();
        }
    }

    @Before
    public void startDevice() throws Exception {
        // Port 0 lets the system choose a free port, which localRequest reads back through
        // getAddress().getPort(); a backlog of 0 uses the system default.
        device = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler records the request before answering, so received holds it by the time the
        // client has its response.
        device.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " "
                    + IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8));
            // For the empty reply of the 403 case body.length is 0, which HttpServer treats as a
            // chunked body with no fixed length.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The login test expects the client's getCookie to give "session=s1" from this header,
            // without the Path attribute.
            exchange.getResponseHeaders().add("Set-Cookie", "session=s1; Path=/");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        device.start();
    }

    @After
    public void stopDevice() {
        device.stop(0);
    }

    private <T extends Request> IOTRequest<T> localRequest(T data, String path) {
        DeviceContextImpl context = new DeviceContextImpl()
                .setIPAddress("127.0.0.1")
                .setWebPort(String.valueOf(device.getAddress().getPort()))
                .setMacAddress("AA:BB:CC:00:11:22");
        return IOTRequest.<T>builder()
                .withDeviceContext(context)
                .withRequest(data)
                .withLocalRequestUrl("http://" + context.getIPAddress() + ":" + context.getWebPort() + path)
                .build();
    }

    @Test
    public void loginReachesTheDeviceAndItsTokenAndCookieAreRead() throws Exception {
        reply = "{\"error_code\":0,\"token\":\"tok-1\"}";
        LoginDeviceRequest login = new LoginDeviceRequest();
        login.setUsername("admin");
        login.setPassword(Utils.encodeBase64String("secret"));
        IOTRequest<LoginDeviceRequest> request = localRequest(login, "/login.fcgi");
        // The builder sets the request's method from its request type, here loginDevice for a
        // LoginDeviceRequest.
        assertEquals(AbstractSmartDevice.loginDevice, request.getMethod());

        // The second argument is the raw body that goes to the device and is recorded by the
        // server.
        TPDeviceResponse response = new TPHTTPClient(request,
                "Username=" + login.getUsername() + "&Password=" + login.getPassword()).send();

        // poll waits at most 5 seconds, so a request that never arrives gives null and a failed
        // assertion instead of a hang.
        assertEquals("/login.fcgi Username=admin&Password=" + Utils.encodeBase64String("secret"),
                received.poll(5, TimeUnit.SECONDS));
        assertNull(response.getException());
        // The same reply is read twice, as the base DeviceResponse for its error code and as
        // LoginDeviceResponse for its token.
        assertEquals(Integer.valueOf(0), Utils.fromJson(response.getResponse(), DeviceResponse.class).getErrorCode());
        assertEquals("tok-1", Utils.fromJson(response.getResponse(), LoginDeviceResponse.class).getToken());
        assertEquals("session=s1", response.getCookie());
    }

    @Test
    public void errorCodesOfTheDeviceReachTheCaller() throws Exception {
        reply = "{\"error_code\":-40401,\"msg\":\"token expired\"}";
        // The device reports an error in the body of a 200 reply, and both its code and its msg
        // reach the caller.
        DeviceResponse inBody = Utils.fromJson(new TPHTTPClient(localRequest(new GetLedRequest(), "/ledgetting.fcgi"), "Get")
                .send().getResponse(), DeviceResponse.class);
        assertEquals(Integer.valueOf(-40401), inBody.getErrorCode());
        assertEquals("token expired", inBody.getMsg());

        // A refused HTTP status is turned into the same device error shape.
        status = 403;
        reply = "";
        // With status 403 and an empty body, the client's response text still parses as a
        // DeviceResponse, and the HTTP status becomes its error code.
        DeviceResponse refused = Utils.fromJson(new TPHTTPClient(localRequest(new GetLedRequest(), "/ledgetting.fcgi"), "Get")
                .send().getResponse(), DeviceResponse.class);
        assertEquals(Integer.valueOf(403), refused.getErrorCode());
    }

    @Test
    public void capabilitiesADeviceLacksAnswerWithAnError() throws Exception {
        // An anonymous camera with a null constructor argument that overrides only category and
        // type, so it provides no LED capability.
        AbstractCamera camera = new AbstractCamera(null) {
            @Override
            public DeviceCategory getDeviceCategory() {
                return DeviceCategory.DEVICE_CAMERA;
            }

            @Override
            public String getDeviceType() {
                return MODULE;
            }
        };
        // The direct invoke returns a FAILED response that carries an
        // UnsupportedCapabilityException, and its message names getLed.
        IOTResponse led = camera.invoke(localRequest(new GetLedRequest(), "/ledgetting.fcgi"));
        assertEquals(IOTResponseStatus.FAILED, led.getStatus());
        assertTrue(led.getException() instanceof UnsupportedCapabilityException);
        assertTrue(led.getMsg().contains("getLed"));

        IOTRequest<GetLedRequest> unknown = localRequest(new GetLedRequest(), "/x");
        // The method is overwritten with a name the camera does not know, which gives the message
        // "foo not supported."
        unknown.setMethod("foo");
        assertEquals("foo not supported.", camera.invoke(unknown).getMsg());

        // Queued per device, the answer comes back through the handler.
        BlockingQueue<IOTResponse> answers = new ArrayBlockingQueue<>(2);
        // The handler form of invoke hands the response over as the first element of its argument
        // array.
        camera.invoke(localRequest(new GetLedRequest(), "/ledgetting.fcgi"), objects -> answers.add((IOTResponse) objects[0]));
        assertTrue(answers.poll(5, TimeUnit.SECONDS).getException() instanceof UnsupportedCapabilityException);

        IOTRequest<GetLedRequest> noMac = localRequest(new GetLedRequest(), "/ledgetting.fcgi");
        // With the MAC cleared, the answer is an InvalidRequestException rather than the
        // capability error, so the MAC check comes first on this path.
        noMac.getIotContext().getDeviceContext().setMacAddress(null);
        camera.invoke(noMac, objects -> answers.add((IOTResponse) objects[0]));
        IOTResponse rejected = answers.poll(5, TimeUnit.SECONDS);
        assertTrue(rejected.getException() instanceof InvalidRequestException);
        assertEquals("macAddress is required", rejected.getMsg());
    }

    @Test
    public void brokerRequestsAreReadFromTheirJson() {
        // build takes a map (empty here) and a JSON text whose method field chooses the request
        // type and whose data field fills it.
        MessageBrokerRequestFactory factory = new MessageBrokerRequestFactory();
        SubscribeRequest subscribe = (SubscribeRequest) factory.build(Collections.emptyMap(),
                "{\"method\":\"subscribe\",\"data\":{\"handlerId\":\"h1\",\"handler\":\"logger\"}}");
        assertEquals("h1", subscribe.getHandlerId());
        assertEquals("logger", subscribe.getHandler());
        try {
            // An unknown method is refused with an InvalidRequestException that names the method.
            factory.build(Collections.emptyMap(), "{\"method\":\"publish\"}");
            throw new AssertionError("an unknown method is refused");
        } catch (InvalidRequestException e) {
            assertEquals("messagebroker does not support method: publish", e.getMessage());
        }
    }

    @Test
    public void brokerRequestWithANullMethodIsRefusedAsMissing() {
        try {
            // A JSON null method counts as missing and gets the missing-parameter message, not the
            // unknown-method one.
            new MessageBrokerRequestFactory().build(Collections.emptyMap(), "{\"method\":null,\"data\":{}}");
            throw new AssertionError("a null method is refused");
        } catch (InvalidRequestException e) {
            assertEquals("Mandatory parameter missing: method", e.getMessage());
        }
    }
}
