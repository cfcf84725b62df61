package com.jaltatia.decosmart.common.manage.multiMedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Looper;
import android.util.Pair;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.common.BaseConnection;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.live.LiveConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.FileStreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.MediaStreamNullException;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.feature.play.download.ImageType;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.iot.context.DeviceContextImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.StandIns;

/**
 * The stream manager's jobs with the camera stand-in: live view and playback of its MPEG-TS clip
 * (15 H.264 frames a second with G.711 audio: digest login, the first control request, the demuxer
 * and the PTS clock), a snapshot of the live view (Robolectric's codec hands back a fixed picture),
 * recordings with a seek, two-way talk and an image download.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamManagerJobsTest {
    /**
     * Copy-on-write lists, because stream threads append while the test thread reads sizes and
     * elements.
     */
    final List<StreamMediaData> video = new CopyOnWriteArrayList<>();
    final List<StreamMediaData> audio = new CopyOnWriteArrayList<>();
    final List<Exception> errors = new CopyOnWriteArrayList<>();
    /**
     * onMediaData fills video and onMediaFrame fills audio, as the streamDataType checks below
     * rely on; every other callback is ignored.
     */
    final StreamConnectionCallback callback = new StreamConnectionCallback() {
        public void onStreamEvent(String mac, int streamType) { }
        public void onCommandResult(String mac) { }
        public void onStreamStatus(String mac, boolean rotate, float videoRate, int audioRate) { }
        public void onStreamStateChanged(String mac, boolean isConnected) { }
        public void onVideoResolution(String mac, VideoResolution resolution, boolean isClose, int isHelp) { }
        public void onMediaFrame(StreamMediaData data) { audio.add(data); }
        public void onMediaData(StreamMediaData data) { video.add(data); }
        public void onError(String mac, Exception e) { errors.add(e); }
    };
    String mac;

    /** The install's keys and default camera login, which the camera stand-in shares. */
    @BeforeClass
    public static void install() throws Exception {
        // Set in @BeforeClass, before any @Before runs, so StandIns.start and the app code read
        // the same temporary directory.
        System.setProperty("tpgenkey.dir", Files.createTempDirectory("install").toString());
    }

    @Before
    public void camera() throws Exception {
        StandIns.start();
        mac = StandIns.cameras().cameras().get(0).mac();
        DeviceContextImpl camera = new DeviceContextImpl();
        camera.setMacAddress(mac).setIPAddress("127.0.0.1").setIsLocal(true).setUsername("admin").setPassword("x");
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(camera);
    }

    @After
    public void close() {
        // closeStream runs after every test, including those that never opened a live stream.
        // Clearing SessionManager's current account keeps one test's account out of the next.
        StreamManager.getInstance().closeStream(mac);
        SessionManager.instance.setCurrentAccount(null);
    }

    /**
     * Polls at most 200 times, 50 ms apart (about ten seconds), and returns without failing;
     * callers check the size themselves.
     */
    static void await(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 200 && list.size() < size; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void liveStreamIsReadIntoTimedFrames() throws Exception {
        StreamManager.getInstance().startLiveStream(mac, callback, new StreamControlClient(), VideoResolution.PREVIEW_HD);
        await(video, 20);
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(MediaDataFormat.VIDEO_MP2T, video.get(0).streamDataType);
        assertTrue(video.get(0).isKeyFrame);
        assertEquals("1280*720", video.get(0).resolution);
        // 15 frames a second: 6000 ticks of 90 kHz apart, on across the clip's repeats
        assertEquals(66L, video.get(1).sampleDuration);
        // A delta of 19 accepts frame 19 at 66 * 19 = 1254 if every step is truncated, up to 1273,
        // which covers 1266.67 if the clock carries the fractions.
        assertEquals(66L * 19, video.get(19).playTimestamp, 19);
        assertEquals(MediaDataFormat.AUDIO_MP2T, audio.get(0).streamDataType);
        assertEquals(533 * 2, audio.get(0).rawData.length);
    }

    /**
     * A live stream closed while its connection is being made (the Live tab tile's Play, then at
     * once "more", whose live screen starts its own) sends nothing, or two streams feed one display.
     */
    @Test
    public void liveStreamClosedWhileItOpensSendsNothing() throws Exception {
        // The two latches hand control back and forth: opening fires once the opener reaches
        // getIp, and closed holds the opener there until the test has called closeStream.
        CountDownLatch opening = new CountDownLatch(1);
        CountDownLatch closed = new CountDownLatch(1);
        // the way to the camera, whose address the opener reads once it has found the stream still wanted
        BaseConnection way = new BaseConnection(mac, null) {
            @Override
            public String getIp() {
                opening.countDown();
                try {
                    // The wait is bounded, so a broken run releases the opener after five seconds
                    // instead of hanging.
                    closed.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the opener's own code can still see it.
                    Thread.currentThread().interrupt();
                }
                return "127.0.0.1";
            }
        };
        way.setPort(8800);
        way.setConnectionType(256);
        // The fake connection goes straight into LiveConnectionManager's private connections map
        // by reflection, so startLiveStream finds it under this MAC.
        Map<String, BaseConnection> ways = ReflectionHelpers.getField(LiveConnectionManager.getInstance(), "connections");
        ways.put(mac, way);
        try {
            StreamManager.getInstance().startLiveStream(mac, callback, new StreamControlClient(), VideoResolution.PREVIEW_HD);
            assertTrue(opening.await(5, TimeUnit.SECONDS));
            StreamManager.getInstance().closeStream(mac);
            closed.countDown();
            // Two seconds give any frames from a stream that was wrongly kept time to arrive
            // before the emptiness check.
            Thread.sleep(2000);
        } finally {
            // Removed in finally, so the fake connection cannot reach later tests through the
            // singleton even when an assertion above fails.
            ways.remove(mac);
        }
        assertTrue(video.size() + " frames", video.isEmpty());
    }

    @Test
    public void playbackEndsWithTheRecording() throws Exception {
        StreamManager.getInstance().startPlayback(mac, 0, "token", null, 1600000000L, 0L, callback, new StreamControlClient());
        await(errors, 1);
        // a video PES ends where the next begins: the recording's last frame stays in the demuxer
        assertEquals(14, video.size());
        // The end of the recording comes through onError as a MediaStreamNullException, which is
        // what await waited for.
        assertTrue(errors.get(0) instanceof MediaStreamNullException);
    }

    @Test
    public void liveStreamWithAnotherPasswordIsRefused() throws Exception {
        // A login password that differs from the camera's makes the digest login fail, and the
        // error's message carries the status 401.
        AppContext.setLoginPassword("not the camera's");
        StreamManager.getInstance().startLiveStream(mac, callback, new StreamControlClient(), VideoResolution.PREVIEW_HD);
        await(errors, 1);
        assertEquals("401", errors.get(0).getMessage());
        assertTrue(video.isEmpty());
    }

    @Test
    public void vodStreamIsPlayedFromItsStartAndSeeks() throws Exception {
        // The start time is given in seconds, 1600000000, and the first frame's playTimestamp
        // comes back in milliseconds, 1600000000000.
        StreamManager.getInstance().startVodStream(mac, 0, "token", 1600000000L, 0, callback);
        await(video, 15);
        assertEquals(MediaDataFormat.VIDEO_H264, video.get(0).streamDataType);
        assertEquals(1600000000000L, video.get(0).playTimestamp);
        assertEquals(66L, video.get(0).sampleDuration);
        // Seeks 100 seconds ahead. The sixteenth frame, index 15, must then carry 1600000100000
        // ms, so timestamps restart from the new position instead of running on from the first
        // part.
        StreamManager.getInstance().getVodStreamConnections(mac).get(0).sendSeekCommand(1600000100L);
        await(video, 16);
        assertEquals(1600000100000L, video.get(15).playTimestamp);
    }

    @Test
    public void twoWayTalkSendsEncodedAudioUp() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        byte[] encoded = G711Utils.encode(new byte[320], 320);
        // The camera's talk counter is read before starting, so bytes from earlier tests are not
        // counted; the test expects exactly one encoded buffer on top.
        long before = StandIns.cameras().cameras().get(0).talkBytes();
        StreamManager.getInstance().startDoubleTalk(mac, new DoubleTalkStreamCallback() {
            @Override
            public void onStreamStarted(String deviceId) {
                events.add("started");
                // The data is sent from inside onStreamStarted, so nothing goes out before the
                // talk stream is open.
                StreamManager.getInstance().sendDoubleTalkData(deviceId, encoded);
            }
        }, new StreamControlClient(), "aec");
        // Waits up to 100 rounds of 50 ms; the exact equality below then shows that nothing more
        // than the one buffer was sent.
        for (int i = 0; i < 100 && StandIns.cameras().cameras().get(0).talkBytes() < before + encoded.length; i++) {
            Thread.sleep(50);
        }
        StreamManager.getInstance().stopDoubleTalk(mac);
        assertEquals("[started]", events.toString());
        assertEquals(before + encoded.length, StandIns.cameras().cameras().get(0).talkBytes());
    }

    @Test
    public void anIdleTalkIsKeptAliveWithSilence() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        StreamManager.getInstance().startDoubleTalk(mac, new DoubleTalkStreamCallback() {
            @Override
            public void onStreamStarted(String deviceId) {
                events.add("started");
            }
        }, new StreamControlClient(), "aec");
        await(events, 1);
        long before = StandIns.cameras().cameras().get(0).talkBytes();
        // five seconds with nothing to say
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 100 && StandIns.cameras().cameras().get(0).talkBytes() == before; i++) {
            Thread.sleep(50);
        }
        byte[] heartbeat = StandIns.cameras().cameras().get(0).lastTalk();
        StreamManager.getInstance().stopDoubleTalk(mac);
        assertEquals("[started]", events.toString());
        // The heartbeat must equal G.711 of 1152 zero samples, which is encoded silence.
        assertArrayEquals(G711Utils.encode(new short[1152]), heartbeat);
    }

    @Test
    public void imageIsDownloaded() throws Exception {
        List<byte[]> images = new CopyOnWriteArrayList<>();
        FileStreamDisplayManager.getInstance().fetchImage(mac, "1600000000", ImageType.THUMBNAIL, images::add);
        await(images, 1);
        // a JPEG: it starts with SOI
        assertTrue(images.get(0).length > 2 && images.get(0)[0] == (byte) 0xff && images.get(0)[1] == (byte) 0xd8);
    }
    @Test
    public void snapshotIsTakenFromTheLiveView() throws Exception {
        // 32 * 32 * 3 / 2 = 1536 bytes, the size of one 32x32 YUV 4:2:0 frame, every byte 128.
        byte[] grey = new byte[32 * 32 * 3 / 2];
        Arrays.fill(grey, (byte) 128);
        // Robolectric's video/avc decoder writes the grey frame into each output buffer; 64 * 1024
        // sets the input buffer size.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, grey.length, (in, out) -> out.put(grey)));
        // Registers the decoder in the codec list with a 32x32 video/avc format, so codec lookup
        // finds it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc").setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(MediaFormat.createVideoFormat("video/avc", 32, 32)).setColorFormats(new int[]{19}).build()).build());
        StreamDisplayManager.getInstance().startLiveStream(mac, new GLSurfaceViewGPU(RuntimeEnvironment.getApplication()), VideoResolution.PREVIEW_HD);
        MutableLiveData<Event<Pair<Bitmap, YuvFrame>>> snapshot = new MutableLiveData<>();
        // Re-subscribes and idles the main looper each round, so values posted to the LiveData
        // arrive, until a snapshot shows up or 200 rounds (about ten seconds) pass.
        for (int i = 0; i < 200 && snapshot.getValue() == null; i++) {
            StreamDisplayManager.getInstance().observeFrames(mac, snapshot);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StreamDisplayManager.getInstance().destroyClient(mac);
        // the released audio thread may still be making its AudioTrack, which needs this test's application
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AudioSoftwareDecoder")) {
                // Each thread with that name gets at most five seconds to finish.
                thread.join(5000);
            }
        }
        // the picture's size from the stream's SPS, its pixels from the decoder
        YuvFrame frame = snapshot.getValue().peekContent().second;
        assertEquals(32, frame.width);
        assertEquals(32, frame.height);
        assertArrayEquals(grey, frame.data);
    }
}
