/*
 * Builds and checks TDP datagrams: a 16-byte big-endian header (version, reserved, opcode, payload
 * length, flags, result, sequence, checksum) followed by a JSON payload. Outgoing packets go
 * through the opcode constructor, then setPayload, then getBuffer. Incoming bytes go through the
 * static parse, which copies them, reads the header, and accepts the packet only if every field
 * check and the checksum pass. The checksum is a CRC32 over header and payload taken with
 * 0x5A6B7C8D in the checksum slot, so sender and receiver both put that value there before
 * hashing.
 */
package com.jaltatia.decosmart.common.manage.discovery.tdp;

import com.jaltatia.decosmart.common.utils.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

public class TdpPacket {

    /**
     * Only TDP_JSON is written by the request constructor and accepted by parse.
     */
    enum Version {
        TDP_TLV((byte) 1),
        TDP_JSON((byte) 2);

        byte value;

        Version(byte value) {
            this.value = value;
        }
    }

    /**
     * Values are bits; a request combines REQUEST and BROADCAST into 0x11.
     */
    enum Flag {
        TDP_FLAG_NONE((byte) 0),
        TDP_FLAG_REQUEST((byte) 1),
        TDP_FLAG_REPLY((byte) 2),
        TDP_FLAG_BROADCAST((byte) 0x10),
        TDP_FLAG_UNICAST((byte) 0x20),
        TDP_FLAG_ALL((byte) 0xff);

        byte value;

        Flag(byte flag) {
            this.value = flag;
        }
    }

    public enum OperationCode {
        TDP_OP_DISCOVERY_APP((short) 1);

        short value;

        OperationCode(short opCode) {
            this.value = opCode;
        }
    }

    /**
     * parse accepts only TDP_OK.
     */
    enum Result {
        TDP_OK((byte) 1),
        TDP_FAILED((byte) -1);

        byte value;

        Result(byte code) {
            this.value = code;
        }
    }

    /**
     * Header layout by byte offset: version 0, reserved 1, opcode 2-3, payload length 4-5, flags
     * 6, result 7, sequence 8-11, checksum 12-15.
     */
    private static final int HEADER_SIZE = 16;

    private static final int CHECKSUM_OFFSET = 12;

    private static final int VERSION_OFFSET = 0;

    private static final int RESERVED_OFFSET = 1;

    private static final int OP_CODE_OFFSET = 2;

    private static final int OP_LENGTH_OFFSET = 4;

    private static final int FLAGS_OFFSET = 6;

    private static final int RESULT_OFFSET = 7;

    private static final int SEQUENCE_OFFSET = 8;

    private byte version;

    private byte reserved;

    private short opCode;

    private short payloadLength;

    private byte flags;

    private byte result;

    private int sequence;

    private int checksum;

    /**
     * 4096 bytes for an outgoing packet; an exact copy of the datagram for an incoming one.
     */
    private byte[] buffer;

    /**
     * Writes a request header with payload length 0, sequence 1 and the placeholder checksum;
     * setPayload must follow before the packet is sent.
     */
    public TdpPacket(OperationCode opCode) {
        this.version = Version.TDP_JSON.value;
        this.reserved = 0;
        this.opCode = opCode.value;
        this.payloadLength = 0;
        this.flags = (byte) (Flag.TDP_FLAG_REQUEST.value | Flag.TDP_FLAG_BROADCAST.value);
        this.result = Result.TDP_OK.value;
        this.sequence = 1;
        this.checksum = 0x5A6B7C8D;
        this.buffer = new byte[4096];
        writeHeader();
    }

    /**
     * The payload's default-charset bytes must fit in 4080 bytes (4096 minus the header), or
     * arraycopy throws. Each call re-randomizes the sequence and recomputes the checksum, so the
     * header stays consistent.
     */
    public void setPayload(String payload) {
        byte[] payloadBytes = payload.getBytes();
        payloadLength = (short) payloadBytes.length;
        System.arraycopy(shortToBytes(payloadLength), 0, buffer, OP_LENGTH_OFFSET, 2);
        System.arraycopy(payloadBytes, 0, buffer, HEADER_SIZE, payloadBytes.length);
        randomizeSequence();
        updateChecksum();
    }

    private void randomizeSequence() {
        Random random = new Random();
        // The sequence lies in the range 0 to 999.
        sequence = random.nextInt(1000);
        System.arraycopy(intToBytes(sequence), 0, buffer, SEQUENCE_OFFSET, 4);
    }

    /**
     * The header is read only when the data is longer than 16 bytes; otherwise the fields stay
     * zero, and parse rejects the packet on version 0.
     */
    public TdpPacket(byte[] buffer, int offset, int length) {
        this.buffer = Arrays.copyOfRange(buffer, offset, offset + length);
        if (this.buffer.length > HEADER_SIZE) {
            parseHeader();
        }
    }

