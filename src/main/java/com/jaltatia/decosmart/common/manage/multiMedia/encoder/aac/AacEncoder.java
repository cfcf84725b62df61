/*
 * Encodes raw 16-bit PCM audio into AAC-LC frames with Android MediaCodec and returns them wrapped
 * in ADTS headers. initEncoder must run first: it picks an AAC encoder for the sample rate and
 * channel count, then configures and starts it, and stores whether that worked in initialized.
 * Each encode call blocks until it can queue one PCM chunk, then drains only the output that is
 * already ready. It puts a 7-byte header built from the stored sampleRate before each frame and
 * returns the frames joined together, or null when none was ready. release stops and frees the
 * codec and clears initialized.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.encoder.aac;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.jaltatia.decosmart.common.manage.multiMedia.encoder.AndroidApiUtils;
import com.jaltatia.decosmart.common.utils.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AacEncoder implements AudioCodec {
    private MediaCodec codec;
    private final String tag = "AudioEncoder";
    /**
     * Used both as the input size asked of the codec and as the capacity of pendingBuffer, which
     * collects every ADTS frame drained in one encode call.
     */
    private final int maxInputSize = 2048;

    private MediaCodec.BufferInfo bufferInfo;

    private ByteBuffer pendingBuffer = ByteBuffer.allocate(maxInputSize);
    /**
     * Holds one header plus its frame; it is set back to null after each copy, so the next frame
     * allocates an array of exactly its own length.
     */
    private byte[] adtsBuffer;

    /**
     * Set by startCodec; writeAdtsHeader reads sampleRate for every frame, so it has to match the
     * rate the codec was configured with.
     */
    private int sampleRate = 0;
    private int bitrate = 0;
    private int channelCount = 0;

    public AacEncoder() {
        initialized = false;
    }

    public boolean initEncoder(int sampleRate, int bitrate, int channelCount) {
        initialized = startCodec(sampleRate, bitrate, channelCount);
        return initialized;
    }

    public void release() {
        releaseCodec();
        initialized = false;
    }

    /**
     * Needs a successful initEncoder first, because codec is null before that and after release.
     * Output can lag input, so the bytes returned may belong to PCM passed in earlier calls.
     */
    public byte[] encode(byte[] data, long presentationTimeUS) {
        return encodeFrame(data, presentationTimeUS);
    }

    boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    @TargetApi(16)
    private void releaseCodec() {
        // An exception from stop or release is printed and swallowed; codec is cleared only when
        // both calls succeed.
        if (codec != null) {
            try {
                codec.stop();
                codec.release();
                codec = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(16)
    private boolean startCodec(int sampleRate, int bitrate, int channelCount) {
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.channelCount = channelCount;
        String codecName = findEncoderName(this.sampleRate, this.channelCount);
        Log.debug("AudioEncoder", "codecName " + codecName);
        // Only an IOException turns into a false result; other exceptions, such as runtime errors
        // from configure, reach the caller of initEncoder.
        try {
            bufferInfo = new MediaCodec.BufferInfo();
            codec = MediaCodec.createByCodecName(codecName);
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, this.sampleRate, this.channelCount);
            mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, this.bitrate);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
            mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
            // Two-byte AudioSpecificConfig: 5 bits object type, 4 bits sample-rate index, 4 bits
            // channel configuration, then 3 zero bits. At 44100 Hz the index is 4, so byte 0 is
            // (2<<3)|(4>>1) = 0x12 and byte 1 is ((4&1)<<7)|(1<<3) = 0x08.
            byte[] audioSpecificConfig = new byte[2];
            // AAC_LC (AAC Low Complexity)
            int audioObjectType = 2;
            int sampRateIndex = getSampleRateIndex(sampleRate);
            audioSpecificConfig[0] = (byte) ((audioObjectType << 3) | (sampRateIndex >> 1));
            // channel configuration is always written as 1
            audioSpecificConfig[1] = (byte) (((sampRateIndex & 0x01) << 7) | (1 << 3));
            ByteBuffer csd0 = ByteBuffer.allocate(2);
            csd0.put(0, audioSpecificConfig[0]);
            csd0.put(1, audioSpecificConfig[1]);
            mediaFormat.setByteBuffer("csd-0", csd0);
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(16)
    private byte[] encodeFrame(byte[] data, long presentationTimeUS) {
        pendingBuffer.clear();
        if (AndroidApiUtils.isLollipopOrAbove()) {
            // A timeout of -1 blocks until an input buffer is free. data has to fit in that
            // buffer, because put throws BufferOverflowException otherwise.
            int inputBufferIndex = codec.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                inputBuffer.put(data);
                inputBuffer.limit(data.length);
                codec.queueInputBuffer(inputBufferIndex, 0, data.length, presentationTimeUS, 0);
            }
            // A timeout of 0 collects only output that is already ready; any negative index,
            // including format-change notices, ends the loop.
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = codec.getOutputBuffer(outputBufferIndex);
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                // Codec-config output carries stream setup rather than audio, so it is handed back
                // to the codec without being returned.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                    outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                    continue;
                }

                // The ADTS frame length counts the 7-byte header plus the payload; a 371-byte
                // payload gives 378.
                int encoded = bufferInfo.size + 7;
                if (adtsBuffer == null || adtsBuffer.length < encoded) {
                    adtsBuffer = new byte[encoded];
                }
                writeAdtsHeader(adtsBuffer, encoded);
                outputBuffer.get(adtsBuffer, 7, bufferInfo.size);
                if (adtsBuffer != null && adtsBuffer.length > 0) {
                    pendingBuffer.put(adtsBuffer);
                    adtsBuffer = null;
                }
                // The position goes back to the frame start before the buffer returns to the
                // codec.
                outputBuffer.position(bufferInfo.offset);
                codec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            }
        } else {
            // Before Lollipop, buffers come from the getInputBuffers and getOutputBuffers arrays,
            // looked up by the index the codec returns.
            int inputBufferIndex = codec.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = codec.getInputBuffers()[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(data);
                inputBuffer.limit(data.length);
                codec.queueInputBuffer(inputBufferIndex, 0, data.length, presentationTimeUS, 0);
            } else {
                Log.error("AudioEncoder", "inputBufferIndex is 0");
            }
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            while (outputBufferIndex >= 0) {
                int outBitsSize = bufferInfo.size;
                ByteBuffer outBuf = codec.getOutputBuffers()[outputBufferIndex];
                outBuf.position(bufferInfo.offset);
                outBuf.limit(bufferInfo.offset + outBitsSize);

                int encoded = bufferInfo.size + 7;
                if (adtsBuffer == null || adtsBuffer.length < encoded) {
                    adtsBuffer = new byte[encoded];
                }
                writeAdtsHeader(adtsBuffer, encoded);
                outBuf.get(adtsBuffer, 7, outBitsSize);
                outBuf.position(bufferInfo.offset);
                if (adtsBuffer != null && adtsBuffer.length > 0){
                    pendingBuffer.put(adtsBuffer);
                    adtsBuffer = null;
                }
                outBuf.position(bufferInfo.offset);
                codec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            }
        }
        // flip makes the written bytes readable, and the clear calls below ready pendingBuffer for
        // the next call.
        pendingBuffer.flip();
        byte[] smallData = null;
        if (pendingBuffer.remaining() > 0) {
            smallData = new byte[pendingBuffer.remaining()];
            pendingBuffer.get(smallData);
            pendingBuffer.clear();
            return smallData;
        } else {
            pendingBuffer.clear();
            return null;
        }
    }

    /**
     * Fills a 7-byte ADTS header with no CRC. 0xFF and 0xF9 give the 12-bit sync word, the MPEG-2
     * ID, layer 0 and protection absent. Profile is stored as object type minus one, and the
     * 13-bit frame length is split across bytes 3 to 5. The remaining bits set buffer fullness to
     * 0x7FF with one raw data block. At 44100 Hz and 378 bytes: byte 2 = 0x50, byte 3 = 0x40, byte
     * 4 = 378>>3 = 47, byte 5 = (2<<5)+0x1F = 0x5F.
     */
    private void writeAdtsHeader(byte[] adtsHeader, int adtsAacLength) {
        int sampleRateIndex = getSampleRateIndex(sampleRate);
        adtsHeader[0] = (byte) 0xFF;
        adtsHeader[1] = (byte) 0xF9;

        int profile = 2;// AAC LC
        int chanCfg = 1;// channel_configuration
        adtsHeader[2] = (byte) (((profile - 1) << 6) + (sampleRateIndex << 2) + (chanCfg >> 2));
        adtsHeader[3] = (byte) (((chanCfg & 3) << 6) + (adtsAacLength >> 11));
        adtsHeader[4] = (byte) ((adtsAacLength & 0x7ff) >> 3);
        adtsHeader[5] = (byte) (((adtsAacLength & 7) << 5) + 0x1f);
        adtsHeader[6] = (byte) 0xfc;
    }

    /**
     * format receives the sample rate from startCodec. On Lollipop and above the platform matches
     * both rate and channel count. Below Lollipop, the first codec that is an encoder and lists
     * the AAC MIME type is picked whatever the arguments are, and null is returned when no codec
     * qualifies.
     */
    public static String findEncoderName(int format, int channelCount) {
        String codecName = null;

        if (AndroidApiUtils.isLollipopOrAbove()) {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, format,
                    channelCount);
            return mediaCodecList.findEncoderForFormat(mediaFormat);
        }

        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (TextUtils.equals(type, MediaFormat.MIMETYPE_AUDIO_AAC)) {
                    if (codecInfo.isEncoder()) {
                        codecName = codecInfo.getName();
                        break;
                    }
                }
            }
            if (codecName != null) {
                break;
            }
        }
        return codecName;
    }

    /**
     * Maps a rate to its ADTS sampling-frequency index; any rate not listed, 48000 included, falls
     * to 3, which is the standard index for 48000.
     */
    private int getSampleRateIndex(int sampleRate) {
        int index;
        switch (sampleRate) {
            case (int) 7350:
                index = 12;
                break;
            case (int) 8000:
                index = 11;
                break;
            case (int) 11025:
                index = 10;
                break;
            case (int) 12000:
                index = 9;
                break;
            case (int) 16000:
                index = 8;
                break;
            case (int) 22050:
                index = 7;
                break;
            case (int) 24000:
                index = 6;
                break;
            case (int) 32000:
                index = 5;
                break;
            case (int) 44100:
                index = 4;
                break;
            case (int) 64000:
                index = 2;
                break;
            case (int) 88200:
                index = 1;
                break;
            case (int) 96000:
                index = 0;
                break;
            default:
                index = 3;
    }
        return index;
    }
}
