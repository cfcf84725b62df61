/*
 * Drives AppServerService through login, device listing, passthrough, token renewal and avatar
 * upload against a local HttpServer. The server records each call in calls and replies with JSON
 * that answer builds. Setup loads the bundled SDK settings, points the app server endpoint at that
 * server and builds a Configuration from them. Each test gets a new service from service, which
 * first clears calls, so calls.get(0) is that service's first request. The renewal tests pass a
 * TokenExpiryHandler, and what it returns decides whether a call is retried.
 */
package com.jaltatia.tplink.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.SDKConfig;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.context.IOTContextImpl;
import com.jaltatia.network.transport.http.InputStreamEntity;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;
import com.jaltatia.tplink.appserver.impl.LoginRequest;
import com.jaltatia.tplink.appserver.impl.LoginResponse;
import com.jaltatia.tplink.appserver.impl.PassthroughRequest;
import com.jaltatia.tplink.appserver.impl.PassthroughResponse;
import com.jaltatia.tplink.appserver.impl.UploadAccountAvatarRequest;
import com.jaltatia.tplink.appserver.impl.UploadAccountAvatarResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs AppServerService against an app server started on 127.0.0.1, which checks what the client
 * sends and answers like the cloud: a password login, a device list, a passthrough to a device,
 * an avatar upload and an expired token.
 */
public class AppServerServiceTest {
    /**
     * Shared by all tests in the class, started once before any of them and stopped after all.
     */
    private static HttpServer server;
    /** "method token=... params" of every call the server received, in order. */
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path goes to this one handler; the method comes from the JSON body or, for a
        // multipart form, is taken as upload.
        server.createContext("/", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A missing query becomes the text null, which has no token= and so leaves token null;
            // otherwise the value up to the next & is taken, so token=t1&x=2 gives t1.
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String token = query.matches(".*token=[^&]+.*") ? query.replaceAll(".*token=([^&]+).*", "$1") : null;
            String method = "upload";
            JsonObject params = null;
            // String.valueOf turns a missing Content-Type into the text null, so startsWith never
            // runs on null.
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                // An avatar upload: its whole form is kept.
                calls.add("upload token=" + token + " " + sent);
            } else {
                // Any body that is not multipart is parsed as a JSON object with method and
                // params; params stay as JSON, so the recorded text is their compact form.
                JsonObject body = new JsonParser().parse(sent).getAsJsonObject();
                method = body.get("method").getAsString();
                params = body.getAsJsonObject("params");
                calls.add(method + " token=" + token + " " + params);
            }
            // The HTTP status is always 200; success or failure is carried by error_code in the
            // body.
            byte[] reply = answer(method, token, params).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();

        // The shipped settings, with the app server pointed at this test's server.
        SDKConfig config;
        try (InputStream in = AppServerServiceTest.class.getClassLoader().getResourceAsStream("sdk-config.xml")) {
            config = new Persister().read(SDKConfig.class, in);
        }
        // Only the app server endpoint is changed, to this server's port with a trailing slash.
        config.getTplinkAppServer().setEndpoint("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The Configuration is not kept; it is built for what its constructor does with the edited
        // settings.
        new Configuration(config);
    }

