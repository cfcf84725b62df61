/*
 * Decodes queued AAC packets with MediaCodec and plays the PCM through an AudioPlayer. The
 * constructor starts a worker thread whose run loop takes packets from the queue that queueData
 * fills. The first usable packet's ADTS header configures a codec and a new AudioPlayer, and each
 * packet then goes through decodeData. A decode exception tears the codec down and clears
 * configured, so the next packet reconfigures, alternating between a decoder chosen by MIME type
 * and a named software decoder. decodeData, release and the configuration block all lock the
 * instance, so release cannot free the codec while it is being configured or fed.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.DecoderListener;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <p>硬解码音频</p>
 */
public class AudioHardwareDecoder implements AudioDecoder,Runnable{

    /**
     * Built in run on each configuration, releasing the previous one; it is null until the first
     * configuration, hence the null checks in the control methods.
     */
    private AudioPlayer audioPlayer;

    /**
     * AAC采样率表
     */
    private static final int sampleRates[] = {
            96000, 88200, 64000, 48000,
            44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000,
            7350, 0, 0, 0
    };

    private LinkedBlockingQueue<StreamMediaData> queue;
    private MediaCodec codec;
    private ByteBuffer inputBuffers[];
    private ByteBuffer outputBuffers[];
    private DecoderListener listener;
    /**
     * running and paused are volatile because the worker thread reads them while other threads set
     * them.
     */
    private volatile boolean running = false;
    /**
     * False until a codec starts, and set false again when decodeData fails, which makes run
     * reconfigure on the next packet.
     */
    private boolean configured = false;
    /**
     * Flipped before each configuration; starting at false makes the first attempt take the
     * createDecoderByType path.
     */
    private boolean useHwDecoder;
    private volatile boolean paused;

    /**
     * The queue is created before the thread starts because run blocks on it at once with take().
     */
    public AudioHardwareDecoder(){
        running = true;
        useHwDecoder = false;
        paused = false;
        queue = new LinkedBlockingQueue<>();
        new Thread(this).start();
    }

    @Override
    public void setOnDecoderListener(DecoderListener decoderListener) {
        this.listener = decoderListener;
    }

    @Override
    public void queueData(StreamMediaData streamMediaData) {
        // Packets that arrive while paused are dropped rather than buffered, and nothing is queued
        // once running is false.
        if (paused){
            return;
        }

        if (streamMediaData == null)
        {
            return;
        }
        if (running) {
            queue.offer(streamMediaData);
        }
    }

    @Override
    public void pause() {
        // Clearing the queue discards packets that arrived before the pause, so stale audio is not
        // decoded after resume; run also skips a packet it takes while paused.
        paused = true;
        if (queue != null)
        {
            queue.clear();
        }
        if (audioPlayer != null){
            audioPlayer.pause();
        }
    }

    @Override
    public void resume() {
        paused = false;
        if (audioPlayer != null){
            audioPlayer.resume();
        }
    }

    @Override
    public void setPlayRate(float rate) {
        if (audioPlayer != null)
            audioPlayer.setPlayRate(rate);

    }

    @Override
    public void setVideoTimestamp(long timestamp) {

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (audioPlayer != null)
            audioPlayer.setVolume(leftVolume,rightVolume);
    }

