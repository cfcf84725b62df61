package com.jaltatia.decosmart.common.manage.multiMedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.display.FileStreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.decosmart.feature.play.download.ImageType;
import com.jaltatia.iot.context.DeviceContextImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamManagerJobsTest {
    final List<StreamMediaData> frames = new CopyOnWriteArrayList<>();
    final StreamConnectionCallback callback = new StreamConnectionCallback() {
        public void onStreamEvent(String mac, int streamType) { }
        public void onCommandResult(String mac) { }
        public void onStreamStatus(String mac, boolean rotate, float videoRate, int audioRate) { }
        public void onStreamStateChanged(String mac, boolean isConnected) { }
        public void onVideoResolution(String mac, VideoResolution resolution, boolean isClose, int isHelp) { }
        public void onMediaFrame(StreamMediaData data) { frames.add(data); }
        public void onMediaData(StreamMediaData data) { frames.add(data); }
        public void onError(String mac, Exception e) { }
    };

    @Before
    public void camera() {
        DeviceContextImpl camera = new DeviceContextImpl();
        camera.setMacAddress("cam").setIPAddress("127.0.0.1").setIsLocal(true).setUsername("admin").setPassword("x");
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(camera);
    }

    static void await(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void vodStreamIsPlayedFromItsStartAndSeeks() throws Exception {
        byte[] vodPart = ("--b\r\nContent-Type: video/h264\r\nContent-Length: 3\r\nX-Timestamp: 1000.5\r\nX-SampleDuration: 40\r\n\r\nabc\r\n").getBytes();
        try (CameraStreamDevice device = new CameraStreamDevice(8800, "p", Collections.emptyMap(), Arrays.asList(vodPart))) {
            StreamManager.getInstance().startVodStream("cam", 0, "token", 1000, 0, callback);
            await(frames, 1);
            assertEquals(1000500L, frames.get(0).playTimestamp);
            assertEquals(40L, frames.get(0).sampleDuration);
            StreamManager.getInstance().getVodStreamConnections("cam").get(0).sendSeekCommand(2000);
            await(device.received, 3);
            assertTrue(device.received.contains("/vod/play?userid=u1&start_time=1000"));
            assertTrue(device.received.contains("/vod/play?userid=u1&start_time=2000"));
            StreamManager.getInstance().closeStream("cam");
        }
    }

    @Test
    public void twoWayTalkSendsEncodedAudioUp() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        byte[] encoded = G711Utils.encode(new short[]{100, -100, 2000, -2000});
        try (CameraStreamDevice device = new CameraStreamDevice(8800, "p", Collections.emptyMap(), Collections.emptyList())) {
            StreamManager.getInstance().startDoubleTalk("cam", new DoubleTalkStreamCallback() {
                @Override
                public void onStreamStarted(String deviceId) {
                    events.add("started");
                    StreamManager.getInstance().sendDoubleTalkData(deviceId, encoded);
                }
            }, new StreamControlClient(), "aec");
            await(device.audio, 1);
            assertEquals("[started]", events.toString());
            assertArrayEquals(encoded, device.audio.get(0));
            StreamManager.getInstance().stopDoubleTalk("cam");
        }
    }

    @Test
    public void imageIsDownloaded() throws Exception {
        List<byte[]> images = new CopyOnWriteArrayList<>();
        try (CameraStreamDevice device = new CameraStreamDevice(8800, "p", Collections.emptyMap(), Collections.emptyList())) {
            FileStreamDisplayManager.getInstance().fetchImage("cam", "1600000000", ImageType.THUMBNAIL, images::add);
            await(images, 1);
            assertArrayEquals(new byte[]{1, 2, 3}, images.get(0));
            assertTrue(device.received.contains("/vod/download/command?userid=u1&start_time=1600000000&picturetype=0"));
        }
    }
}
