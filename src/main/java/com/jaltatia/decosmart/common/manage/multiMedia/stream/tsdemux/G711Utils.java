/*
 * decode and encode turn whole buffers around through two per-sample conversions, alawToLinear and
 * linearToAlaw. Encoding 1000 gives 0xFA, which decodes to 1008: the round trip keeps the segment
 * and the top four bits within it, not the exact value.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux;

/**
 * G.711 A-law codec for the camera's audio. PCM is 16-bit little-endian, one byte of A-law per
 * sample, so decoding doubles the length and encoding halves it.
 */
public class G711Utils {

    /**
     * length counts the A-law bytes to read and must not exceed alaw.length; each sample is
     * written low byte first.
     */
    public static byte[] decode(byte[] alaw, int length) {
        byte[] pcm = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            short sample = alawToLinear(alaw[i]);
            pcm[i * 2] = (byte) (sample & 0xff);
            pcm[i * 2 + 1] = (byte) ((sample >> 8) & 0xff);
        }
        return pcm;
    }

    /**
     * length is a byte count; an odd final byte is dropped, e.g. length 5 gives two codes.
     */
    public static byte[] encode(byte[] pcm, int length) {
        byte[] alaw = new byte[length / 2];
        for (int i = 0; i < alaw.length; i++) {
            alaw[i] = linearToAlaw((short) ((pcm[i * 2] & 0xff) | (pcm[i * 2 + 1] << 8)));
        }
        return alaw;
    }

    public static byte[] encode(short[] samples) {
        byte[] alaw = new byte[samples.length];
        for (int i = 0; i < samples.length; i++) {
            alaw[i] = linearToAlaw(samples[i]);
        }
        return alaw;
    }

    private static short alawToLinear(byte code) {
        int value = (code ^ 0x55) & 0xff;
        int exponent = (value & 0x70) >> 4;
        int sample = (value & 0x0f) << 4;
        // In segment 0 the step's midpoint 8 is added; in higher segments the implied leading bit
        // and half-step (0x108) are added and the total is shifted, e.g. code 0xFA gives (240 +
        // 264) << 1 = 1008.
        if (exponent == 0) {
            sample += 8;
        } else {
            sample = (sample + 0x108) << (exponent - 1);
        }
        return (short) ((value & 0x80) != 0 ? sample : -sample);
    }

    private static final int[] SEGMENT_END = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

    private static byte linearToAlaw(short pcm) {
        // The sample keeps its top 13 bits; a negative value is mirrored to -value-1 and given the
        // mask that leaves the sign bit clear.
        int value = pcm >> 3;
        int mask = 0xD5;
        if (value < 0) {
            mask = 0x55;
            value = -value - 1;
        }
        int segment = 0;
        // The segment is the first one whose end is at least the value, e.g. 1000 >> 3 = 125 ends
        // in segment 2.
        while (segment < 8 && value > SEGMENT_END[segment]) {
            segment++;
        }
        // Values past the last segment saturate to the largest code of their sign.
        if (segment >= 8) {
            return (byte) (0x7F ^ mask);
        }
        int code = segment << 4;
        // Segments 0 and 1 both keep bits 4..1 of the value; a higher segment keeps the four bits
        // below its leading bit, e.g. 125 >> 2 = 31, masked to 15, then code 0x2F ^ 0xD5 = 0xFA.
        code |= (segment < 2 ? value >> 1 : value >> segment) & 0x0f;
        return (byte) (code ^ mask);
    }
}
