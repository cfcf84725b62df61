package com.jaltatia.decosmart.common.manage.multiMedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.decosmart.common.manage.multiMedia.display.client.SimpleStreamNotificationCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.DecoderUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.VideoProperty;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.buffer.FilterBuffer;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamAesUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.StreamPayloadUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.common.CommonPayload;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.HttpMediaClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpdigest.DigestAuthorizationManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.StreamPtsCalculator;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.ESParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The rules under the live stream that the camera stand-in does not reach: the stream key from
 * Key-Exchange, G.711, control notifications, the PTS clock's wrap, the video size from an SPS
 * and a device that can't be reached for the digest handshake.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamProtocolTest {

    @Test
    public void encryptedPartIsReadWithTheExchangedKeyOnly() throws Exception {
        byte[] part = new byte[188 * 3];
        Arrays.fill(part, (byte) 0x47);
        // Both ciphers are built from the same nonce header and password, so the round trip must
        // give back the plain bytes.
        byte[] encrypted = StreamAesUtils.createAes("nonce=\"abc\"", "secret").encrypt(part);
        assertArrayEquals(part, StreamAesUtils.createAes("nonce=\"abc\"", "secret").decrypt(encrypted, encrypted.length));
        // With another password, decryption either yields different bytes or throws
        // BadPaddingException, and the test accepts both outcomes.
        try {
            assertFalse(Arrays.equals(part, StreamAesUtils.createAes("nonce=\"abc\"", "other").decrypt(encrypted, encrypted.length)));
        } catch (javax.crypto.BadPaddingException expected) {
            // the usual outcome of a wrong key
        }
    }

    /** The noise-suppressed audio is handed on 1536 bytes at a time; more than that may be left behind. */
    @Test
    public void audioBufferKeepsWhatIsLeftAfterARead() {
        // The capacity is 6144 and the read size 1536. Writing 4000 bytes is more than one read
        // takes, so after the first read the next one starts at offset 1536, where the marker 7
        // sits.
        FilterBuffer buffer = new FilterBuffer(6144, 1536);
        byte[] pcm = new byte[4000];
        pcm[1536] = 7;
        buffer.write(pcm, pcm.length);
        buffer.read(1536);
        assertEquals(7, buffer.read(1536)[0]);
    }

    @Test
    public void g711KeepsTheSignal() {
        byte[] pcm = new byte[320];
        for (int i = 0; i < 160; i++) {
            // Only the odd byte of each two-byte sample is set, to i*3 - 240 cast to a byte: i=0
            // wraps to 16 and i=80 gives 0, so the values vary across the buffer.
            pcm[i * 2 + 1] = (byte) (i * 3 - 240);
        }
        // Encoding gives one code per two-byte sample, so decode is told 160 samples and must
        // return all 320 bytes.
        byte[] decoded = G711Utils.decode(G711Utils.encode(pcm, pcm.length), 160);
        assertEquals(320, decoded.length);
        for (int i = 1; i < 320; i += 2) {
            // G.711 is lossy, so each odd byte is compared only after an arithmetic shift right by
            // 2, which drops its two lowest bits.
            assertEquals(pcm[i] >> 2, decoded[i] >> 2);
        }
    }

    @Test
    public void lensMaskNotificationReachesTheControlClient() {
        StreamControlClient controlClient = new StreamControlClient();
        // A one-element array lets the anonymous callback write a result that the test can read
        // afterwards.
        boolean[] lensMaskOn = {false};
        controlClient.setNotificationCallback(new SimpleStreamNotificationCallback() {
            @Override
            public void onBooleanResult(String mac, boolean on) {
                lensMaskOn[0] = on;
            }
        });
        // The JSON is parsed into CommonPayload and turned into a notification as an incoming
        // control message would be, then handed straight to onNotification for device "cam".
        CommonPayload payload = StreamPayloadUtils.fromJson("{\"type\":\"notification\",\"params\":{\"event_type\":\"lens_mask\",\"lens_mask\":\"on\"}}",
                CommonPayload.class);
        controlClient.onNotification("cam", StreamPayloadUtils.toNotification(payload));
        assertTrue(lensMaskOn[0]);
    }

    @Test
    public void ptsClockRunsOnAcrossTheWrapAndAnEarlierAudioFrameCountsAsStart() {
        StreamPtsCalculator clock = StreamPtsCalculator.getInstance();
        // The clock is a shared singleton, so the "wrap" stream's state is reset first.
        clock.reset("wrap", 0);
        ESParam frame = new ESParam();
        // The first video PTS sits 1800 ticks below 2^33 and the next, 1800, lies 1800 ticks past
        // the wrap: a step of 3600 ticks, which at 90 kHz is 40 ms.
        frame.getVideo_param().setPts((1L << 33) - 1800);
        clock.calculateSampleDuration("wrap", 0, frame.getVideo_param());
        frame.getVideo_param().setPts(1800);
        assertEquals(40L, clock.calculateSampleDuration("wrap", 0, frame.getVideo_param()));
        // The play time is 40 after that first step, so the video timeline starts at the first
        // frame and keeps counting through the wrap.
        assertEquals(40L, clock.getVideoPlayTimestamp("wrap", 0));
        // This audio PTS, 2^33 - 9000, lies before the first video PTS, and its play time is
        // expected to be 0, the start, not a negative value.
        frame.getAudio_param().setPts((1L << 33) - 9000);
        clock.calculateSampleDuration("wrap", 0, frame.getAudio_param());
        assertEquals(0L, clock.getAudioPlayTimestamp("wrap", 0));
    }

    @Test
    public void videoSizeIsReadFromAnSpsAfterAnAccessUnitDelimiter() {
        // an access unit delimiter, then the SPS of a 1280x720 stream
        byte[] frame = {0, 0, 0, 1, 0x09, (byte) 0xF0, 0, 0, 0, 1, 0x67, 0x42, 0x00, 0x1F, (byte) 0xF4, 0x02, (byte) 0x80, 0x2D, (byte) 0xC8};
        VideoProperty size = new VideoProperty();
        // parseSps fills the VideoProperty in place; the SPS follows another start-code unit, so
        // the parser has to step past that unit to report the size.
        new DecoderUtils().parseSps(frame, size);
        assertEquals(1280, size.getWidth());
        assertEquals(720, size.getHeight());
    }

    @Test
    public void unreachableDeviceGivesNoAuthorizationAndKeepsTheCause() {
        // With nothing answering on port 1, requestAuthorization returns null, and the manager
        // keeps one entry describing the failure.
        assertNull(DigestAuthorizationManager.getInstance().requestAuthorization(HttpMediaClient.getStreamUri("127.0.0.1", 1),
                "admin", "secret", "POST", new HashMap<>()));
        assertEquals(1, DigestAuthorizationManager.getInstance().getStackElements().size());
    }
}
