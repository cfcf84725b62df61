package com.jaltatia.decosmart.common.manage.multiMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.jni.GenKey;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamConnectionCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.httpconnection.MediaStreamNullException;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.G711Utils;
import com.jaltatia.iot.context.DeviceContextImpl;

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
public class StreamManagerLiveTest {

    @Test
    public void liveStreamIsReadIntoTimedFrames() throws Exception {
        DeviceContextImpl camera = new DeviceContextImpl();
        camera.setMacAddress("cam").setIPAddress("127.0.0.1").setIsLocal(true).setUsername("admin").setPassword("x");
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(camera);
        byte[] alaw = G711Utils.encode(new byte[320], 320);
        byte[] ts = LiveStreamProtocolTest.tsOfTwoVideoAndOneAudio(alaw);
        List<StreamMediaData> frames = new CopyOnWriteArrayList<>();
        List<Exception> errors = new CopyOnWriteArrayList<>();
        StreamConnectionCallback callback = new StreamConnectionCallback() {
            public void onStreamEvent(String mac, int streamType) { }
            public void onCommandResult(String mac) { }
            public void onStreamStatus(String mac, boolean rotate, float videoRate, int audioRate) { }
            public void onStreamStateChanged(String mac, boolean isConnected) { }
            public void onVideoResolution(String mac, VideoResolution resolution, boolean isClose, int isHelp) { }
            public void onMediaFrame(StreamMediaData data) { frames.add(data); }
            public void onMediaData(StreamMediaData data) { frames.add(data); }
            public void onError(String mac, Exception e) { errors.add(e); }
        };
        try (CameraStreamDevice device = new CameraStreamDevice(8800, GenKey.getDefaultPsw(), Collections.emptyMap(),
                Arrays.asList(CameraStreamDevice.part("video/mp2t", "s1", false, ts)))) {
            StreamManager.getInstance().startLiveStream("cam", callback, new StreamControlClient(), VideoResolution.PREVIEW_HD);
            for (int i = 0; i < 150 && errors.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(3, frames.size());
            assertEquals(MediaDataFormat.AUDIO_MP2T, frames.get(0).streamDataType);
            assertEquals(MediaDataFormat.VIDEO_MP2T, frames.get(1).streamDataType);
            assertTrue(frames.get(1).isKeyFrame);
            assertEquals("1280*720", frames.get(1).resolution);
            assertEquals(40L, frames.get(2).playTimestamp);
            assertTrue(errors.get(0) instanceof MediaStreamNullException);
        }
        errors.clear();
        try (CameraStreamDevice device = new CameraStreamDevice(8800, "another", Collections.emptyMap(), Collections.emptyList())) {
            StreamManager.getInstance().startLiveStream("cam", callback, new StreamControlClient(), VideoResolution.PREVIEW_HD);
            for (int i = 0; i < 100 && errors.isEmpty(); i++) {
                Thread.sleep(50);
            }
            // a local stream refused by the camera (wrong password) is reported with its status
            assertEquals("401", errors.get(0).getMessage());
        }
    }
}