    private synchronized void decodeData(StreamMediaData streamMediaData){
        if (!running){
            return;
        }
        byte[] realRawData = null;
        // Packets of seven bytes or fewer hold at most an ADTS header and are skipped.
        if (streamMediaData.rawData.length <= 7){
            return;
        }
        //判断音频是否音频头，如果有在解码前去除头部7个字节
        if (streamMediaData.rawData[0] == (byte) 0xFF && streamMediaData.rawData[1] == (byte) 0xF1){
            realRawData = new byte[streamMediaData.rawData.length - 7];
            //去除头部7字节后的真正音频数据
            System.arraycopy(streamMediaData.rawData,7,realRawData,0,realRawData.length);
        }else {
            realRawData = streamMediaData.rawData;
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            // Waits at most 50 microseconds for an input buffer; if none is free, this packet is
            // not fed to the codec.
            int inputBufferId = codec.dequeueInputBuffer(50);
            if (inputBufferId >= 0){
                ByteBuffer buffer = inputBuffers[inputBufferId];
                ((Buffer) buffer).clear();
                buffer.put(realRawData);
                codec.queueInputBuffer(inputBufferId,
                        0,
                        realRawData.length,
                        System.nanoTime(),
                        0);
            }

            // Output is polled without waiting, so each call drains at most one decoded buffer;
            // other negative results are ignored and that audio comes out on a later call.
            int outputBufferId = codec.dequeueOutputBuffer(info,0);
            if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED){
                // The cached array is refreshed so later indices refer to the codec's new output
                // buffers.
                outputBuffers = codec.getOutputBuffers();
            }else if (outputBufferId >= 0){
                ByteBuffer buffer = outputBuffers[outputBufferId];
                // The info.size bytes are copied out before the buffer goes back to the codec with
                // releaseOutputBuffer.
                byte[] bytes = new byte[info.size];
                buffer.get(bytes);
                ((Buffer) buffer).clear();

                codec.releaseOutputBuffer(outputBufferId,false);
                audioPlayer.write(bytes);

                if (listener != null){
                    listener.onInputRejected(streamMediaData);
                }
            }
        }catch (Exception e){
            // Any failure stops and frees the codec; clearing configured makes run build a new one
            // of the other decoder type on the next packet.
            if (codec != null){
                try {
                    codec.stop();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                try {
                    codec.release();
                    codec = null;
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            configured = false;
        }
    }

    @Override
    public void run() {
        while (running){
            StreamMediaData streamMediaData = null;
            try {
                // If interrupted, streamMediaData stays null and the loop continues.
                streamMediaData = queue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (paused){
                continue;
            }

            if (streamMediaData == null){
                continue;
            }
            byte[] rawData = streamMediaData.rawData;
            if (rawData != null && rawData.length != 0)
            {
                if (!configured)
                {
                    // Bytes 2 and 3 are read below, so shorter packets cannot configure the codec.
                    if (rawData.length < 4)
                    {
                        continue;
                    }
                    //每次重新配置时在硬解码器和软解码器之间切换
                    useHwDecoder = !useHwDecoder;
                    //从ADTS头中解析profile、采样率索引和声道配置
                    int aacProfile = ((rawData[2] & 0xff) >>> 6) & 0x3;
                    // Example: byte 2 = 0x50 and byte 3 = 0x80 give profile 1, sampleRateIndex 4
                    // (44100 Hz) and channelConfig 2.
                    int sampleRateIndex =  ((rawData[2] & 0xff) >>> 2) & 0xf;
                    int channelConfig = (((rawData[2] & 0x1) << 2) | ((rawData[3] & 0xff) >>> 6)) & 0x7;
                    // Channel configurations other than 1 and 2 fall back to a mono mask, while
                    // KEY_CHANNEL_COUNT still gets the raw value.
                    int channelMask = AudioFormat.CHANNEL_OUT_MONO;
                    if (channelConfig == 1)
                    {
                        channelMask = AudioFormat.CHANNEL_OUT_MONO;
                    }
                    else if (channelConfig == 2)
                    {
                        channelMask = AudioFormat.CHANNEL_OUT_STEREO;
                    }
                    //由得到的参数初始化codecSpecific，这里可查MPEG-AAC
                    byte[] codecSpecific = new byte[2];
                    // Builds the two-byte AudioSpecificConfig passed as csd-0: object type
                    // (profile + 1) in the top five bits, then the four-bit rate index and the
                    // channel configuration; the example above yields 0x12 0x10.
                    codecSpecific[0] = (byte)(aacProfile+1 << 3 | sampleRateIndex >>> 1);
                    codecSpecific[1] = (byte)(sampleRateIndex << 7 | channelConfig << 3);
                    MediaFormat format = new MediaFormat();
                    format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
                    format.setByteBuffer("csd-0",ByteBuffer.wrap(codecSpecific));
                    format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRates[sampleRateIndex]);
                    format.setInteger(MediaFormat.KEY_CHANNEL_COUNT,channelConfig);

                    synchronized (this) {
                    // Checked under the lock so no codec is created after release has run.
                    if (!running) {
                        break;
                    }
                    try {
                        if (useHwDecoder){
                            codec = MediaCodec.createDecoderByType("audio/mp4a-latm");
                        }else {
                            codec = MediaCodec.createByCodecName("OMX.google.aac.decoder");
                        }
                        logDecoderType(useHwDecoder);
                        codec.configure(format, null, null, 0);
                        codec.start();

                        inputBuffers = codec.getInputBuffers();
                        outputBuffers = codec.getOutputBuffers();

                        if (audioPlayer != null){
                            audioPlayer.release();
                        }
                        // AudioPlayer takes the rate index, not the rate, and looks it up in its
                        // own table.
                        audioPlayer = new AudioPlayer(sampleRateIndex,channelMask, AudioFormat.ENCODING_PCM_16BIT);
                        audioPlayer.play();

                        // If any step above throws, configured stays false and the next packet
                        // retries with the other decoder type.
                        configured = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }

                    // The packet that triggered configuration is decoded as well, not discarded.
                    decodeData(streamMediaData);
                }else {
                    decodeData(streamMediaData);
                }
            }else {
                // A null or empty rawData ends the worker loop.
                break;
            }
        }
    }

    @Override
    public synchronized void release() {
        // Clearing running first stops queueData, decodeData and the configuration block. The
        // offered packet wakes the worker from take(), and whatever it holds, the loop then ends
        // because running is false.
        running = false;

        listener = null;
        if (queue != null)
        {
            queue.offer(new StreamMediaData());
        }

        if (codec != null){
            try {
                codec.stop();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                codec.release();
                codec = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (audioPlayer != null){
            audioPlayer.release();
        }
    }
    //上报所用的解码器类型
    private void logDecoderType(boolean hardware){
        String decoderResult = hardware?"HWDecoder":"SWDecoder";
        Answers.getInstance().logCustom(new CustomEvent("AudioDecoderType").putCustomAttribute("DecoderType",decoderResult));
    }
}
