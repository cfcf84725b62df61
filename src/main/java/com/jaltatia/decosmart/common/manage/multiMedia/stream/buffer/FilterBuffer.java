/*
 * Fixed-size byte queue that gathers incoming bytes and hands them back from the front, either as
 * whole fixed-size chunks or as one block of a requested size. After each removal the rest moves
 * to index 0, so unread data always starts there.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.buffer;

import java.util.ArrayList;
import java.util.List;

public class FilterBuffer {
    private byte[] buffer;
    private int capacity;
    private int filledSize;
    private byte[] scratch;

    public FilterBuffer(int capacity, int chunkSize) {
        this.capacity = capacity;
        this.buffer = new byte[capacity];
        this.scratch = new byte[chunkSize];
        filledSize = 0;
    }

    public void reset() {
        filledSize = 0;
    }

    /**
     * All or nothing: when entryLength is larger than the free space, nothing is copied and false
     * is returned.
     */
    public boolean write(byte[] entryBuffer, int entryLength) {
        if (entryLength <= capacity - filledSize) {
            System.arraycopy(entryBuffer, 0, buffer, filledSize, entryLength);
            filledSize += entryLength;
            return true;
        }
        return false;
    }

    /**
     * chunkSize must be positive and no larger than the constructor's chunkSize, because the
     * leftover is staged in scratch. With 2500 bytes and chunkSize 1024 this returns two chunks
     * and leaves 452 bytes at the front.
     */
    public List<byte[]> readFrames(int chunkSize) {
        List<byte[]> output = new ArrayList<byte[]>();
        int drainedBytes = 0;
        while (chunkSize <= filledSize) {
            byte[] chunk = new byte[chunkSize];
            System.arraycopy(buffer, drainedBytes, chunk, 0, chunkSize);
            output.add(chunk);
            drainedBytes += chunkSize;
            filledSize -= chunkSize;
        }
        if (drainedBytes > 0 && filledSize > 0) {
            System.arraycopy(buffer, drainedBytes, scratch, 0, filledSize);
            System.arraycopy(scratch, 0, buffer, 0, filledSize);
        }
        return output;
    }

    /**
     * Returns null and leaves the buffer unchanged when fewer than numBytes are stored.
     */
    public byte[] read(int numBytes) {
        if (numBytes <= filledSize) {
            byte[] out = new byte[numBytes];
            System.arraycopy(buffer, 0, out, 0, numBytes);
            filledSize -= numBytes;
            if (filledSize > 0) {
                System.arraycopy(buffer, numBytes, buffer, 0, filledSize);
            }
            return out;
        }
        return null;
    }
}
