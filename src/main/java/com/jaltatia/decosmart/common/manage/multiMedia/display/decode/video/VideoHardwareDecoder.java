/*
 * Each decode() call queues one frame into MediaCodec and then drains whatever output is ready,
 * without waiting. The codec is started on the first frame that has data. A start failure is
 * final: initFailed blocks every later decode. Output-format changes update the size, colour
 * format, stride and slice height used to read later buffers. A pending capture request gets the
 * next output frame, and then the frame is converted to ARGB and shown. decode and release are
 * synchronized, so the codec cannot be stopped in the middle of a decode.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.DecoderUtils;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.utils.Log;

import java.nio.ByteBuffer;

/**
 * Decodes H.264 frames with the platform's MediaCodec into YUV buffers, on the caller's thread,
 * and shows each decoded frame on the surface view as a bitmap. The picture size comes from the
 * first SPS when the stream has one, else from the constructor.
 */
public class VideoHardwareDecoder implements VideoDecoder {
    private static final String TAG = "VideoHardwareDecoder";
    private static final String MIME = "video/avc";

    private final GLSurfaceViewGPU surfaceView;
    protected DecoderListener listener;
    private MediaCodec codec;
    /**
     * Once set, the codec is never tried again for this instance.
     */
    private boolean initFailed;
    private int width;
    private int height;
    /**
     * 0 means the output format gave no stride, and the row length then falls back to the width.
     */
    private int stride;
    private int sliceHeight;
    private int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
    /**
     * Volatile because requestCapture can come from another thread than decode. The request is
     * cleared when it is served.
     */
    private volatile CaptureType captureType;

    public VideoHardwareDecoder(GLSurfaceViewGPU surfaceView, int width, int height) {
        this.surfaceView = surfaceView;
        this.width = width;
        this.height = height;
    }

    public void setOnDecoderListener(DecoderListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void decode(StreamMediaData mediaData) {
        // Frames without data are skipped, and the codec is started lazily on the first frame that
        // has data.
        if (mediaData.rawData == null || initFailed || (codec == null && !start(mediaData.rawData))) {
            return;
        }
        try {
            // Waits up to 10 ms (10000 µs) for a free input buffer. If none is free, the frame is
            // reported as rejected and dropped, with no retry.
            int index = codec.dequeueInputBuffer(10000);
            if (index < 0) {
                if (listener != null) {
                    listener.onInputRejected(mediaData);
                }
                return;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.put(mediaData.rawData);
            // Converts a 90 kHz clock value to microseconds. For example, a pts of 90000 gives
            // 90000*1000/90 = 1,000,000 µs, which is one second.
            codec.queueInputBuffer(index, 0, mediaData.rawData.length, mediaData.pts * 1000 / 90, 0);
            // The overridable hook lets a subclass report the frame differently, for example as
            // submitted instead of queued.
            onQueued(mediaData);
            drain();
        } catch (Exception e) {
            Log.debug(TAG, "decode failed " + e);
            if (listener != null) {
                listener.onDecodeError();
            }
        }
    }

    protected void onQueued(StreamMediaData mediaData) {
        if (listener != null) {
            listener.onInputQueued(mediaData);
        }
    }

    private boolean start(byte[] firstFrame) {
        VideoProperty property = new VideoProperty();
        // Width and height are taken only when the first frame yields both as positive values.
        // Otherwise the size given to the constructor stays.
        new DecoderUtils().parseSps(firstFrame, property);
        if (property.getWidth() > 0 && property.getHeight() > 0) {
            width = property.getWidth();
            height = property.getHeight();
        }
        try {
            codec = MediaCodec.createDecoderByType(MIME);
            MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
            // Planar YUV is only requested here. The decoder's actual output format is read again
            // in drain() when it reports a format change.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            codec.configure(format, null, null, 0);
            codec.start();
            return true;
        } catch (Exception e) {
            Log.debug(TAG, "no decoder " + e);
            // The listener gets onInitError only once, because later decodes return early on
            // initFailed.
            initFailed = true;
            if (codec != null) {
                codec.release();
            }
            codec = null;
            if (listener != null) {
                listener.onInitError();
            }
            return false;
        }
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // A timeout of 0 returns as soon as no output is ready, so a frame queued now may come
            // out on a later decode call.
            int index = codec.dequeueOutputBuffer(info, 0);
            // A format change carries no buffer, so the loop goes on to read the next output.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = codec.getOutputFormat();
                width = format.getInteger(MediaFormat.KEY_WIDTH);
                height = format.getInteger(MediaFormat.KEY_HEIGHT);
                colorFormat = format.containsKey(MediaFormat.KEY_COLOR_FORMAT) ? format.getInteger(MediaFormat.KEY_COLOR_FORMAT) : colorFormat;
                // Stride and slice height default to 0 when absent, and the fallbacks below then
                // use width and height.
                stride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : 0;
                sliceHeight = format.containsKey(MediaFormat.KEY_SLICE_HEIGHT) ? format.getInteger(MediaFormat.KEY_SLICE_HEIGHT) : 0;
                continue;
            }
            if (index < 0) {
                return;
            }
            ByteBuffer output = codec.getOutputBuffer(index);
            // The bytes are read out first so that the codec buffer can be released at once.
            byte[] data = new byte[info.size];
            output.position(info.offset);
            output.get(data);
            codec.releaseOutputBuffer(index, false);
            onFrame(new YuvFrame(data, width, height, stride > 0 ? stride : width));
        }
    }