    /** One account "me@home.test" / "secret" with token "t1" and one camera. */
    private static String answer(String method, String token, JsonObject params) {
        // Login is checked before the token, so it works with no token; any password other than
        // secret gives -20601.
        if (method.equals("login")) {
            return params.get("cloudPassword").getAsString().equals("secret")
                    ? "{\"error_code\":0,\"result\":{\"token\":\"t1\",\"email\":\"me@home.test\",\"nickname\":\"Me\"}}"
                    : "{\"error_code\":-20601,\"msg\":\"Incorrect email or password\"}";
        }
        // Every other method needs token t1; any other token, or none, gets -20651, the code the
        // renewal tests depend on.
        if (!"t1".equals(token)) {
            return "{\"error_code\":-20651,\"msg\":\"Token expired\"}";
        }
        if (method.equals("getDeviceList")) {
            return "{\"error_code\":0,\"result\":{\"deviceList\":[{\"deviceId\":\"cam1\",\"alias\":\"Door\","
                    + "\"deviceMac\":\"AABBCCDDEEFF\",\"deviceType\":\"SMART.IPCAMERA\",\"status\":1,\"sameRegion\":true}]}}";
        }
        // passthrough answers only for deviceId cam1; other ids fall through to the -1 error.
        if (method.equals("passthrough") && params.get("deviceId").getAsString().equals("cam1")) {
            return "{\"error_code\":0,\"result\":{\"deviceName\":\"Door\"}}";
        }
        if (method.equals("upload")) {
            return "{\"error_code\":0,\"result\":{\"avatarUrl\":\"/avatar/me.png\"}}";
        }
        // An unknown method gets -1 with its name in msg.
        return "{\"error_code\":-1,\"msg\":\"unexpected " + method + "\"}";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static AppServerService service(TokenExpiryHandler handler) {
        // Clears the shared record before building, so indices into calls count from this
        // service's first request.
        calls.clear();
        return AppServerService.newBuilder().tokenExpiryHandler(handler).build();
    }

    @Test
    public void loginChecksThePassword() {
        LoginRequest login = new LoginRequest();
        login.setEmail("me@home.test");
        login.setPassword("secret");
        IOTResponse<LoginResponse> ok = service(null).login(IOTRequest.<LoginRequest>builder().withRequest(login).build());
        assertEquals(IOTResponseStatus.SUCCESS, ok.getStatus());
        assertEquals("t1", ok.getData().getToken());
        assertEquals("me@home.test", ok.getData().getEmail());
        // Login sends no token in the query, so the token is recorded as null; the e-mail and
        // password go as cloudUserName and cloudPassword.
        assertEquals("login token=null {\"cloudUserName\":\"me@home.test\",\"cloudPassword\":\"secret\"}", calls.get(0));

        login.setPassword("wrong");
        // A new service clears calls again; the wrong password must give FAILED with the server's
        // -20601 and no data.
        IOTResponse<LoginResponse> refused = service(null).login(IOTRequest.<LoginRequest>builder().withRequest(login).build());
        assertEquals(IOTResponseStatus.FAILED, refused.getStatus());
        assertEquals(-20601, refused.getErrorCode().intValue());
        assertNull(refused.getData());
    }

    @Test
    public void getDeviceListMapsTheAccountsDevices() {
        GetDeviceListRequest list = new GetDeviceListRequest();
        list.setDeviceType("SMART.IPCAMERA");
        IOTResponse<GetDeviceListResponse> response = service(null).getDeviceList(IOTRequest.<GetDeviceListRequest>builder()
                .withAccountToken("t1").withRequest(list).build());
        assertEquals(IOTResponseStatus.SUCCESS, response.getStatus());
        // The request's deviceType is sent as the only parameter, with the token in the query.
        assertEquals("getDeviceList token=t1 {\"deviceType\":\"SMART.IPCAMERA\"}", calls.get(0));
        DeviceContextImpl camera = response.getData().getListing().get(0);
        assertEquals("cam1", camera.getDeviceId());
        assertEquals("Door", camera.getDeviceAlias());
        // The twelve hex digits of deviceMac are expected back as pairs split by colons.
        assertEquals("AA:BB:CC:DD:EE:FF", camera.getMacAddress());
    }

    @Test
    public void passthroughSendsTheRequestToTheContextsDevice() {
        PassthroughRequest passthrough = new PassthroughRequest();
        passthrough.setRequestData(Collections.singletonMap("method", "getDeviceInfo"));
        IOTContextImpl context = new IOTContextImpl();
        // The device id comes from the context's device, not from the passthrough request itself.
        context.setDeviceContext(new DeviceContextImpl().setDeviceId("cam1"));
        IOTResponse<PassthroughResponse> response = service(null).passthrough(IOTRequest.<PassthroughRequest>builder()
                .withIotContext(context).withAccountToken("t1").withRequest(passthrough).build());
        assertEquals(IOTResponseStatus.SUCCESS, response.getStatus());
        // The params carry the device id, the token a second time beside the query, and
        // requestData as a nested JSON object.
        assertEquals("passthrough token=t1 {\"deviceId\":\"cam1\",\"token\":\"t1\",\"requestData\":{\"method\":\"getDeviceInfo\"}}",
                calls.get(0));
        // The device's reply, which the server returns as its result, reaches the caller as text.
        assertEquals("{\"deviceName\":\"Door\"}", response.getData().getResponseData());
    }

    @Test
    public void expiredTokenIsRenewedByTheHandlerAndTheCallRetried() {
        GetDeviceListRequest list = new GetDeviceListRequest();
        // A handler that gives no new token leaves the server's expiry error with the caller.
        IOTResponse<GetDeviceListResponse> refused = service(request -> null).getDeviceList(
                IOTRequest.<GetDeviceListRequest>builder().withAccountToken("old").withRequest(list).build());
        assertEquals(-20651, refused.getErrorCode().intValue());
        // Only one call was made: with no new token the service must not retry.
        assertEquals(1, calls.size());

        List<String> renewals = new ArrayList<>();
        // The handler counts its uses and returns t1, the token the server accepts.
        IOTResponse<GetDeviceListResponse> renewed = service(request -> {
            renewals.add("renew");
            return "t1";
        }).getDeviceList(IOTRequest.<GetDeviceListRequest>builder().withAccountToken("old").withRequest(list).build());
        assertEquals(IOTResponseStatus.SUCCESS, renewed.getStatus());
        assertEquals(1, renewals.size());
        // deviceType was never set, so the params are empty; the first call uses the old token and
        // the retry uses the renewed one.
        assertEquals("getDeviceList token=old {}", calls.get(0));
        assertEquals("getDeviceList token=t1 {}", calls.get(1));
        assertEquals(1, renewed.getData().getListing().size());
    }

    @Test
    public void avatarUploadRetriedAfterRenewalSendsThePictureAgain() throws Exception {
        // A temporary file holds the 13 bytes of picture bytes that the form must carry.
        File picture = File.createTempFile("avatar", ".png");
        picture.deleteOnExit();
        Files.write(picture.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        UploadAccountAvatarRequest upload = new UploadAccountAvatarRequest();
        // The app's form: a file stream with its length, sent to the given server address.
        FileInputStream in = new FileInputStream(picture);
        InputStreamEntity attachment = new InputStreamEntity(in);
        attachment.setContentType("image/png");
        attachment.setContentLength(picture.length());
        attachment.setFilename("avatar.png");
        upload.setAttachment(attachment);
        // The upload goes to the URL given in the request, here the test server.
        upload.setAppServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        IOTResponse<UploadAccountAvatarResponse> response = service(request -> "t1").uploadAccountAvatar(
                IOTRequest.<UploadAccountAvatarRequest>builder().withAccountToken("old").withRequest(upload).build());
        // The stream is opened and closed by the test, and closed only after the call and its
        // retry are done.
        in.close();
        assertEquals(IOTResponseStatus.SUCCESS, response.getStatus());
        assertEquals("/avatar/me.png", response.getData().getAvatarUrl());
        // Two calls: the first, with the old token, gets the expiry error, and the retry carries
        // t1.
        assertEquals(2, calls.size());
        // In a multipart form the part headers end with an empty line, so the content follows a
        // double CRLF and is ended by a CRLF before the boundary; finding picture bytes there in
        // the second call shows the retry sent the file again.
        assertTrue(calls.get(1), calls.get(1).startsWith("upload token=t1 ") && calls.get(1).contains("\r\n\r\npicture bytes\r\n"));
    }
}
