/*
 * Holds a playback request's channel, start time and stream types in public fields; playing starts
 * false and is left for callers to change.
 */
package com.jaltatia.cameranetwork.business.model;

import java.util.Date;

public class PlayBackParam {
    public int channel;
    public Date startTime;
    public int[] streamTypes;
    public boolean playing;

    public PlayBackParam(int channel, Date startTime, int[] streamTypes) {
        this.channel = channel;
        this.startTime = startTime;
        this.streamTypes = streamTypes;
        playing = false;
    }
}
