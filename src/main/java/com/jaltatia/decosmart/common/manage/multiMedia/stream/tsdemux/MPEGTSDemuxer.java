/*
 * Bytes go from demux through parsePacket, which sends PID 0 to parsePat, the PMT PID to parsePmt
 * and each PID listed in the PMT into its own PES buffer; emitPes strips the PES header, fills an
 * ESParam with codec, timestamps and key-frame flag, and calls the listener. pmtPid and
 * streamTypes stay unset until a PAT and then a PMT arrive, so stream packets before them are
 * dropped. Only stream type 0x1b (H.264) and 0x90 (G.711 A-law) yield frames; every other listed
 * stream is buffered and then discarded.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.ESParam;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.EnumESFrameType;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.EnumESType;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.EnumTSAudioEncodeType;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.EnumTSVideoEncodeType;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits MPEG-TS bytes into elementary-stream frames. The PAT names the PMT, the PMT names the
 * audio and video PIDs, and each PES packet of those PIDs is handed to the listener as one frame
 * with its PTS (90 kHz). A PES is complete when its length is reached or, for an unbounded
 * video PES, when the next one starts. Bytes of a packet cut between two calls are kept.
 */
public class MPEGTSDemuxer {

    /**
     * data holds only the ES payload, with the PES header stripped; length equals data.length.
     */
    public interface OnAudioVideoDataReadyListener {
        void onAudioVideoDataReady(byte[] data, int length, ESParam esParam);
    }

    private static final int PACKET_SIZE = 188;
    private static final int SYNC_BYTE = 0x47;

    private OnAudioVideoDataReadyListener listener;
    /**
     * Set from the first non-zero program in the PAT; -1 matches no PID, so no PMT is parsed
     * before that.
     */
    private int pmtPid = -1;
    /**
     * PID to stream type, filled from the PMT and never cleared; a later PMT overwrites the
     * entries it lists.
     */
    private final Map<Integer, Integer> streamTypes = new HashMap<>();
    /**
     * The PES being gathered for each PID; a PID without an entry waits for its next unit start.
     */
    private final Map<Integer, ByteArrayOutputStream> pesBuffers = new HashMap<>();
    private final byte[] pending = new byte[PACKET_SIZE];
    private int pendingLength = 0;

    public void setOnAudioVideoDataReadyListener(OnAudioVideoDataReadyListener listener) {
        this.listener = listener;
    }

    /**
     * length may be less than data.length; only the first length bytes are read.
     */
    public void demux(byte[] data, int length) {
        int offset = 0;
        // A packet cut at the end of the previous call is first completed from the front of data;
        // if data is still too short, all of it is appended and the call returns.
        if (pendingLength > 0) {
            int needed = Math.min(PACKET_SIZE - pendingLength, length);
            System.arraycopy(data, 0, pending, pendingLength, needed);
            pendingLength += needed;
            offset = needed;
            if (pendingLength < PACKET_SIZE) {
                return;
            }
            parsePacket(pending, 0);
            pendingLength = 0;
        }
        // Bytes other than the sync byte are skipped one by one until a packet start is found
        // again.
        while (offset < length) {
            if ((data[offset] & 0xff) != SYNC_BYTE) {
                offset++;
                continue;
            }
            // A packet that does not fit in the rest of this call is saved from its sync byte, to
            // be finished by the next call.
            if (length - offset < PACKET_SIZE) {
                pendingLength = length - offset;
                System.arraycopy(data, offset, pending, 0, pendingLength);
                return;
            }
            parsePacket(data, offset);
            offset += PACKET_SIZE;
        }
    }

