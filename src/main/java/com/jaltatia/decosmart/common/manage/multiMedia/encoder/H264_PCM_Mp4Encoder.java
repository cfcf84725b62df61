/*
 * Turns a live stream of H.264 video frames and PCM audio frames into MP4 files, split into
 * segments by size. addMediaData hands each frame to FrameTask on the single import thread, which
 * AAC-encodes audio, interleaves it with video by timestamp and feeds outputQueue. RecordTask, on
 * its own single thread, takes from that queue and gathers the bytes of each key-frame interval in
 * two buffers. It turns each interval into mp4parser tracks at the next key frame, passes full
 * segments to SegmentSaveTask on the cached pool, and writes the rest when stop() ends the loop.
 * The threads share the recording flag, the generation counter, the track lists and the last saved
 * segment's name and path.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.encoder;

import android.text.TextUtils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Track;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.aac.AacEncoder;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 处理H264视频流及PCM音频流的MP4编码器
 */
public class H264_PCM_Mp4Encoder extends AbstractMp4Encoder {

    /**
     * Used until setVideoSize has run; getFrameRate also uses the rate as the cap on audio frames
     * inserted after each key frame.
     */
    private final int defaultFrameRate = 18;   //默认帧率
    private final int lowFrameRate = 16;   //低分辨率帧率

    /**
     * May be null; every call site checks it first.
     */
    private Mp4EncoderCallback callback;

    /**
     * Being single-threaded, this pool runs one RecordTask at a time, so a later startRecord waits
     * until the earlier task returns.
     */
    private ExecutorService executorService;    //保存录像线程池
    /**
     * Being single-threaded, this pool runs FrameTasks in submit order, so frames keep their
     * arrival order and the pending lists are only touched here.
     */
    private ExecutorService importService;  //录像引入数据池
    private ExecutorService snapService;    //保存分段线程池
    private boolean running;

    private AacEncoder audioEncoder;    //音频编码器

    /**
     * Holds the video bytes since the last key frame; RecordTask may replace it with a larger
     * buffer.
     */
    private ByteBuffer videoBuffer;     //视频缓冲区
    /**
     * Never grown, unlike the video buffer.
     */
    private ByteBuffer audioBuffer;     //音频缓冲区

    private List<Track> videoTracks;    //视频轨道
    private List<Track> audioTracks;    //音频轨道

    private final int videoBufferSize = 2 * 1024 * 1024; //视频Buffer初始长度(2MB)
    private final int audioBufferSize = 200 * 1024; //音频Buffer长度上限(200KB)

    /**
     * Compared with the bytes flushed into tracks since the last segment; a larger stream gets
     * this limit.
     */
    private final int largeSegmentLimit = 100 * 1024 * 1024;    //大分辨率大小上限(100MB)
    private final int smallSegmentLimit = 50 * 1024 * 1024; //小分辨率大小上限(50MB)

    /**
     * Handoff from the import thread to the record thread; take() blocks there until FrameTask or
     * stop() offers something.
     */
    private LinkedBlockingQueue<StreamMediaData> outputQueue; //输出数据队列
    private List<StreamMediaData> pendingVideoFrames;  //待输出视频数据
    private List<StreamMediaData> pendingAudioFrames;  //待输出音频数据
    private MediaDataFormat lastFrameFormat;    //上一帧媒体数据格式
    /**
     * Timestamp of the last audio frame that dispatchPendingFrames considered, whether it was
     * offered or dropped.
     */
    private long lastFrameTimestamp;    //上一帧时间戳
    /**
     * Reset on every key frame, and capped at getFrameRate().
     */
    private int insertedFrameCount = 0; //上一关键帧后插入帧计数
    /**
     * Audio is offered only when its timestamp is more than this far from the previous audio
     * frame's.
     */
    private final int maxTimestampGap = 32;  //音视频帧时间戳差

    /**
     * Set only by SegmentSaveTask after a segment file is written; used when the final part is
     * empty, so the last saved segment is reported instead.
     */
    private String lastFilePath = "";  //最近保存文件路径
    private String lastFileName = "";   //最近保存文件名称

    private int frameRate;  //帧率

