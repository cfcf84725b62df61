package com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux;

import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.ESAudioParam;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.tsdemux.common.ESVideoParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the 90 kHz PTS of each device channel's frames into milliseconds: the sample duration is
 * the distance to the previous frame of the same kind, and the play timestamp is the distance to
 * the first frame of the stream, audio and video sharing that start. calculateSampleDuration
 * records the frame, so it comes before the play timestamp of that frame is read.
 */
public class StreamPtsCalculator {

    private static final long PTS_MASK = 0x1FFFFFFFFL;

    private static class SingletonHolder {
        private static final StreamPtsCalculator INSTANCE = new StreamPtsCalculator();
    }

    public static StreamPtsCalculator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class Timeline {
        long firstPts = -1;
        long lastVideoPts = -1;
        long lastAudioPts = -1;
    }

    private final Map<String, Timeline> timelines = new ConcurrentHashMap<>();

    public void reset(String mac, int channel) {
        timelines.remove(key(mac, channel));
    }

    public long calculateSampleDuration(String mac, int channel, ESVideoParam videoParam) {
        Timeline timeline = timeline(mac, channel);
        if (timeline.firstPts < 0) {
            timeline.firstPts = videoParam.getPts();
        }
        long duration = timeline.lastVideoPts < 0 ? 0 : toMillis(videoParam.getPts() - timeline.lastVideoPts);
        timeline.lastVideoPts = videoParam.getPts();
        return duration;
    }

    public long calculateSampleDuration(String mac, int channel, ESAudioParam audioParam) {
        Timeline timeline = timeline(mac, channel);
        if (timeline.firstPts < 0) {
            timeline.firstPts = audioParam.getPts();
        }
        long duration = timeline.lastAudioPts < 0 ? 0 : toMillis(audioParam.getPts() - timeline.lastAudioPts);
        timeline.lastAudioPts = audioParam.getPts();
        return duration;
    }

    public long getVideoPlayTimestamp(String mac, int channel) {
        Timeline timeline = timeline(mac, channel);
        return timeline.lastVideoPts < 0 ? 0 : toMillis(timeline.lastVideoPts - timeline.firstPts);
    }

    public long getAudioPlayTimestamp(String mac, int channel) {
        Timeline timeline = timeline(mac, channel);
        return timeline.lastAudioPts < 0 ? 0 : toMillis(timeline.lastAudioPts - timeline.firstPts);
    }

    private Timeline timeline(String mac, int channel) {
        Timeline timeline = timelines.get(key(mac, channel));
        if (timeline == null) {
            timeline = new Timeline();
            timelines.put(key(mac, channel), timeline);
        }
        return timeline;
    }

    private static String key(String mac, int channel) {
        return mac + "_" + channel;
    }

    /**
     * The PTS wraps at 33 bits, so differences are taken modulo 2^33, as signed values: a frame a
     * little before the stream's first one counts as 0.
     */
    private static long toMillis(long ptsDelta) {
        long delta = ptsDelta & PTS_MASK;
        if (delta > PTS_MASK / 2) {
            delta -= PTS_MASK + 1;
        }
        return Math.max(0, delta) / 90;
    }
}