    private void parsePacket(byte[] packet, int start) {
        // Example header 0x47 0x41 0x00 0x10: unit start is set, PID is (0x01 << 8) | 0x00 = 256,
        // and adaptation control 1 means payload only.
        boolean unitStart = (packet[start + 1] & 0x40) != 0;
        int pid = ((packet[start + 1] & 0x1f) << 8) | (packet[start + 2] & 0xff);
        int adaptation = (packet[start + 3] >> 4) & 0x03;
        int offset = start + 4;
        // Control 2 means an adaptation field only and 3 means one before the payload; its first
        // byte is its length, so 1 + that byte is skipped.
        if (adaptation == 2 || adaptation == 3) {
            offset += 1 + (packet[offset] & 0xff);
        }
        // A packet with no payload left after the adaptation field carries nothing to parse.
        if (adaptation == 2 || offset >= start + PACKET_SIZE) {
            return;
        }
        int end = start + PACKET_SIZE;
        if (pid == 0 || pid == pmtPid) {
            // A PSI section that starts in this packet is preceded by a pointer field: 1 plus its
            // value bytes are skipped, e.g. pointer 0 skips one byte.
            if (unitStart) {
                offset += 1 + (packet[offset] & 0xff);
            }
            if (pid == 0) {
                parsePat(packet, offset, end);
            } else {
                parsePmt(packet, offset, end);
            }
            return;
        }
        if (!streamTypes.containsKey(pid)) {
            return;
        }
        ByteArrayOutputStream buffer = pesBuffers.get(pid);
        // A unit start first sends on the PES still in the buffer, which is how an unbounded PES
        // (length 0) gets emitted, and then opens a new buffer.
        if (unitStart) {
            if (buffer != null && buffer.size() > 0) {
                emitPes(pid, buffer.toByteArray());
            }
            buffer = new ByteArrayOutputStream();
            pesBuffers.put(pid, buffer);
        }
        // Packets of a PID joined mid-PES, or after its PES was already emitted, are dropped until
        // its next unit start.
        if (buffer == null) {
            return;
        }
        buffer.write(packet, offset, end - offset);
        byte[] head = buffer.size() >= 6 ? buffer.toByteArray() : null;
        if (head != null) {
            // PES_packet_length counts the bytes after the first six (start code, stream id,
            // length), so length 256 completes at 262 buffered bytes; bytes past that are dropped.
            int pesLength = ((head[4] & 0xff) << 8) | (head[5] & 0xff);
            if (pesLength > 0 && head.length >= pesLength + 6) {
                byte[] pes = new byte[pesLength + 6];
                System.arraycopy(head, 0, pes, 0, pes.length);
                pesBuffers.remove(pid);
                emitPes(pid, pes);
            }
        }
    }

    private void parsePat(byte[] packet, int offset, int end) {
        int sectionLength = ((packet[offset + 1] & 0x0f) << 8) | (packet[offset + 2] & 0xff);
        // The entries follow the 8-byte section header and end before the 4-byte CRC, but never
        // past this packet: section length 13 leaves one 4-byte entry at offset+8.
        int entriesEnd = Math.min(offset + 3 + sectionLength - 4, end);
        for (int i = offset + 8; i + 4 <= entriesEnd; i += 4) {
            int program = ((packet[i] & 0xff) << 8) | (packet[i + 1] & 0xff);
            // Program 0 points at the network PID and is skipped; only the first real program's
            // PMT is followed.
            if (program != 0) {
                pmtPid = ((packet[i + 2] & 0x1f) << 8) | (packet[i + 3] & 0xff);
                return;
            }
        }
    }

    private void parsePmt(byte[] packet, int offset, int end) {
        int sectionLength = ((packet[offset + 1] & 0x0f) << 8) | (packet[offset + 2] & 0xff);
        int entriesEnd = Math.min(offset + 3 + sectionLength - 4, end);
        // Entries start after the 12-byte head (section header, PCR PID, program info length) and
        // its descriptors; each one is 5 bytes plus its own descriptor bytes.
        int programInfoLength = ((packet[offset + 10] & 0x0f) << 8) | (packet[offset + 11] & 0xff);
        for (int i = offset + 12 + programInfoLength; i + 5 <= entriesEnd; ) {
            int streamType = packet[i] & 0xff;
            int pid = ((packet[i + 1] & 0x1f) << 8) | (packet[i + 2] & 0xff);
            int infoLength = ((packet[i + 3] & 0x0f) << 8) | (packet[i + 4] & 0xff);
            streamTypes.put(pid, streamType);
            i += 5 + infoLength;
        }
    }

