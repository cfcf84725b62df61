package com.jaltatia.decosmart.common.manage.multiMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.CaptureType;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.DecoderListener;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.ImageHardwareDecoder;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * H.264 frames through the platform's MediaCodec (Robolectric's codec hands back a fixed 4x2
 * I420 picture): the frame asked for is captured and handed to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDecoderTest {

    @Test
    public void decodedFrameIsCapturedWhenAskedFor() {
        byte[] picture = {(byte) 200, (byte) 200, (byte) 200, (byte) 200, (byte) 200, (byte) 200, (byte) 200, (byte) 200, (byte) 128, (byte) 128, (byte) 128, (byte) 128};
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64, picture.length, (in, out) -> out.put(picture)));
        List<String> events = new ArrayList<>();
        YuvFrame[] captured = new YuvFrame[1];
        DecoderListener listener = new DecoderListener() {
            public void onInputQueued(StreamMediaData mediaData) { events.add("queued"); }
            public void onInputSubmitted(StreamMediaData mediaData) { events.add("submitted"); }
            public void onInputRejected(StreamMediaData mediaData) { events.add("rejected"); }
            public void onDecodeError() { events.add("decodeError"); }
            public void onInitError() { events.add("initError"); }
            public void onFrameCaptured(YuvFrame yuvFrame, CaptureType captureType) {
                events.add("captured " + captureType);
                captured[0] = yuvFrame;
            }
        };
        StreamMediaData frame = new StreamMediaData();
        frame.rawData = new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3};
        frame.pts = 90000;

        ImageHardwareDecoder decoder = new ImageHardwareDecoder(4, 2);
        decoder.setOnDecoderListener(listener);
        decoder.requestCapture(CaptureType.SCREENSHOT);
        decoder.decode(frame);
        decoder.decode(frame);
        decoder.release();
        assertTrue(events.toString(), events.contains("captured SCREENSHOT"));
        assertEquals("submitted", events.get(0));
        assertEquals(4, captured[0].width);
        assertEquals(2, captured[0].height);
        assertEquals(200, captured[0].data[0] & 0xff);

        ShadowMediaCodec.clearCodecs();
    }
}
