package com.jaltatia.decosmart.common.manage.multiMedia.encoder;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractMp4Encoder {

    /**
     * Shared between the caller's thread and the record thread, so it is atomic.
     */
    protected AtomicBoolean recording = new AtomicBoolean(false);

    /**
     * Counts the recordings started; a record task ends once a newer one has started.
     */
    protected final AtomicInteger recordGeneration = new AtomicInteger(0);

    /**
     * The buffer itself when the given length fits; else a larger one holding what was put so far.
     */
    protected static ByteBuffer withRoomFor(ByteBuffer buffer, int length) {
        if (buffer.remaining() >= length) {
            return buffer;
        }
        ByteBuffer larger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + length));
        buffer.flip();
        return larger.put(buffer);
    }

    /**
     * Does nothing by default; subclasses that report progress override it.
     */
    public  void setMp4EncoderCallback(Mp4EncoderCallback callback){};

    //抽象方法
    public  abstract void setVideoSize(int W,int H);

    public  abstract void addMediaData(StreamMediaData mediaData);

    public abstract void startRecord(String filesName, int outputWidth, int outputHeight);

    public  abstract void stop();

    public abstract void reset();


}