    private void emitPes(int pid, byte[] pes) {
        // Anything shorter than the 9 fixed header bytes or without the 00 00 01 start code is
        // dropped.
        if (pes.length < 9 || pes[0] != 0 || pes[1] != 0 || pes[2] != 1) {
            return;
        }
        int flags = pes[7] & 0xff;
        int headerLength = pes[8] & 0xff;
        // Flag 0x80 marks a PTS at byte 9 and 0x40 a DTS right after it at byte 14; without a DTS
        // it equals the PTS, and without a PTS both are 0.
        long pts = (flags & 0x80) != 0 ? readTimestamp(pes, 9) : 0;
        long dts = (flags & 0x40) != 0 ? readTimestamp(pes, 14) : pts;
        // The payload starts after the optional header fields, whose length is byte 8; a header
        // that claims more than the PES holds drops the frame.
        int payloadStart = 9 + headerLength;
        if (payloadStart > pes.length) {
            return;
        }
        byte[] payload = new byte[pes.length - payloadStart];
        System.arraycopy(pes, payloadStart, payload, 0, payload.length);

        ESParam esParam = new ESParam();
        // pid is always in streamTypes here, as parsePacket buffers only such PIDs, so the
        // unboxing does not meet null.
        int streamType = streamTypes.get(pid);
        EnumTSVideoEncodeType videoType = videoEncodeType(streamType);
        EnumTSAudioEncodeType audioType = audioEncodeType(streamType);
        if (videoType != null) {
            esParam.setEs_type(EnumESType.TS_ES_TYPE_VIDEO);
            esParam.getVideo_param().setVideo_encode_type(videoType);
            esParam.getVideo_param().setPts(pts);
            esParam.getVideo_param().setDts(dts);
            boolean keyFrame = isKeyFrame(payload);
            esParam.getVideo_param().setIs_i_frame(keyFrame);
            esParam.getVideo_param().setFrame_type(keyFrame ? EnumESFrameType.TS_ES_FRAME_TYPE_I : EnumESFrameType.TS_ES_FRAME_TYPE_P);
        } else if (audioType != null) {
            esParam.setEs_type(EnumESType.TS_ES_TYPE_AUDIO);
            esParam.getAudio_param().setAudio_encode_type(audioType);
            esParam.getAudio_param().setPts(pts);
        } else {
            return;
        }
        if (listener != null) {
            listener.onAudioVideoDataReady(payload, payload.length, esParam);
        }
    }

    /**
     * The 33 bits come from five bytes with their marker bits dropped: e.g. 21 00 07 D8 61 gives
     * (3 << 15) + (216 << 7) + (97 >> 1) = 126000, 1.4 s at 90 kHz.
     */
    private static long readTimestamp(byte[] data, int offset) {
        return (((long) data[offset] & 0x0e) << 29)
                | ((data[offset + 1] & 0xffL) << 22)
                | (((data[offset + 2] & 0xffL) >> 1) << 15)
                | ((data[offset + 3] & 0xffL) << 7)
                | ((data[offset + 4] & 0xffL) >> 1);
    }

    private static EnumTSVideoEncodeType videoEncodeType(int streamType) {
        switch (streamType) {
            case 0x1b:
                return EnumTSVideoEncodeType.TS_VIDEO_ENCODE_TYPE_H264;
            default:
                return null;
        }
    }

    private static EnumTSAudioEncodeType audioEncodeType(int streamType) {
        switch (streamType) {
            case 0x90:
                return EnumTSAudioEncodeType.TS_AUDIO_ENCODE_TYPE_G711A;
            default:
                return null;
        }
    }

    /**
     * A frame is a key frame when one of its NAL units is an H.264 IDR slice (type 5).
     */
    private static boolean isKeyFrame(byte[] es) {
        // A four-byte start code is found at its last three bytes, e.g. 00 00 00 01 65 matches at
        // i = 1 and 0x65 & 0x1f = 5. After a match that is not an IDR slice, i += 2 plus the
        // loop's i++ resumes the scan at the NAL header byte.
        for (int i = 0; i + 3 < es.length; i++) {
            if (es[i] == 0 && es[i + 1] == 0 && es[i + 2] == 1) {
                if ((es[i + 3] & 0x1f) == 5) {
                    return true;
                }
                i += 2;
            }
        }
        return false;
    }
}
