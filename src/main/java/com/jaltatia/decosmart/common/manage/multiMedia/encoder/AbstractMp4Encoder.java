package com.jaltatia.decosmart.common.manage.multiMedia.encoder;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractMp4Encoder {

    /**
     * Shared between the caller's thread and the record thread, so it is atomic.
     */
    protected AtomicBoolean recording = new AtomicBoolean(false);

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
