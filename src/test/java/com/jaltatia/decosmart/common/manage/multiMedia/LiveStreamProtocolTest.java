package com.jaltatia.decosmart.common.manage.multiMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.jaltatia.decosmart.common.manage.discovery.tdp.Aes;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.SimpleStreamNotificationCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamAesUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.StreamPayloadUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.CommonPayload;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.GetPreviewRequest;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param.GetPreviewParams;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.HttpMediaClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.MediaStreamNullException;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.DigestAuthorizationManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.MPEGTSDemuxer;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.StreamPtsCalculator;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.ESParam;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.EnumESType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live stream's wire path as the live connection drives it: digest handshake, stream request,
 * parts, AES, MPEG-TS demux into frames, G.711 and the PTS clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveStreamProtocolTest {
    static final byte[] IDR = {0, 0, 0, 1, 0x65, 1, 2, 3}, SLICE = {0, 0, 0, 1, 0x41, 4, 5};

    static byte[] tsOfTwoVideoAndOneAudio(byte[] alaw) {
        return CameraStreamDevice.ts(new int[]{0x100, 0x101, 0x100, 0x100}, new long[]{90000, 90000, 93600, 97200},
                new byte[][]{IDR, alaw, SLICE, SLICE});
    }

    private String authorize(int port, String password) {
        Map<String, String> head = new HashMap<>();
        head.put("Content-Type", "multipart/mixed; boundary=--client-stream-boundary--");
        return DigestAuthorizationManager.getInstance().requestAuthorization(HttpMediaClient.getStreamUri("127.0.0.1", port), "admin", password, "POST", head);
    }

    @Test
    public void liveStreamIsReadIntoTimedFramesAndEndsWithMediaStreamNull() throws Exception {
        byte[] pcm = new byte[320];
        for (int i = 0; i < 160; i++) {
            pcm[i * 2 + 1] = (byte) (i * 3);
        }
        byte[] alaw = G711Utils.encode(pcm, pcm.length);
        Map<String, String> ok = Collections.singletonMap("Key-Exchange", "nonce=\"abc\"");
        byte[] plainTs = tsOfTwoVideoAndOneAudio(alaw);
        byte[] encrypted = StreamAesUtils.createAes("nonce=\"abc\"", "secret").encrypt(plainTs);
        byte[] lensMask = "{\"type\":\"notification\",\"params\":{\"event_type\":\"lens_mask\",\"lens_mask\":\"on\"}}".getBytes();
        try (CameraStreamDevice device = new CameraStreamDevice("secret", ok, Arrays.asList(CameraStreamDevice.part("application/json", "s1", false, lensMask),
                CameraStreamDevice.part("video/mp2t", "s1", true, encrypted)))) {
            String auth = authorize(device.port(), "secret");
            HttpMediaClient client = new HttpMediaClient("127.0.0.1", device.port());
            client.setReadTimeout(5000);
            client.connect();
            assertEquals(200, client.sendStreamRequest(auth, false));
            Aes aes = StreamAesUtils.createAes(client.getRespondHeader().get("Key-Exchange"), "secret");
            StreamControlClient controlClient = new StreamControlClient();
            boolean[] lensMaskOn = {false};
            controlClient.setNotificationCallback(new SimpleStreamNotificationCallback() {
                @Override
                public void onBooleanResult(String mac, boolean on) {
                    lensMaskOn[0] = on;
                }
            });
            GetPreviewParams preview = new GetPreviewParams();
            preview.getChannels().add(0);
            preview.setResolutions(Collections.singletonList("HD"));
            GetPreviewRequest request = new GetPreviewRequest();
            request.setPreview(preview);
            client.sendControl(controlClient.toRequest(request), null);
            client.readNextPart();
            assertTrue(new String(client.getRaw()).contains("\"session_id\":\"s1\""));
            client.readNextPart();
            CommonPayload payload = StreamPayloadUtils.fromJson(new String(client.getRaw()), CommonPayload.class);
            controlClient.onNotification("cam", StreamPayloadUtils.toNotification(payload));
            assertTrue(lensMaskOn[0]);
            client.readNextPart();
            assertEquals("video/mp2t", client.getRespondHeader().get("Content-Type"));
            assertEquals("s1", client.getRespondHeader().get("X-Session-Id"));
            byte[] ts = aes.decrypt(client.getRaw(), client.getRaw().length);

            List<Object[]> frames = new ArrayList<>();
            MPEGTSDemuxer demuxer = new MPEGTSDemuxer();
            StreamPtsCalculator.getInstance().reset("cam", 0);
            demuxer.setOnAudioVideoDataReadyListener((data, length, es) -> {
                boolean video = es.getEs_type() == EnumESType.TS_ES_TYPE_VIDEO;
                long duration = video ? StreamPtsCalculator.getInstance().calculateSampleDuration("cam", 0, es.getVideo_param())
                        : StreamPtsCalculator.getInstance().calculateSampleDuration("cam", 0, es.getAudio_param());
                long time = video ? StreamPtsCalculator.getInstance().getVideoPlayTimestamp("cam", 0) : StreamPtsCalculator.getInstance().getAudioPlayTimestamp("cam", 0);
                frames.add(new Object[]{es.getEs_type(), video && es.getVideo_param().isKeyFrame(), duration, time, Arrays.copyOf(data, length)});
            });
            demuxer.demux(Arrays.copyOf(ts, 100), 100);
            demuxer.demux(Arrays.copyOfRange(ts, 100, ts.length), ts.length - 100);

            assertEquals(3, frames.size());
            // audio PES carry their length and come out whole; a video PES ends where the next begins
            assertEquals(EnumESType.TS_ES_TYPE_AUDIO, frames.get(0)[0]);
            assertEquals(EnumESType.TS_ES_TYPE_VIDEO, frames.get(1)[0]);
            assertTrue((Boolean) frames.get(1)[1]);
            assertTrue(Arrays.equals(IDR, (byte[]) frames.get(1)[4]));
            byte[] decoded = G711Utils.decode((byte[]) frames.get(0)[4], 160);
            assertEquals(320, decoded.length);
            assertEquals(pcm[101] >> 2, decoded[101] >> 2);
            assertFalse((Boolean) frames.get(2)[1]);
            assertEquals(40L, frames.get(2)[2]);
            assertEquals(40L, frames.get(2)[3]);
            assertEquals("{\"type\":\"request\",\"seq\":1,\"params\":{\"preview\":{\"channels\":[0],\"resolutions\":[\"HD\"]},\"method\":\"get\"}}",
                    awaitFirst(device.received));
            try {
                client.readNextPart();
                fail("the stream has ended");
            } catch (MediaStreamNullException expected) {
                // the device closed the stream
            }
            client.disconnect();
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndWrongKeyDoesNotDecrypt() throws Exception {
        try (CameraStreamDevice device = new CameraStreamDevice("secret", new HashMap<>(), new ArrayList<>())) {
            String auth = authorize(device.port(), "wrong");
            assertTrue(auth.startsWith("Digest "));
            HttpMediaClient client = new HttpMediaClient("127.0.0.1", device.port());
            client.setReadTimeout(5000);
            client.connect();
            assertEquals(401, client.sendStreamRequest(auth, false));
            client.disconnect();
        }
        assertNull(authorize(1, "secret"));
        assertEquals(1, DigestAuthorizationManager.getInstance().getStackElements().size());
        byte[] encrypted = StreamAesUtils.createAes("nonce=\"abc\"", "secret").encrypt(tsOfTwoVideoAndOneAudio(new byte[8]));
        try {
            byte[] garbage = StreamAesUtils.createAes("nonce=\"abc\"", "other").decrypt(encrypted, encrypted.length);
            assertFalse(Arrays.equals(tsOfTwoVideoAndOneAudio(new byte[8]), garbage));
        } catch (javax.crypto.BadPaddingException expected) {
            // the usual outcome of a wrong key
        }
    }

    @Test
    public void ptsClockRunsOnAcrossTheWrapAndAnEarlierAudioFrameCountsAsStart() {
        StreamPtsCalculator clock = StreamPtsCalculator.getInstance();
        clock.reset("wrap", 0);
        ESParam frame = new ESParam();
        frame.getVideo_param().setPts((1L << 33) - 1800);
        clock.calculateSampleDuration("wrap", 0, frame.getVideo_param());
        frame.getVideo_param().setPts(1800);
        assertEquals(40L, clock.calculateSampleDuration("wrap", 0, frame.getVideo_param()));
        assertEquals(40L, clock.getVideoPlayTimestamp("wrap", 0));
        frame.getAudio_param().setPts((1L << 33) - 9000);
        clock.calculateSampleDuration("wrap", 0, frame.getAudio_param());
        assertEquals(0L, clock.getAudioPlayTimestamp("wrap", 0));
    }

    static String awaitFirst(List<String> received) throws InterruptedException {
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(20);
        }
        return received.isEmpty() ? null : received.get(0);
    }
}
