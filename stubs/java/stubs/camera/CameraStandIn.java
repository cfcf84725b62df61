package stubs.camera;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.StandIns;
import stubs.appserver.AppServerStandIn;

/**
 * Stands in for the home cameras on this machine, one or more at once. Each camera serves, over
 * HTTPS with a self-signed certificate on its own port of 127.0.0.1, the JSON API that
 * cameranetwork's LocalCameraClient speaks ("/": login with stok, get/set/do on module sections,
 * multipleRequest), keeping its settings per camera, and it binds itself to an account of the app
 * server stand-in when the app hands it one; one UDP responder answers TDP discovery for all of
 * them. The app server then passes cloud passthrough requests on to the bound camera. The first
 * camera also serves the stream endpoints (CameraStream) on port 8800, where the app looks for them.
 * Its default login is the one the tpgenkey stand-in keeps for this install (tpgenkey.properties
 * in the directory named by the system property tpgenkey.dir).
 */
public class CameraStandIn {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final AppServerStandIn appServer;
    private final List<Camera> cameras = Collections.synchronizedList(new ArrayList<>());

    public CameraStandIn(AppServerStandIn appServer) {
        this.appServer = appServer;
        Thread tdp = new Thread(this::answerDiscovery, "camera-stand-in-tdp");
        tdp.setDaemon(true);
        tdp.start();
    }