    /**
     * Hands a requested capture to the listener, then shows the frame.
     */
    protected void onFrame(YuvFrame frame) {
        // The request is read once into a local and cleared before delivery, so each request is
        // served by exactly one frame even if another thread changes it meanwhile.
        CaptureType type = captureType;
        if (type != null && listener != null) {
            captureType = null;
            listener.onFrameCaptured(frame.copy(), type);
        }
        if (surfaceView != null) {
            surfaceView.showBitmap(toBitmap(frame));
        }
    }

    /**
     * YUV 4:2:0, planar (I420) or with interleaved chroma (NV12), to an ARGB bitmap.
     */
    private Bitmap toBitmap(YuvFrame frame) {
        // The chroma data starts after stride × rows luma bytes, where rows includes any slice
        // padding. For example, stride 1280 with slice height 736 puts chroma at byte 942080, even
        // when the picture is 720 rows high.
        int rows = sliceHeight > 0 ? sliceHeight : frame.height;
        int chroma = frame.stride * rows;
        boolean planar = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        int[] pixels = new int[frame.width * frame.height];
        for (int y = 0; y < frame.height; y++) {
            for (int x = 0; x < frame.width; x++) {
                int luma = frame.data[y * frame.stride + x] & 0xff;
                int u;
                int v;
                if (planar) {
                    // In planar layout each U and V sample covers 2×2 pixels, in planes half the
                    // stride wide, and V starts a quarter of the luma size after U. For example,
                    // stride 640 at x=5, y=3 gives offset 1*320+2 = 322.
                    int offset = (y / 2) * (frame.stride / 2) + x / 2;
                    u = frame.data[chroma + offset] & 0xff;
                    v = frame.data[chroma + chroma / 4 + offset] & 0xff;
                } else {
                    // In the interleaved layout each chroma row holds U,V byte pairs for two luma
                    // rows. x & ~1 picks the pair's first byte, so x=5 reads bytes 4 (U) and 5 (V)
                    // of that row.
                    int offset = chroma + (y / 2) * frame.stride + (x & ~1);
                    u = frame.data[offset] & 0xff;
                    v = frame.data[offset + 1] & 0xff;
                }
                // These are the JPEG (BT.601 full-range) YCbCr-to-RGB coefficients. clamp keeps
                // each channel within 0..255.
                int r = clamp(luma + (int) (1.402f * (v - 128)));
                int g = clamp(luma - (int) (0.344f * (u - 128) + 0.714f * (v - 128)));
                int b = clamp(luma + (int) (1.772f * (u - 128)));
                // The alpha byte is set to 0xff, so every pixel is opaque.
                pixels[y * frame.width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, frame.width, frame.height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    @Override
    public void requestCapture(CaptureType captureType) {
        this.captureType = captureType;
    }

    @Override
    public void cancelCapture() {
        captureType = null;
    }

    @Override
    public synchronized void release() {
        // stop and release each have their own try, so a failing stop still lets release run.
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                Log.debug(TAG, e.toString());
            }
            try {
                codec.release();
            } catch (Exception e) {
                Log.debug(TAG, e.toString());
            }
            codec = null;
        }
        // Clearing the listener means no callbacks reach the owner after release.
        listener = null;
    }
}