    public H264_PCM_Mp4Encoder() {
        super();
        videoTracks = new LinkedList<Track>();
        audioTracks = new LinkedList<Track>();

        running = true;
        recording.set(false);
        frameRate = 0;
        // The encoder is set up once here; reset() releases it, and RecordTask refuses to record
        // when isInitialized() is false.
        audioEncoder = new AacEncoder();
        audioEncoder.initEncoder(8000, 32000, 1);
        videoBuffer = ByteBuffer.allocate(videoBufferSize);
        audioBuffer = ByteBuffer.allocate(audioBufferSize);
        outputQueue = new LinkedBlockingQueue<StreamMediaData>();
        pendingVideoFrames = new ArrayList<StreamMediaData>();
        pendingAudioFrames = new ArrayList<StreamMediaData>();

        executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("pool-H264_PCM_Mp4Encoder.executorService-" + counter.incrementAndGet());
                return thread;
            }
        });
        importService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("pool-H264_PCM_Mp4Encoder.importService-" + counter.incrementAndGet());
                return thread;
            }
        });
        snapService = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(0);

            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("pool-H264_PCM_Mp4Encoder.snapService-" + counter.incrementAndGet());
                return thread;
            }
        });
    }

    /**
     * 清空Buffer和轨道
     */
    private void clearBuffers() {
        // Runs at the start of every RecordTask and in reset, so nothing from an earlier recording
        // reaches the new file.
        videoBuffer.clear();
        audioBuffer.clear();
        videoTracks.clear();
        audioTracks.clear();
        lastFilePath = "";
        lastFileName = "";
    }

    private int getFrameRate() {
        return (frameRate <= 0) ? defaultFrameRate : frameRate; //如果未取到帧率则按默认帧率(18帧)处理
    }

    @Override
    public void setMp4EncoderCallback(Mp4EncoderCallback cb) {
        callback = cb;
    }

    @Override
    public void setVideoSize(int width, int height) {
        //不高于VGA分辨率, 帧率16帧; 高于VGA分辨率, 帧率18帧
        String vgaSize[] = VideoResolution.PREVIEW_VGA.getResolution().split("\\*");
        // The VGA resolution string is split on '*' into width and height, and pixel counts are
        // compared; a size equal to VGA still counts as low and gets 16 fps.
        if (width * height <= Integer.parseInt(vgaSize[0]) * Integer.parseInt(vgaSize[1])) {
            frameRate = lowFrameRate;   //帧率16帧
        } else {
            frameRate = defaultFrameRate;   //帧率18帧
        }
    }

    @Override
    public void addMediaData(final StreamMediaData mediaData) {
        // Returns at once; all work on the frame happens on the import thread.
        importService.submit(new FrameTask(mediaData));
    }


    @Override
    public void startRecord(String fileName, int width, int height) {
        // Set before submitting so the RecordTask loop does not exit at once. The buffers are
        // cleared by the task itself.
        recordGeneration.incrementAndGet();
        recording.set(true);
        // The task reads recordGeneration when it is built here, after the increment, so any
        // earlier RecordTask still looping sees a different generation and leaves its loop.
        executorService.submit(new RecordTask(fileName, width, height));
    }

    /**
     * 刷新媒体数据Buffer并生成帧轨道
     */
    private int flushBuffersToTracks() {
        // Called when a key frame arrives and once after the loop. It flips both buffers, copies
        // the video bytes into one H264 track and the audio bytes into one AAC track, and returns
        // the total bytes added. Both buffers are then cleared for the next interval.
        int iFrameSize = 0;
        videoBuffer.flip();
        audioBuffer.flip();

        //如果视频Buffer无数据但音频有数据:放弃此序列并清空Buffer
        if (videoBuffer.remaining() == 0 && audioBuffer.remaining() > 0) {
            videoBuffer.clear();
            audioBuffer.clear();
            return 0;
        }

        try {
            if (videoBuffer.remaining() > 0) {
                // The bytes are copied out because the buffer is cleared and reused.
                byte[] temp = new byte[videoBuffer.remaining()];
                videoBuffer.get(temp);
                videoTracks.add(new com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl(
                        new com.googlecode.mp4parser.MemoryDataSourceImpl(temp)));
                iFrameSize += temp.length;
            }
            if (audioBuffer.remaining() > 0) {
                byte[] temp = new byte[audioBuffer.remaining()];
                audioBuffer.get(temp);
                audioTracks.add(new com.googlecode.mp4parser.authoring.tracks.AACTrackImpl(
                        new com.googlecode.mp4parser.MemoryDataSourceImpl(temp)));
                iFrameSize += temp.length;
            }
            Log.debug("H264_PCM_Mp4Encoder", "iFrmaeSize " + iFrameSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoBuffer.clear();
        audioBuffer.clear();

        return iFrameSize;
    }

    /**
     * 合并轨道并写入mp4文件
     */
    private int writeMp4(String filePath, List<Track> videoTracks, List<Track> audioTracks) {
        // Returns 0 on success and -1 on an IOException. The intervals in each list are joined
        // with AppendTrack so they play back to back; an empty list adds no track.
        int resultCode = 0;
        try {
            com.googlecode.mp4parser.authoring.Movie movie = new com.googlecode.mp4parser.authoring.Movie();
            if (videoTracks.size() > 0) {
                movie.addTrack(
                        new com.googlecode.mp4parser.authoring.tracks.AppendTrack(
                                videoTracks.toArray(new Track[videoTracks.size()])
                        )
                );
            }
            if (audioTracks.size() > 0) {
                movie.addTrack(
                        new com.googlecode.mp4parser.authoring.tracks.AppendTrack(
                                audioTracks.toArray(new Track[audioTracks.size()])
                        )
                );
            }
            com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder builder = new com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder();
            Container container = builder.build(movie);
            // The channel is closed in finally even when the write throws.
            FileChannel fc = new FileOutputStream(new File(filePath)).getChannel();
            try {
                container.writeContainer(fc);
            } finally {
                fc.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            resultCode = -1;
        }
        return resultCode;
    }

    @Override
    public void stop() {
        // The flag is cleared before the wake-up frame is offered, so the loop woken by take()
        // already sees recording false.
        recording.set(false);
        // A blank frame wakes a RecordTask blocked in take(); the loop then re-checks the flag.
        outputQueue.offer(new StreamMediaData());
    }

    @Override
    public void reset() {
        // Clears queued frames, releases the audio encoder and empties buffers and tracks; the
        // encoder is not initialized again here.
        running = true;
        if (outputQueue != null) {
            outputQueue.clear();
        }
        audioEncoder.release();
        clearBuffers();
    }

    /**
     * 保存数据至本地的任务
     */
    private class RecordTask implements Runnable {
        private String fileName;    //录像文件名
        private long maxSegmentBytes;    //分段最大字节数
        private int width;
        private int height;
        private final int generation = recordGeneration.get();

        public RecordTask(String fileName, int width, int height) {
            this.fileName = fileName;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            // Clears before the checks below, so even a task that fails validation leaves no data
            // from earlier runs.
            clearBuffers();
            if (fileName == null || width <= 0 || height <= 0) {
                if (callback != null) {
                    callback.onRecordStatus(-1,
                            null, null);
                }
                stop();
                return;
            }

            // For example, a stream larger than VGA in pixels may grow to 100 MB before it is
            // split; one at VGA or below is split at 50 MB.
            maxSegmentBytes = (width * height) > VideoResolution.PREVIEW_VGA.getResolutionPixels()
                    ? largeSegmentLimit : smallSegmentLimit;    //分辨率大于VGA时分段限制为100M

            String filePath = FileUtils.getRecordDirPath() + File.separator
                    + fileName + ".mp4";    //保存路径

            if (!audioEncoder.isInitialized()) {
                if (callback != null) {
                    callback.onRecordStatus(-1,
                            null, null);
                }
                stop();
                return;
            }

            if (callback != null) {
                callback.onRecordProgress(0);
            }

            long availableFileSize = FileUtils.getAvailableRecordMemorySize();    //内存剩余空间
            // A negative size is reported as -3200002 before any data is read.
            if (availableFileSize < 0) {
                if (callback != null) {
                    callback.onRecordStatus(-3200002,
                            null, null);
                }
                stop();
                return;

            }
            long totalRecordTime = 0, recordFileSize = 0;
            int iFrameSize;
            int resultCode = 0;
            // Runs until stop() clears the flag, storage runs out, or a newer startRecord changes
            // the generation.
            while (recording.get() && generation == recordGeneration.get()) {
                //取数据
                StreamMediaData mediaData = null;
                try {
                    // If interrupted, mediaData stays null and the loop re-checks its condition.
                    mediaData = outputQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mediaData == null) {
                    continue;
                }
                byte[] data = mediaData.rawData;
                if (data == null || data.length == 0) {
                    continue;
                }

                MediaDataFormat dataType = mediaData.streamDataType;
                boolean isKeyFrame = mediaData.isKeyFrame;
                // Stays 0 except when a video key frame flushes an interval, so sizes are counted
                // one whole interval at a time.
                iFrameSize = 0;

                //加入Buffer
                if (MediaDataFormat.VIDEO_MP2T == dataType) {
                    if (isKeyFrame) {   //如遇关键帧则先将视频buffer刷入video track
                        iFrameSize = flushBuffersToTracks();
                    }
                    // The video buffer grows when the bytes between two key frames exceed
                    // its capacity.
                    videoBuffer = withRoomFor(videoBuffer, data.length);
                    videoBuffer.put(data);

                    //累加录像时间
                    if (mediaData.sampleDuration > 100) {
                        mediaData.sampleDuration = 70;  //sampleDuration过大时按正常一帧的间隔累计
                    } else if (mediaData.sampleDuration < 0) {
                        mediaData.sampleDuration = 0;
                    }
                    totalRecordTime += mediaData.sampleDuration;
                } else if (MediaDataFormat.AUDIO_MP2T == dataType) {
                    // Audio between two key frames must fit the 200 KB buffer.
                    audioBuffer.put(data);
                }

                //文件大小计算
                recordFileSize += iFrameSize;
                // Only flushed bytes reduce the free-space budget read at the start; the buffered
                // bytes of the current interval are not yet counted.
                availableFileSize -= iFrameSize;
                if (callback != null) {
                    callback.onRecordProgress(totalRecordTime);
                }

                //判断剩余空间是否足够
                if (availableFileSize < 0) {
                    recording.set(false);
                    resultCode = -3200003;
                    break;
                }

                //到达分段界限(只在关键帧处分段)
                if (isKeyFrame && maxSegmentBytes > 0 && recordFileSize > maxSegmentBytes) {
                    //保存当前分段
                    snapService.submit(new SegmentSaveTask(fileName, videoTracks, audioTracks));
                    videoTracks = new LinkedList<Track>();
                    audioTracks = new LinkedList<Track>();
                    recordFileSize = 0;
                    fileName = String.valueOf(System.currentTimeMillis());    //重新生成文件名
                    filePath = FileUtils.getRecordDirPath() + File.separator
                            + fileName + ".mp4";    //生成新路径
                }
            }

            // Adds the bytes gathered after the last key frame.
            flushBuffersToTracks();

            Log.debug("H264_PCM_Mp4Encoder", "recordTime " + totalRecordTime);

            // With no tracks left, the last saved segment is reported as finished if
            // SegmentSaveTask has recorded one by now; otherwise -3200001 is reported.
            if ((videoTracks.size() == 0 && audioTracks.size() == 0)) {
                //无数据
                if (TextUtils.isEmpty(lastFilePath) || TextUtils.isEmpty(lastFileName)) {
                    if (callback != null) {
                        callback.onRecordStatus(-3200001, null, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onRecordFinished(lastFileName, lastFilePath, null);
                    }
                }
                return;
            }


            Log.debug("H264_PCM_Mp4Encoder", "StartRecord " + System.currentTimeMillis());
            //写入mp4
            int writeResult = writeMp4(filePath, videoTracks, audioTracks);
            // A write failure (-1) takes precedence; otherwise the loop's result code (0 or
            // -3200003) decides the outcome.
            if (writeResult == 0) {
                writeResult = resultCode;
            }
            Log.debug("H264_PCM_Mp4Encoder", "EndRecord " + System.currentTimeMillis());

            if (writeResult == -3200003) {   //存储空间不足
                if (callback != null) {
                    callback.onRecordStatus(writeResult, fileName, filePath);
                }
            } else if (writeResult == 0) {   //录像成功
                Log.debug("H264_PCM_Mp4Encoder", "录像成功！");
                if (callback != null) {
                    callback.onRecordFinished(fileName, filePath, null);
                }
            } else {    //录像失败
                Log.debug("H264_PCM_Mp4Encoder", "录像失败！");
                // The partial file is deleted, and -1 is reported without a name or path.
                FileUtils.deleteFile(filePath);  //删除文件
                if (callback != null) {
                    callback.onRecordStatus(-1,
                            null, null);
                }
            }
        }
    }

    /**
     * 保存当前分段的任务
     */
    private class SegmentSaveTask implements Runnable {
        private String fileName;
        private List<Track> videoTracks;
        private List<Track> audioTracks;

        public SegmentSaveTask(String fileName, List<Track> videoTracks,
                               List<Track> audioTracks) {
            this.fileName = fileName;
            this.videoTracks = videoTracks;
            this.audioTracks = audioTracks;
        }

        @Override
        public void run() {
            String filePath = FileUtils.getRecordDirPath() + File.separator + fileName + ".mp4";
            // On success the segment is reported through onSegmentSaved with code -3200004, and
            // its name and path become the fallback RecordTask reports. The lists are cleared
            // whether or not the write succeeded.
            if (writeMp4(filePath, videoTracks, audioTracks) == 0) {
                if (callback != null) {
                    callback.onSegmentSaved(-3200004, fileName, filePath);
                }

                lastFilePath = filePath;
                lastFileName = fileName;
            }
            videoTracks.clear();
            audioTracks.clear();
        }
    }

    /**
     * 引入数据的任务
     */
    private class FrameTask implements Runnable {
        StreamMediaData frame;

        public FrameTask(StreamMediaData frame) {
            this.frame = frame;
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (frame == null) {
                return;
            }
            // Audio frames have their PCM replaced in place by AAC output; a frame is dropped when
            // the data or the encoder's result is null.
            if (!prepareFrame()) {
                return;
            }

            // While not recording, every key frame discards everything queued so far, so a
            // recording starts from the latest key frame; the interleaving state is reset as well.
            if (!recording.get() && frame.isKeyFrame) {
                /* 清空list，避免开始录像前的数据都输出*/
                clearQueues();
                lastFrameFormat = null;
                lastFrameTimestamp = 0;
            }

            if (MediaDataFormat.AUDIO_MP2T == frame.streamDataType) {
                pendingAudioFrames.add(frame);
            } else if (MediaDataFormat.VIDEO_MP2T == frame.streamDataType){
                pendingVideoFrames.add(frame);
            }

            if (frame.isKeyFrame) {
                // Starts a new count of inserted audio frames for this key-frame interval.
                insertedFrameCount = 0;
            }
            dispatchPendingFrames();
        }

        private boolean prepareFrame() {
            if (frame == null) {
                return false;
            }
            if (MediaDataFormat.AUDIO_MP2T == frame.streamDataType) {
                if (frame.rawData == null) {
                    return false;
                }
                byte[] encodeData = audioEncoder.encode(frame.rawData, frame.playTimestamp);   //AAC编码
                if (encodeData == null) {
                    return false;
                }
                frame.rawData = encodeData; //装入转码数据
            }
            return true;
        }

        private void clearQueues() {
            outputQueue.clear();
            pendingVideoFrames.clear();
            pendingAudioFrames.clear();
        }

        /**
         * Looks at the oldest pending audio frame only. It releases, in order, every pending video
         * frame whose timestamp is not later than that audio frame's. The audio frame leaves the
         * list only once a newer video frame is waiting; it is offered if it passes the gap,
         * alternation and count checks, and dropped otherwise. For example, with audio at 1000 and
         * video at 960, 990 and 1040, the first two video frames go out, 1040 waits, and the audio
         * goes out if the previous audio was at 950 (gap 50 > 32) and the last offered frame was
         * video.
         */
        private void dispatchPendingFrames() {
            if (pendingAudioFrames.size() > 0) {
                StreamMediaData audioFrame = pendingAudioFrames.get(0);
                Iterator<StreamMediaData> iterator = pendingVideoFrames.iterator();
                while (iterator.hasNext()) {
                    StreamMediaData videoFrame = iterator.next();
                    if (videoFrame.playTimestamp > audioFrame.playTimestamp) {
                        break;
                    }
                    outputQueue.offer(videoFrame);
                    lastFrameFormat = videoFrame.streamDataType;
                    iterator.remove();
                }

                if (pendingVideoFrames.size() > 0) {
                    // After a key-frame reset lastFrameFormat is null, so equals() is false and
                    // that check passes.
                    if (Math.abs(lastFrameTimestamp - audioFrame.playTimestamp) > maxTimestampGap &&
                            !audioFrame.streamDataType.equals(lastFrameFormat) &&
                            insertedFrameCount < getFrameRate()) {
                        outputQueue.offer(audioFrame);
                        lastFrameFormat = audioFrame.streamDataType;
                        insertedFrameCount++;
                    }

                    lastFrameTimestamp = audioFrame.playTimestamp;
                    pendingAudioFrames.remove(0);
                }
            }
        }
    }
}