    /**
     * TDP discovery on UDP port 20002 of 127.0.0.1: each probe ({"params":{"rsa_key":PEM}}) gets one
     * reply a camera, its private part AES-encrypted under a fresh key that goes RSA-wrapped with
     * the probe's key.
     */
    private void answerDiscovery() {
        // Discovery listens only on the loopback address, so only probes sent on this machine
        // reach it, whereas a real camera answers discovery probes from the local network.
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 20002))) {
            byte[] buffer = new byte[4096];
            while (true) {
                DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
                socket.receive(probe);
                try {
                    String pem = new JsonParser().parse(new String(buffer, 16, probe.getLength() - 16, StandardCharsets.UTF_8))
                            .getAsJsonObject().getAsJsonObject("params").get("rsa_key").getAsString();
                    PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                            Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""))));
                    for (Camera camera : new ArrayList<>(cameras)) {
                        byte[] reply = tdpPacket(camera.discoveryReply(key).toString().getBytes(StandardCharsets.UTF_8));
                        socket.send(new DatagramPacket(reply, reply.length, probe.getSocketAddress()));
                    }
                } catch (Exception e) {
                    System.err.println("camera stand-in: unreadable discovery probe: " + e);
                }
            }
        } catch (IOException e) {
            System.err.println("camera stand-in: no TDP discovery on 127.0.0.1:20002: " + e);
        }
    }

    /** A JSON TDP reply: version 2, discovery, reply flag, result OK, CRC32 over the packet. */
    private static byte[] tdpPacket(byte[] payload) {
        ByteBuffer packet = ByteBuffer.allocate(16 + payload.length);
        packet.put((byte) 2).put((byte) 0).putShort((short) 1).putShort((short) payload.length).put((byte) 2).put((byte) 1)
                .putInt(1).putInt(0x5A6B7C8D).put(payload);
        CRC32 crc = new CRC32();
        crc.update(packet.array());
        packet.putInt(12, (int) crc.getValue());
        return packet.array();
    }

    public List<Camera> cameras() {
        return cameras;
    }

    /** Starts one more camera, with its own id, MAC address, port and factory settings. */
    public Camera addCamera() throws Exception {
        Camera camera = new Camera(cameras.size() + 1);
        cameras.add(camera);
        return camera;
    }

    public void stop() {
        for (Camera camera : cameras) {
            camera.server.stop(0);
            try {
                if (camera.stream != null) {
                    camera.stream.stop();
                }
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The per-install default user name and password, as the tpgenkey stand-in keeps them. */
    static String[] defaultLogin() {
        Properties keys = new Properties();
        File file = new File(System.getProperty("tpgenkey.dir", "."), "tpgenkey.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new String[]{keys.getProperty("defaultUsername", "admin"), keys.getProperty("defaultPassword", "admin")};
    }

    public class Camera {
        final HttpServer server;
        final JsonObject settings = new JsonObject();
        final Map<String, Boolean> sessions = new ConcurrentHashMap<>();
        final String deviceId;
        final String mac;
        /** The admin password once the app has set one; until then the install's default. */
        volatile String password;
        /**
         * The recordings on its SD card, {start, end (epoch seconds), type (1 timing, 2 motion)}:
         * today from 08:00 to 08:30 and from 09:00 to 09:05, yesterday from 10:00 to 11:00.
         */
        final List<long[]> recordings = new ArrayList<>();
        /** The control requests the app has sent on its streams, in order. */
        final List<String> streamRequests = Collections.synchronizedList(new ArrayList<>());
        private CameraStream stream;

        Camera(int number) throws Exception {
            deviceId = md5("camera-" + number + "-" + UUID.randomUUID()).toUpperCase() + "00000000";
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            recordings.add(new long[]{today - 14 * 3600, today - 13 * 3600, 1});
            recordings.add(new long[]{today + 8 * 3600, today + 8 * 3600 + 1800, 1});
            recordings.add(new long[]{today + 9 * 3600, today + 9 * 3600 + 300, 2});
            mac = String.format("50-C7-BF-00-00-%02X", number);
            set("device_info", "basic_info", "{\"device_id\":\"" + deviceId + "\",\"device_alias\":\"Camera " + number
                    + "\",\"device_model\":\"C200\",\"device_type\":\"SMART.IPCAMERA\",\"hw_version\":\"1.0\","
                    + "\"sw_version\":\"1.0.0 Build 200101\",\"hw_id\":\"" + md5("hw-C200").toUpperCase()
                    + "\",\"fw_id\":\"" + md5("fw-C200").toUpperCase() + "\",\"oem_id\":\"" + md5("oem").toUpperCase()
                    + "\",\"mac\":\"" + mac + "\"}");
            set("device_info", "info", "{\"device_model\":\"C200\",\"dev_name\":\"Camera " + number + "\"}");
            set("system", "sys", "{\"dev_alias\":\"Camera " + number + "\",\"dev_id\":\"" + deviceId + "\",\"mac\":\"" + mac + "\",\"model\":\"C200\"}");
            set("system", "basic", "{\"timezone\":\"UTC+00:00\",\"zone_id\":\"Europe/London\"}");
            set("system", "clock_status", "{\"seconds_from_1970\":0,\"local_time\":\"\"}");
            set("led", "config", "{\"enabled\":\"on\"}");
            set("lens_mask", "lens_mask_info", "{\"enabled\":\"off\"}");
            set("cert", "cert_media_encrypt", "{\"enabled\":\"off\"}");
            set("cloud_status", "cloud_bind", "{\"bind_status\":\"0\"}");
            set("timing_reboot", "reboot", "{\"enabled\":\"off\",\"day\":\"1\",\"repeat\":\"7\",\"reboot_time\":\"03:00\"}");
            set("record_plan", "chn1_channel", "{\"enabled\":\"on\"}");
            set("msg_alarm", "msg_alarm_info", "{\"enabled\":\"off\",\"alarm_type\":\"0\",\"light_type\":\"0\",\"alarm_mode\":[\"sound\"]}");
            set("msg_alarm_plan", "msg_alarm_plan", "{\"enabled\":\"off\",\"alarm_plan_1\":\"0000-2400:127\"}");
            set("motion_detection", "motion_det", "{\"enabled\":\"on\",\"digital_sensitivity\":\"50\"}");
            set("image", "image_switch", "{\"flip_type\":\"off\"}");
            set("image", "common", "{\"light_freq_mode\":\"auto\",\"night_vision_mode\":\"auto\"}");
            set("osd", "osd_date", "{\"enabled\":\"on\",\"x_coor\":\"0\",\"y_coor\":\"0\"}");
            set("osd", "osd_week", "{\"enabled\":\"off\",\"x_coor\":\"0\",\"y_coor\":\"0\"}");
            set("osd", "osd_font", "{\"size\":\"auto\",\"color_type\":\"auto\"}");
            set("osd", "osd_label_info_1", "{\"enabled\":\"on\",\"x_coor\":\"0\",\"y_coor\":\"500\",\"text\":\"Camera " + number + "\"}");
            set("video", "main", "{\"resolution\":\"1920*1080\",\"bitrate\":\"1024\",\"frame_rate\":\"15\"}");
            set("audio_config", "speaker", "{\"volume\":\"50\"}");
            set("audio_config", "microphone", "{\"volume\":\"50\",\"mute\":\"off\"}");
            set("network", "wan", "{\"ipaddr\":\"127.0.0.1\",\"mac\":\"" + mac + "\",\"netmask\":\"255.0.0.0\"}");
            set("network", "wireless", "{\"ssid\":\"\",\"rssi\":\"0\",\"connect_type\":\"wired\"}");
            set("user_management", "third_account", "{\"username\":\"---\",\"password\":\"\"}"); // no device account yet, as the app reads it
            set("preset", "preset", "{\"id\":[],\"name\":[],\"read_only\":[],\"position_pan\":[],\"position_tilt\":[]}");
            set("motor", "position", "{\"pan\":0,\"tilt\":0}");
            set("hard_disk_manage", "hard_disk_info", "[{\"disk_name\":{\"status\":\"normal\",\"total_space\":\"29.7GB\","
                    + "\"video_total_space\":\"28.0GB\",\"video_free_space\":\"28.0GB\",\"free_space\":\"28.0GB\"}}]");
            set("hard_disk_manage", "hard_disk_loop", "{\"loop\":\"on\"}");
            set("cloud_config", "upgrade_info", "{\"version_num\":\"0\"}");
            set("cloud_config", "upgrade_status", "{\"status\":\"normal\",\"last_upgrading_success\":false}");
            set("language", "config", "{\"type\":\"EN\"}");
            // the components of a C200 home camera: pan-tilt, lens mask, LED, detection and alarm, recording to its SD card
            set("app_component", "app_component_list", "[{\"name\":\"account\",\"version\":1},{\"name\":\"alert\",\"version\":1},{\"name\":\"audio\",\"version\":1},{\"name\":\"detection\",\"version\":1},"
                    + "{\"name\":\"firmware\",\"version\":1},{\"name\":\"led\",\"version\":1},{\"name\":\"len_mask\",\"version\":1},{\"name\":\"playback\",\"version\":1},"
                    + "{\"name\":\"ptz\",\"version\":1},{\"name\":\"record\",\"version\":1},{\"name\":\"sd_card\",\"version\":1},"
                    + "{\"name\":\"system\",\"version\":1},{\"name\":\"time_zone\",\"version\":1},{\"name\":\"video_rotation\",\"version\":1}]");
            set("linkie", "smartlife.cam.ipcamera.system", "{}");
            for (String module : new String[]{"dayNight", "upgrade", "dateTime", "led", "network", "cloud", "speaker", "sdCard",
                    "PTZ", "motionDetect", "soundDetect", "cryingDetect", "videoControl", "schedule", "delivery",
                    "motionTracking", "liveStream", "storage"}) {
                set("linkie", "smartlife.cam.ipcamera." + module, "{}");
            }
            server = StandIns.httpsServer(0);
            set("cert", "cert_server_port", "{\"http_port\":\"" + webPort() + "\",\"rtsp_port\":\"0\"}");
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "camera-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            if (number == 1) {
                try {
                    stream = new CameraStream(this, 8800);
                } catch (IOException e) {
                    System.err.println("camera stand-in: no stream service on 127.0.0.1:8800: " + e);
                }
            }
        }

        public List<long[]> recordings() {
            return recordings;
        }

        /** The control requests kept so far, a copy taken while the stream threads add to them. */
        public List<String> streamRequests() {
            return new ArrayList<>(streamRequests);
        }

        /** Bytes of two-way talk audio the app has sent this camera. */
        public long talkBytes() {
            return stream == null ? 0 : stream.talkBytes.get();
        }

        /** The last part of two-way talk audio the app has sent this camera (G.711), or null. */
        public byte[] lastTalk() {
            return stream == null ? null : stream.lastTalk;
        }

        public int webPort() {
            return server.getAddress().getPort();
        }

        public String deviceId() {
            return deviceId;
        }

        public String mac() {
            return mac;
        }

        JsonObject discoveryReply(PublicKey probeKey) throws Exception {
            JsonObject info = settings.getAsJsonObject("device_info").getAsJsonObject("basic_info");
            JsonObject bind = settings.getAsJsonObject("cloud_status").getAsJsonObject("cloud_bind");
            JsonObject secret = new JsonObject();
            secret.addProperty("device_id", deviceId);
            secret.addProperty("http_port", webPort());
            secret.add("owner", bind.has("owner") ? bind.get("owner") : new JsonPrimitive(""));
            secret.add("connect_ssid", settings.getAsJsonObject("network").getAsJsonObject("wireless").get("ssid"));
            secret.add("connect_type", settings.getAsJsonObject("network").getAsJsonObject("wireless").get("connect_type"));
            byte[] keyAndIv = new byte[32];
            new SecureRandom().nextBytes(keyAndIv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 16, "AES"), new IvParameterSpec(keyAndIv, 16, 16));
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, probeKey);
            JsonObject encrypted = new JsonObject();
            encrypted.addProperty("sym_schm", "AES");
            encrypted.addProperty("key", Base64.getEncoder().encodeToString(rsa.doFinal(keyAndIv)));
            encrypted.addProperty("data", Base64.getEncoder().encodeToString(aes.doFinal(secret.toString().getBytes(StandardCharsets.UTF_8))));
            JsonObject device = new JsonObject();
            device.addProperty("device_id", deviceId);
            device.add("device_name", settings.getAsJsonObject("system").getAsJsonObject("sys").get("dev_alias"));
            device.add("device_type", info.get("device_type"));
            device.add("device_model", info.get("device_model"));
            device.add("hardware_version", info.get("hw_version"));
            device.add("firmware_version", info.get("sw_version"));
            device.addProperty("ip", "127.0.0.1");
            device.addProperty("mac", mac);
            device.addProperty("factory_default", !bind.has("owner"));
            device.add("encrypt_info", encrypted);
            JsonObject reply = new JsonObject();
            reply.addProperty("error_code", 0);
            reply.add("result", device);
            return reply;
        }

        boolean bound() {
            return settings.getAsJsonObject("cloud_status").getAsJsonObject("cloud_bind").has("owner");
        }

        String[] login() {
            String[] login = defaultLogin();
            return new String[]{login[0], password != null ? password : login[1]};
        }

        private void set(String module, String section, String json) {
            if (!settings.has(module)) {
                settings.add(module, new JsonObject());
            }
            settings.getAsJsonObject(module).add(section, new JsonParser().parse(json));
        }

        private void serve(HttpExchange exchange) throws IOException {
            JsonObject reply;
            String method = null;
            if (exchange.getRequestURI().getPath().endsWith(".fcgi")) {
                fcgi(exchange);
                return;
            }
            try {
                JsonObject request = new JsonParser().parse(new String(AppServerStandIn.readAll(exchange.getRequestBody()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                String query = String.valueOf(exchange.getRequestURI().getRawQuery());
                String token = query.matches("(.*&)?token=[^&]+.*") ? query.replaceAll("(.*&)?token=([^&]+).*", "$2") : null;
                method = request.get("method").getAsString();
                if (method.equals("login")) {
                    reply = login(request.getAsJsonObject("params"));
                } else if ((token == null || !sessions.containsKey(token)) && bound()) {
                    // A camera in its factory state (not bound, admin password "empty") answers
                    // the onboarding app without a login.
                    reply = error(method, -40401);
                } else {
                    reply = handle(request);
                }
            } catch (RuntimeException e) {
                reply = error(method, -40106);
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }

        /**
         * The older local API of the camera SDK (CommonCameraPlus): form posts to /NAME.fcgi, a
         * token from login.fcgi, HTTP 403 for a token it didn't issue, JSON replies with error_code.
         */
        private synchronized void fcgi(HttpExchange exchange) throws IOException {
            Map<String, String> form = AppServerStandIn.form(new String(AppServerStandIn.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String name = exchange.getRequestURI().getPath().replaceAll(".*/([^/]+)\\.fcgi$", "$1");
            JsonObject reply = new JsonObject();
            reply.addProperty("error_code", 0);
            JsonObject wireless = settings.getAsJsonObject("network").getAsJsonObject("wireless");
            if (!name.equals("login") && !name.equals("setEncryptKey") && !sessions.containsKey(String.valueOf(form.get("token")))) {
                exchange.sendResponseHeaders(403, -1);
                exchange.close();
                return;
            }
            switch (name) {
                case "login": {
                    String[] login = login();
                    String expected = md5(Base64.getEncoder().encodeToString(login[1].getBytes(StandardCharsets.UTF_8)));
                    if (!login[0].equals(form.get("Username")) || !expected.equalsIgnoreCase(form.get("Password"))) {
                        reply.addProperty("error_code", -40401);
                        reply.addProperty("msg", "Wrong user name or password");
                    } else {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        sessions.put(token, true);
                        reply.addProperty("token", token);
                    }
                    break;
                }
                case "setpass":
                    if (!login()[1].equals(form.get("OldPassword"))) {
                        reply.addProperty("error_code", -40401);
                    } else {
                        password = form.get("NewPassword");
                    }
                    break;
                case "wireless_enable":
                case "wireless_set":
                    for (Map.Entry<String, String> field : form.entrySet()) {
                        if (!field.getKey().equals("token")) {
                            wireless.addProperty(field.getKey(), field.getValue());
                        }
                    }
                    if (form.containsKey("SSID")) {
                        wireless.addProperty("ssid", form.get("SSID"));
                        wireless.addProperty("connect_type", "wireless");
                    }
                    break;
                case "wireless_scan": {
                    JsonArray aps = new JsonArray();
                    for (JsonElement ap : act("on_boarding", "scan", new JsonObject()).getAsJsonObject().getAsJsonArray("ap_list")) {
                        JsonObject entry = new JsonObject();
                        entry.add("SSID", ap.getAsJsonObject().get("ssid"));
                        entry.add("BSSID", ap.getAsJsonObject().get("bssid"));
                        entry.addProperty("Signal", ap.getAsJsonObject().get("rssi").getAsInt() * 25);
                        entry.addProperty("AuthType", ap.getAsJsonObject().get("auth").getAsInt() == 0 ? "None" : "WPA2PSK");
                        entry.addProperty("EncrypType", ap.getAsJsonObject().get("encryption").getAsInt() == 0 ? "None" : "AES");
                        entry.addProperty("Channel", 6);
                        entry.addProperty("HtExtCha", 2);
                        aps.add(entry);
                    }
                    reply.addProperty("ApNum", aps.size());
                    reply.add("ApInfo", aps);
                }
                // fall through: the scan reports the link as wireless_get does
                case "wireless_get":
                    reply.addProperty("WlanStatus", wireless.get("ssid").getAsString().isEmpty() ? "0" : "1");
                    if (wireless.has("SSID")) {
                        reply.add("SSID", wireless.get("SSID"));
                    }
                    break;
                case "cloud": {
                    JsonObject bind = new JsonObject();
                    bind.addProperty("username", form.get("username"));
                    bind.addProperty("password", form.get("password"));
                    if (form.get("cameraname") != null) {
                        settings.getAsJsonObject("system").getAsJsonObject("sys").addProperty("dev_alias", form.get("cameraname"));
                    }
                    JsonElement done = act("cloud_config", "cloud_bind", bind);
                    if (done instanceof JsonPrimitive) {
                        reply.addProperty("error_code", done.getAsInt());
                    }
                    break;
                }
                case "ledgetting":
                    reply.addProperty("enable", "on".equals(settings.getAsJsonObject("led").getAsJsonObject("config").get("enabled").getAsString()) ? 1 : 0);
                    break;
                case "ledsetting":
                    settings.getAsJsonObject("led").getAsJsonObject("config").addProperty("enabled", "1".equals(form.get("enable")) ? "on" : "off");
                    break;
                case "LINKIE":
                    reply.add("content", linkie(new JsonParser().parse(new String(Base64.getDecoder().decode(form.get("content")),
                            StandardCharsets.UTF_8)).getAsJsonObject()));
                    break;
                default:
                    // day/night mode, image flip, stream encryption key: kept as sent
                    form.remove("token");
                    settings.add("fcgi_" + name, new Gson().toJsonTree(form));
            }
            AppServerStandIn.send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }

        /**
         * LINKIE module calls, {"module":{"method":{params}}}: system.get_module_names lists the
         * modules it keeps; set_X keeps the params as X, get_X gives back what was kept.
         */
        public synchronized JsonObject linkie(JsonObject request) {
            JsonObject store = settings.has("linkie") ? settings.getAsJsonObject("linkie") : new JsonObject();
            settings.add("linkie", store);
            JsonObject content = new JsonObject();
            for (Map.Entry<String, JsonElement> module : request.entrySet()) {
                JsonObject kept = store.has(module.getKey()) ? store.getAsJsonObject(module.getKey()) : new JsonObject();
                JsonObject answers = new JsonObject();
                for (Map.Entry<String, JsonElement> method : module.getValue().getAsJsonObject().entrySet()) {
                    JsonObject answer = new JsonObject();
                    if (method.getKey().equals("get_module_names")) {
                        JsonArray names = new JsonArray();
                        for (String name : store.keySet()) {
                            names.add(name.replace("smartlife.cam.ipcamera.", ""));
                        }
                        answer.addProperty("domain", "smartlife.cam.ipcamera.");
                        answer.add("names", names);
                    } else if (method.getKey().startsWith("set_")) {
                        kept.add(method.getKey().substring(4), method.getValue());
                        store.add(module.getKey(), kept);
                    } else if (method.getKey().startsWith("get_") && kept.has(method.getKey().substring(4))
                            && kept.get(method.getKey().substring(4)).isJsonObject()) {
                        answer = kept.getAsJsonObject(method.getKey().substring(4)).deepCopy();
                    }
                    answer.addProperty("err_code", 0);
                    answers.add(method.getKey(), answer);
                }
                content.add(module.getKey(), answers);
            }
            return content;
        }

        private JsonObject login(JsonObject account) {
            String[] login = login();
            String given = account.get("password").getAsString();
            boolean hashed = account.has("hashed") && account.get("hashed").getAsBoolean();
            if (!login[0].equals(account.get("username").getAsString())
                    || !(hashed ? md5(login[1]).equalsIgnoreCase(given) : login[1].equals(given))) {
                return error("login", -40401);
            }
            String stok = UUID.randomUUID().toString().replace("-", "");
            sessions.put(stok, true);
            JsonObject result = new JsonObject();
            result.addProperty("stok", stok);
            return ok("login", result);
        }

        /**
         * A request the cloud passes on: cameranetwork's {"method",...}, or the camera SDK's
         * {"command","content"} (LINKIE module calls; other commands are kept as sent).
         */
        public synchronized JsonElement passthrough(JsonObject data) {
            if (data.has("method")) {
                return handle(data);
            }
            if ("LINKIE".equals(data.has("command") ? data.get("command").getAsString() : null)) {
                return linkie(data.getAsJsonObject("content"));
            }
            settings.add("command_" + data.get("command").getAsString(), data);
            JsonObject reply = new JsonObject();
            reply.addProperty("error_code", 0);
            return reply;
        }

        /** One request, or a multipleRequest batch, as sent locally or passed through the cloud. */
        public synchronized JsonObject handle(JsonObject request) {
            String method = request.get("method").getAsString();
            JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
            if (method.equals("multipleRequest")) {
                JsonArray responses = new JsonArray();
                for (JsonElement entry : params.getAsJsonArray("requests")) {
                    responses.add(handle(entry.getAsJsonObject()));
                }
                JsonObject result = new JsonObject();
                result.add("responses", responses);
                return ok(method, result);
            }
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> module : params.entrySet()) {
                JsonObject stored = settings.has(module.getKey()) ? settings.getAsJsonObject(module.getKey()) : new JsonObject();
                settings.add(module.getKey(), stored);
                JsonObject asked = module.getValue().isJsonObject() ? module.getValue().getAsJsonObject() : new JsonObject();
                JsonObject answer = new JsonObject();
                for (Map.Entry<String, JsonElement> section : asked.entrySet()) {
                    String name = section.getKey();
                    if (method.equals("get")) {
                        JsonArray names = section.getValue().isJsonArray() ? section.getValue().getAsJsonArray() : new JsonArray();
                        if (!section.getValue().isJsonArray()) {
                            names.add(section.getValue().getAsString().isEmpty() ? name : section.getValue().getAsString());
                        }
                        for (JsonElement wanted : names) {
                            if (wanted.getAsString().equals("upgrade_info")) {
                                offerRelease();
                            }
                            if (stored.has(wanted.getAsString())) {
                                answer.add(wanted.getAsString(), stored.get(wanted.getAsString()));
                            } else if (name.equals("table")) {
                                // a table: its entries are the sections NAME_1, NAME_2, ...
                                JsonArray entries = new JsonArray();
                                for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
                                    if (entry.getKey().startsWith(wanted.getAsString() + "_")) {
                                        JsonObject row = new JsonObject();
                                        row.add(entry.getKey(), entry.getValue());
                                        entries.add(row);
                                    }
                                }
                                answer.add(wanted.getAsString(), entries);
                            }
                        }
                    } else if (method.equals("set") && section.getValue().isJsonObject()) {
                        JsonObject target = stored.has(name) && stored.get(name).isJsonObject() ? stored.getAsJsonObject(name) : new JsonObject();
                        for (Map.Entry<String, JsonElement> value : section.getValue().getAsJsonObject().entrySet()) {
                            target.add(value.getKey(), value.getValue());
                        }
                        stored.add(name, target);
                        if (name.equals("sys") && target.has("dev_alias")) {
                            // one name: the device information reports it too
                            settings.getAsJsonObject("device_info").getAsJsonObject("basic_info").add("device_alias", target.get("dev_alias"));
                            appServer.rename(deviceId, target.get("dev_alias").getAsString());
                        }
                    } else if (!method.equals("set")) {
                        JsonElement done = act(module.getKey(), name, section.getValue());
                        if (done instanceof JsonPrimitive) {
                            return error(method, done.getAsInt());
                        }
                        if (done != null && module.getKey().equals("playback")) {
                            // a search answers under the section of its results
                            done.getAsJsonObject().entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
                        } else if (done != null) {
                            answer.add(name, done);
                        }
                        if (name.equals("set_preset") || name.equals("user_id") || name.equals("hard_disk_format_status")
                                || name.equals("get_network_info")) {
                            // the app reads what marking, the playback user, a format and the network report from the top of the result
                            done.getAsJsonObject().entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
                        }
                    }
                }
                if (answer.size() > 0) {
                    result.add(module.getKey(), answer);
                }
            }
            return ok(method, result);
        }

        /**
         * A "do" action. Returns what the camera reports, null for nothing, or an error code as a
         * number.
         */
        private JsonElement act(String module, String action, JsonElement params) {
            JsonObject p = params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
            switch (module + "." + action) {
                case "cloud_config.firmware_download": { // downloaded and installed at once
                    JsonObject offered = settings.getAsJsonObject("cloud_config").getAsJsonObject("upgrade_info");
                    if (offered.has("version")) {
                        settings.getAsJsonObject("device_info").getAsJsonObject("basic_info").add("sw_version", offered.get("version"));
                    }
                    set("cloud_config", "upgrade_status", "{\"status\":\"normal\",\"last_upgrading_success\":true}");
                    return null;
                }
                case "cloud_config.cloud_bind": {
                    JsonObject info = settings.getAsJsonObject("device_info").getAsJsonObject("basic_info");
                    JsonObject device = new JsonObject();
                    device.addProperty("deviceId", deviceId);
                    device.add("alias", settings.getAsJsonObject("system").getAsJsonObject("sys").get("dev_alias"));
                    device.addProperty("deviceMac", mac.replace("-", ""));
                    device.add("deviceType", info.get("device_type"));
                    device.add("deviceModel", info.get("device_model"));
                    device.add("deviceHwVer", info.get("hw_version"));
                    device.add("fwVer", info.get("sw_version"));
                    device.add("hwId", info.get("hw_id"));
                    device.add("fwId", info.get("fw_id"));
                    device.add("oemId", info.get("oem_id"));
                    int code = appServer.bind(p.get("username").getAsString(), p.get("password").getAsString(), device, this::passthrough);
                    if (code != 0) {
                        return new JsonPrimitive(code);
                    }
                    set("cloud_status", "cloud_bind", "{\"bind_status\":\"1\"}");
                    settings.getAsJsonObject("cloud_status").getAsJsonObject("cloud_bind").add("owner", p.get("username"));
                    return null;
                }
                case "cloud_config.cloud_unbind":
                    appServer.forget(deviceId);
                    set("cloud_status", "cloud_bind", "{\"bind_status\":\"0\"}");
                    return null;
                case "user_management.change_admin_password":
                case "user_management.change_password": {
                    String old = p.has("old_password") ? p.get("old_password").getAsString() : null;
                    boolean bound = settings.getAsJsonObject("cloud_status").getAsJsonObject("cloud_bind").has("owner");
                    if ("empty".equals(old) && !bound) {
                        return new JsonPrimitive(-40401);
                    }
                    if (!"empty".equals(old) && !md5(login()[1]).equalsIgnoreCase(old) && !login()[1].equals(old)) {
                        return new JsonPrimitive(-50925); // a wrong current password
                    }
                    if (!p.get("password").getAsString().equals(login()[1])) { // the same password keeps the sessions
                        password = p.get("password").getAsString();
                        sessions.clear();
                    }
                    return null;
                }
                case "user_management.change_third_account":
                    settings.getAsJsonObject("user_management").add("third_account", p);
                    return null;
                case "user_management.verify_third_account": {
                    JsonObject third = settings.getAsJsonObject("user_management").getAsJsonObject("third_account");
                    return third.equals(p) ? null : new JsonPrimitive(-40401);
                }
                case "on_boarding.scan": {
                    JsonObject scan = new JsonObject();
                    scan.add("ap_list", new JsonParser().parse("[{\"ssid\":\"Home\",\"bssid\":\"50:c7:bf:11:22:33\","
                            + "\"auth\":3,\"encryption\":2,\"rssi\":3},{\"ssid\":\"Guest\",\"bssid\":\"50:c7:bf:11:22:34\","
                            + "\"auth\":0,\"encryption\":0,\"rssi\":2}]"));
                    return scan;
                }
                case "on_boarding.connect": {
                    settings.getAsJsonObject("network").getAsJsonObject("wireless").add("ssid", p.get("ssid"));
                    settings.getAsJsonObject("network").getAsJsonObject("wireless").addProperty("connect_type", "wireless");
                    JsonObject connect = new JsonObject();
                    connect.addProperty("connect_time", 1);
                    return connect;
                }
                case "on_boarding.get_connect_status": {
                    JsonObject status = new JsonObject();
                    status.addProperty("status", settings.getAsJsonObject("network").getAsJsonObject("wireless").get("ssid").getAsString().isEmpty() ? 0 : 2);
                    return status;
                }
                case "playback.playback_date_filter": {
                    // the days from start_date to end_date (yyyyMMdd) with recordings
                    JsonArray days = new JsonArray();
                    for (long[] recording : recordings) {
                        String day = DAY.format(Instant.ofEpochSecond(recording[0]).atZone(ZoneId.systemDefault()));
                        JsonObject date = new JsonObject();
                        date.addProperty("date", day);
                        JsonObject entry = new JsonObject();
                        entry.add("search_results_" + (days.size() + 1), date);
                        if (day.compareTo(p.get("start_date").getAsString()) >= 0 && day.compareTo(p.get("end_date").getAsString()) <= 0
                                && !days.toString().contains(day)) {
                            days.add(entry);
                        }
                    }
                    JsonObject found = new JsonObject();
                    found.add("playback_monthly", days);
                    return found;
                }
                case "playback.playback_time_filter": {
                    // the recordings of one day, from start_index to end_index
                    JsonArray items = new JsonArray();
                    int index = 0;
                    for (long[] recording : recordings) {
                        String day = DAY.format(Instant.ofEpochSecond(recording[0]).atZone(ZoneId.systemDefault()));
                        if (!day.equals(p.get("date").getAsString())) {
                            continue;
                        }
                        if (index >= (p.has("start_index") ? p.get("start_index").getAsInt() : 0)
                                && index <= (p.has("end_index") ? p.get("end_index").getAsInt() : Integer.MAX_VALUE)) {
                            JsonObject item = new JsonObject();
                            item.addProperty("start_time", recording[0]);
                            item.addProperty("end_time", recording[1]);
                            item.addProperty("type", String.valueOf(recording[2]));
                            JsonObject entry = new JsonObject();
                            entry.add("search_video_results_" + (index + 1), item);
                            items.add(entry);
                        }
                        index++;
                    }
                    JsonObject found = new JsonObject();
                    found.add("playback_daily", items);
                    return found;
                }
                case "system.user_id": {
                    JsonObject user = new JsonObject();
                    user.addProperty("user_id", Math.abs(deviceId.hashCode()));
                    return user;
                }
                case "hard_disk_manage.format_hd":
                case "hard_disk_manage.hard_disk_format": {
                    JsonObject disk = settings.getAsJsonObject("hard_disk_manage").getAsJsonArray("hard_disk_info").get(0)
                            .getAsJsonObject().getAsJsonObject("disk_name");
                    disk.add("video_free_space", disk.get("video_total_space"));
                    return null;
                }
                case "hard_disk_manage.hard_disk_format_status": { // a format here is done at once
                    JsonObject status = new JsonObject();
                    status.addProperty("format_progress", 100);
                    return status;
                }
                case "network.get_network_info": // the Wi-Fi network the camera is on and its signal, 0 to 4
                    return settings.getAsJsonObject(module).getAsJsonObject("wireless");
                case "system.reboot":
                    sessions.clear();
                    settings.getAsJsonObject(module).add("last_" + action, params);
                    return null;
                case "system.reset":
                    appServer.forget(deviceId);
                    password = null;
                    sessions.clear();
                    set("cloud_status", "cloud_bind", "{\"bind_status\":\"0\"}");
                    return null;
                case "motion_detection.motion_detection_add_region": {
                    // the whole list of regions, kept as the table the app reads back
                    JsonArray table = new JsonArray();
                    for (JsonElement region : p.getAsJsonArray("region_info")) {
                        JsonObject entry = new JsonObject();
                        entry.add("region_info_" + (table.size() + 1), region);
                        table.add(entry);
                    }
                    settings.getAsJsonObject(module).add("region_info", table);
                    return null;
                }
                case "motor.move": {
                    JsonObject at = settings.getAsJsonObject("motor").getAsJsonObject("position");
                    at.addProperty("pan", at.get("pan").getAsDouble() + p.get("x_coord").getAsDouble());
                    at.addProperty("tilt", at.get("tilt").getAsDouble() + p.get("y_coord").getAsDouble());
                    settings.getAsJsonObject(module).add("last_move", params);
                    return null;
                }
                case "preset.set_preset": {
                    // the current position, under the next free id
                    JsonObject preset = settings.getAsJsonObject("preset").getAsJsonObject("preset");
                    JsonObject at = settings.getAsJsonObject("motor").getAsJsonObject("position");
                    int id = 1;
                    for (JsonElement taken : preset.getAsJsonArray("id")) {
                        id = Math.max(id, taken.getAsInt() + 1);
                    }
                    JsonElement name = p.has("name") ? p.get("name") : new JsonPrimitive("Point " + id);
                    preset.getAsJsonArray("id").add(String.valueOf(id));
                    preset.getAsJsonArray("name").add(name);
                    preset.getAsJsonArray("read_only").add("0");
                    preset.getAsJsonArray("position_pan").add(at.get("pan"));
                    preset.getAsJsonArray("position_tilt").add(at.get("tilt"));
                    JsonObject added = new JsonObject();
                    added.addProperty("id", id);
                    added.add("name", name);
                    return added;
                }
                case "preset.goto_preset":
                case "preset.remove_preset": {
                    JsonObject preset = settings.getAsJsonObject("preset").getAsJsonObject("preset");
                    JsonArray ids = p.get("id").isJsonArray() ? p.getAsJsonArray("id") : new JsonArray();
                    if (!p.get("id").isJsonArray()) {
                        ids.add(p.get("id"));
                    }
                    for (JsonElement wanted : ids) {
                        for (int at = preset.getAsJsonArray("id").size() - 1; at >= 0; at--) {
                            if (!preset.getAsJsonArray("id").get(at).getAsString().equals(wanted.getAsString())) {
                                continue;
                            }
                            if (action.equals("goto_preset")) {
                                JsonObject position = settings.getAsJsonObject("motor").getAsJsonObject("position");
                                position.add("pan", preset.getAsJsonArray("position_pan").get(at));
                                position.add("tilt", preset.getAsJsonArray("position_tilt").get(at));
                                return null;
                            }
                            for (String list : new String[]{"id", "name", "read_only", "position_pan", "position_tilt"}) {
                                preset.getAsJsonArray(list).remove(at);
                            }
                        }
                    }
                    return null;
                }
                default:
                    // motor moves, cruise, calibration, presets to go to, firmware download: done at once
                    settings.getAsJsonObject(module).add("last_" + action, params);
                    return null;
            }
        }

        /** The newest release the operator has put on the app server for this camera's hardware, if newer than its firmware. */
        private void offerRelease() {
            JsonObject info = settings.getAsJsonObject("device_info").getAsJsonObject("basic_info");
            String current = info.get("sw_version").getAsString();
            JsonObject offer = new JsonParser().parse("{\"version_num\":\"0\"}").getAsJsonObject();
            for (JsonObject release : appServer.firmware.getOrDefault(info.get("hw_id").getAsString(), Collections.emptyList())) {
                String version = release.get("fwVer").getAsString();
                if (AppServerStandIn.newer(version, offer.has("version") ? offer.get("version").getAsString() : current)) {
                    offer = new JsonObject();
                    offer.addProperty("version", version);
                    offer.add("release_log", release.get("fwReleaseLog"));
                    offer.addProperty("type", release.has("fwType") ? release.get("fwType").getAsString() : "1");
                }
            }
            settings.getAsJsonObject("cloud_config").add("upgrade_info", offer);
        }

        private JsonObject ok(String method, JsonObject result) {
            JsonObject reply = new JsonObject();
            reply.addProperty("method", method);
            reply.add("result", result);
            reply.addProperty("error_code", 0);
            return reply;
        }

        private JsonObject error(String method, int code) {
            JsonObject reply = new JsonObject();
            reply.addProperty("method", method);
            reply.addProperty("error_code", code);
            return reply;
        }
    }
}