    public byte[] getBuffer() {
        // For example, a 100-byte payload gives a 116-byte array.
        return Arrays.copyOfRange(buffer, 0, payloadLength + HEADER_SIZE);
    }

    private void parseHeader() {
        this.version = this.buffer[0];
        this.reserved = this.buffer[1];
        this.opCode = readShort(buffer, 2);
        this.payloadLength = readShort(buffer, OP_LENGTH_OFFSET);
        this.flags = buffer[6];
        this.result = buffer[7];
        this.sequence = readInt(buffer, SEQUENCE_OFFSET);
        this.checksum = readInt(buffer, CHECKSUM_OFFSET);
    }

    public byte[] getPayload() {
        // Once parse has accepted the packet, this is exactly payloadLength bytes.
        return Arrays.copyOfRange(buffer, HEADER_SIZE, buffer.length);
    }

    private void writeHeader() {
        byte[] byteBuffer = new byte[1];
        // version
        byteBuffer[0] = version;
        System.arraycopy(byteBuffer, 0, buffer, VERSION_OFFSET, 1);
        // reserved
        byteBuffer[0] = reserved;
        System.arraycopy(byteBuffer, 0, buffer, RESERVED_OFFSET, 1);
        // opcode
        System.arraycopy(shortToBytes(opCode), 0, buffer, OP_CODE_OFFSET, 2);
        // payload length
        byte[] shortBuffer = shortToBytes(payloadLength);
        System.arraycopy(shortBuffer, 0, buffer, OP_LENGTH_OFFSET, 2);
        // flags
        byteBuffer[0] = flags;
        System.arraycopy(byteBuffer, 0, buffer, FLAGS_OFFSET, 1);
        // result
        byteBuffer[0] = result;
        System.arraycopy(byteBuffer, 0, buffer, RESULT_OFFSET, 1);
        // sequence
        System.arraycopy(intToBytes(sequence), 0, buffer, SEQUENCE_OFFSET, 4);
        // checksum
        System.arraycopy(intToBytes(checksum), 0, buffer, CHECKSUM_OFFSET, 4);
    }

    private void updateChecksum() {
        CRC32 crc32 = new CRC32();
        // The placeholder goes into the slot before hashing, matching what parse does on the
        // receiving side.
        checksum = 0x5A6B7C8D;
        System.arraycopy(intToBytes(checksum), 0, buffer, CHECKSUM_OFFSET, 4);
        crc32.update(buffer, 0, payloadLength + HEADER_SIZE);
        checksum = (int) crc32.getValue();
        System.arraycopy(intToBytes(checksum), 0, buffer, CHECKSUM_OFFSET, 4);
    }

    public static TdpPacket parse(byte[] packet, int offset, int length, OperationCode opCode) {
        TdpPacket tdpPacket = new TdpPacket(packet, offset, length);

        if (tdpPacket.version != Version.TDP_JSON.value) {
            Log.error("TdpPacket", "Unsupported TDP version: " + tdpPacket.version);
            return null;
        }

        if (tdpPacket.result != Result.TDP_OK.value) {
            Log.error("TdpPacket", "Invalid TDP result: " + tdpPacket.result);
            return null;
        }

        // The declared length must match the datagram exactly; for example, a 116-byte datagram
        // must declare 100.
        if (tdpPacket.payloadLength != length - HEADER_SIZE) {
            Log.error("TdpPacket", "Invalid TDP payload length.");
            return null;
        }

        if (tdpPacket.opCode != opCode.value) {
            Log.error("TdpPacket", "Invalid TDP operation code: " + tdpPacket.opCode);
            return null;
        }

        // The check runs on a copy, so the caller's array and the copy held by tdpPacket keep the
        // received checksum.
        byte[] checksum = intToBytes(0x5A6B7C8D);
        byte[] data = Arrays.copyOfRange(packet, offset, offset + length);
        System.arraycopy(checksum, 0, data, CHECKSUM_OFFSET, 4);
        CRC32 crc32 = new CRC32();
        crc32.update(data, 0, length);

        if (tdpPacket.checksum != (int) crc32.getValue()) {
            Log.error("TdpPacket", "Invalid TDP checksum.");
            return null;
        }
        return tdpPacket;
    }

    private static byte[] intToBytes(int value) {
        // The bytes come out big-endian, which is ByteBuffer's default order.
        return ByteBuffer.allocate(4).putInt(value).order(ByteOrder.BIG_ENDIAN).array();
    }

    private static byte[] shortToBytes(short value) {
        return ByteBuffer.allocate(2).putShort(value).order(ByteOrder.BIG_ENDIAN).array();
    }

    private static short readShort(byte[] buffer, int offset) {
        return ByteBuffer.wrap(buffer, offset, 2).order(ByteOrder.BIG_ENDIAN).getShort();
    }

    private static int readInt(byte[] buffer, int offset) {
        return ByteBuffer.wrap(buffer, offset, 4).order(ByteOrder.BIG_ENDIAN).getInt();
    }
}
