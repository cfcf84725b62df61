/*
 * Collects H.264 frames pushed into a queue and, on one worker thread, turns the bytes from each
 * key frame up to the next into an in-memory H.264 track, then joins the tracks into MP4 files
 * with mp4parser. addMediaData is the producer; startRecord submits a RecordTask that consumes the
 * queue until stop() clears the recording flag or a newer startRecord raises the generation. When
 * a segment passes its size limit at a key frame, its tracks go to a cached pool for saving and a
 * new time-stamped file begins. The frame buffer, track list and last saved path are shared by the
 * caller, the record thread and the save threads, and every outcome is reported through the
 * callback.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.encoder;

import android.text.TextUtils;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;
import com.jaltatia.cameranetwork.business.model.VideoResolution;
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
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通过解析H264的MediaData帧数据，写入mp4文件
 */
public class H264_Mp4Encoder extends AbstractMp4Encoder {

    private static final String TAG = "H264_Mp4Encoder";

    /**
     * The frame buffer's first size; it grows when the frames from one key frame up to the next
     * need more.
     */
    private final int bufferCapacity = 2 * 1024 * 1024;
    /**
     * Segment size limits in bytes, chosen per recording by resolution and compared against the
     * bytes flushed since the last split.
     */
    private final int largeSegmentLimit = 100 * 1024 * 1024;//100m
    private final int smallSegmentLimit = largeSegmentLimit / 2;//50m

    private boolean accepting = true;
    private ByteBuffer frameBuffer;

    private Mp4EncoderCallback callback;

    /**
     * Unbounded queue between addMediaData and the record thread, whose take() blocks when it is
     * empty.
     */
    private LinkedBlockingQueue<StreamMediaData> dataQueue;

    private ExecutorService recordExecutor;
    private ExecutorService snapExecutor;
    /**
     * Holds one H264TrackImpl per key-frame group of the current segment; it is swapped for a new
     * list at each split, so the save task owns the old one.
     */
    private List<Track> tracks = new LinkedList<>();

    /**
     * Set only after a segment save succeeds, so the end of a recording can still report a file
     * when the final flush leaves no tracks.
     */
    private String lastFilePath = "";
    private String lastFileName = "";

    public H264_Mp4Encoder() {
        recording.set(false);
        frameBuffer = ByteBuffer.allocate(bufferCapacity);
        dataQueue = new LinkedBlockingQueue<>();

        //此处创建单线程，生产者消费者模式
        recordExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {

            private final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("pool-H264_Mp4Encoder.executorService-" + counter.incrementAndGet());
                return thread;
            }
        });

        // A cached pool, so segment saves run alongside the record loop instead of holding up
        // frame consumption.
        snapExecutor = Executors.newCachedThreadPool(new ThreadFactory() {

            private final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("pool-H264_Mp4Encoder.snapService-" + counter.incrementAndGet());
                return thread;
            }
        });
    }

    /**
     * 清理掉一些状态影响录像结果的因素
     */
    private void resetState() {
        //清一下frameBuffer
        frameBuffer.clear();
        //清一下所有tracks
        tracks.clear();
        //清空最后记录的路径和file name
        lastFilePath = "";
        lastFileName = "";
    }

    public void setMp4EncoderCallback(Mp4EncoderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addMediaData(StreamMediaData mediaData) {
        if (accepting) {
            if (null == mediaData){
                return;
            }

            if(MediaDataFormat.AUDIO_MP2T == mediaData.streamDataType){
                return;
            }

            // While idle, each key frame empties the queue, so a recording starts at the latest
            // key frame: arrivals P, P, K, P leave K, P queued.
            if (!recording.get()) {
                if (mediaData.isKeyFrame) {
                    dataQueue.clear();
                }
            }
            dataQueue.offer(mediaData);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
    }

    public void startRecord(final String filesName, final int outputWidth, final int outputHeight) {
        // Raising the generation before submitting makes any older task still looping leave at its
        // next check; the new RecordTask captures this value when constructed.
        recordGeneration.incrementAndGet();
        recording.set(true);
        recordExecutor.submit(new RecordTask(filesName, outputWidth, outputHeight));
    }

    /**
     * 写入mp4文件，成功返回0，失败返回-1
     */
    private int writeMp4(String filePath, List<Track> videoTracks, List<Track> audioTracks) {
        // Stays -1 unless both building and writing succeed; only IOException is caught, so other
        // exceptions reach the caller.
        int result = -1;

        try {
            Movie movie = new Movie();
            // AppendTrack joins the per-key-frame tracks into one continuous track; every call in
            // this class passes an empty audio list.
            if (videoTracks.size() > 0) {
                movie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            if (audioTracks.size() > 0) {
                movie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }

            Container container = new DefaultMp4Builder().build(movie);
            FileChannel fc = new FileOutputStream(new File(filePath)).getChannel();
            try {
                container.writeContainer(fc);
            } finally {
                // Closing in finally releases the file channel even when writeContainer throws.
                fc.close();
            }
            result = 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void stop() {
        // Clearing the flag alone would not end a record thread blocked in take(), so an empty
        // item is queued to wake it.
        recording.set(false);
        //录像结束，塞一个dummy的data进去，去除录像线程中take()的阻塞
        dataQueue.offer(new StreamMediaData());
    }

    @Override
    public void reset() {
        // Empties pending frames and clears the buffer, tracks and last saved name and path.
        accepting = true;
        if (dataQueue != null) {
            dataQueue.clear();
        }
        resetState();
    }

    /**
     * 将一段mp4文件通过mp4p库写入文件
     */
    private class SaveSegmentTask implements Runnable {

        private String fileName;

        private List<Track> videoTracks;
        private List<Track> audioTracks;

        public SaveSegmentTask(String fileName, List<Track> videoTracks, List<Track> audioTracks) {
            this.fileName = fileName;
            this.videoTracks = videoTracks;
            this.audioTracks = audioTracks;
        }

        @Override
        public void run() {
            // Each segment lands in the record directory under its own millisecond name.
            String filePath = FileUtils.getRecordDirectory() + File.separator + fileName
                    + ".mp4";
            int ret = writeMp4(filePath, videoTracks, audioTracks);
            if (ret == 0) {
                if (callback != null) {
                    // The last path and name are stored only on success, after the callback, for
                    // the end-of-recording report.
                    callback.onSegmentSaved(-3200004, fileName, filePath);
                }

                lastFilePath = filePath;
                lastFileName = fileName;
            }
            // These lists were detached from the encoder at the split, so clearing them does not
            // touch the segment being recorded.
            videoTracks.clear();
            audioTracks.clear();
        }
    }

    /**
     * 在单独线程中写入文件，防止阻塞
     * 根据设定的分辨率自动设定每段视频文件的大小
     * 生产者消费者模式
     */
    private class RecordTask implements Runnable {

        private String fileName;
        private int width;
        private int height;
        private long sizeLimit;
        /**
         * Initialised in the constructor on the thread calling startRecord, after its increment,
         * so it equals the newest generation.
         */
        private final int generation = recordGeneration.get();

        public RecordTask(String fileName, int width, int height) {
            this.fileName = fileName;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            // Clears buffer and tracks but not the queue, so frames queued from the latest key
            // frame are kept for this recording.
            resetState();
            if (fileName == null || width <= 0 || height <= 0) {
                if (callback != null) {
                    callback.onRecordStatus(-1, null, null);
                }
                stop();
            } else {
                // A resolution with more pixels than PREVIEW_VGA's count gets the 100 MiB limit;
                // any other gets 50 MiB.
                sizeLimit = width * height > VideoResolution.PREVIEW_VGA.getResolutionPixels() ? largeSegmentLimit : smallSegmentLimit;
                String filePath = FileUtils.getRecordDirectory() + File.separator
                        + fileName + ".mp4";
                if (callback != null) {
                    callback.onRecordProgress(0L);
                }

                //录像前，计算空间大小
                long availableMemory = FileUtils.getAvailableRecordMemorySize();
                // A negative free-space figure ends the task before any frame is read, reporting
                // -3200002.
                if (availableMemory < 0) {
                    if (callback != null) {
                        callback.onRecordStatus(-3200002, null, null);
                    }
                    stop();
                    return;
                }

                long currentSegmentSize = 0;
                long recordTime = 0;//记录已经录了多少时间了
                //录像循环结束时的状态，0为正常结束
                int ret = 0;
                Future<?> lastSave = null;

                // Ends when stop() clears the flag, the space check breaks out, or startRecord has
                // run again since this task was built.
                while (recording.get() && generation == recordGeneration.get()) {
                    StreamMediaData mediaData = null;
                    try {
                        // On interrupt, mediaData stays null and the loop goes back to its
                        // condition.
                        mediaData = dataQueue.take();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mediaData == null) {
                        continue;
                    }
                    if (mediaData.rawData == null || mediaData.rawData.length == 0) {
                        continue;
                    }

                    MediaDataFormat format = mediaData.streamDataType;
                    boolean isKeyFrame = mediaData.isKeyFrame;
                    int processedFrameSize = 0;

                    if (MediaDataFormat.VIDEO_MP2T == format) {

                        // A key frame first closes the previous group, so each track starts at a
                        // key frame; processedFrameSize is that group's size, and zero for other
                        // frames.
                        if (isKeyFrame) {
                            //put key frame into track
                            processedFrameSize = flushKeyFrame();
                        }
                        // Grows the buffer when needed: with 2 MiB capacity, 100 bytes free and a
                        // 500-byte frame, a 4 MiB buffer replaces it, holding the bytes already
                        // put.
                        frameBuffer = withRoomFor(frameBuffer, mediaData.rawData.length);
                        frameBuffer.put(mediaData.rawData);
                        //计算已录制的时间
                        if(mediaData.sampleDuration>100){
                            // Durations above 100 count as 70 and negatives as 0 before adding to
                            // the elapsed time: 120 adds 70, -5 adds 0.
                            mediaData.sampleDuration = 70;
                        }else if(mediaData.sampleDuration<0){
                            mediaData.sampleDuration = 0;
                        }

                        recordTime += mediaData.sampleDuration;
                    } else if (MediaDataFormat.AUDIO_MP2T == format) {
                        // Audio frames skip the size check and progress report.
                        continue;
                    }

                    //可用空间减少并判断
                    availableMemory -= processedFrameSize;

                    // The segment size grows only when a key frame flushes a group.
                    currentSegmentSize += processedFrameSize;

                    if (callback != null) {
                        callback.onRecordProgress(recordTime);
                    }
                    // The free-space estimate falls by each flushed group; once negative,
                    // recording stops with -3200003 and the tracks so far are still written below.
                    if (availableMemory < 0) {
                        //一旦空间不足，立刻停止录像，直接进行文件保存
                        recording.set(false);
                        ret = -3200003;
                        break;
                    } else if (isKeyFrame && sizeLimit > 0 && currentSegmentSize > sizeLimit) {
                        //分段大小超过上限时，在关键帧处保存当前分段
                        lastSave = snapExecutor.submit(new SaveSegmentTask(fileName, tracks, new ArrayList<Track>()));
                        //初始化tracks
                        tracks = new LinkedList<Track>();
                        // The split happens only at a key frame, after its group was flushed; that
                        // key frame's bytes stay in the buffer and open the next segment, named by
                        // the current milliseconds.
                        fileName = String.valueOf(System.currentTimeMillis());
                        filePath = FileUtils.getRecordDirectory() + File.separator
                                + fileName + ".mp4";
                        // The new segment counts its size from zero.
                        currentSegmentSize = 0;
                    }
                }

                Log.debug(TAG, "recordTime " + recordTime);
                // The last group has no following key frame to flush it, so it is flushed here.
                flushKeyFrame();

                // No tracks remain when nothing arrived after the last split or no frame was
                // recorded; then the newest saved segment is reported, or -3200001 if none was
                // saved.
                if (tracks.size() == 0) {
                    if (lastSave != null) {
                        try {
                            // Waits for the last save so its path and name are set before the
                            // check below.
                            lastSave.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(lastFilePath) && !TextUtils.isEmpty(lastFileName)) {
                        if (callback != null) {
                            callback.onRecordFinished(lastFileName, lastFilePath, null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onRecordStatus(-3200001, null, null);
                        }
                    }
                    return;
                }
                Log.debug(TAG, "StartRecord " + System.currentTimeMillis());
                // The final segment is written on the record thread, under the name and path of
                // the latest split.
                int result = writeMp4(filePath, tracks, new ArrayList<Track>());
                // A write failure keeps -1; a successful write takes the loop's status, 0 or
                // -3200003.
                if (result == 0) {
                    result = ret;
                }
                Log.debug(TAG, "EndRecord " + System.currentTimeMillis());

                // With -3200003 the file was written, so its name and path go with the status.
                if (result == -3200003) {
                    if (callback != null) {
                        callback.onRecordStatus(result, fileName, filePath);
                    }
                } else if (result == 0) {
                    Log.debug(TAG, "录像成功！");

                    if (callback != null) {
                        //生成了文件，走正常流程
                        callback.onRecordFinished(fileName, filePath, null);
                    }
                } else {
                    Log.debug(TAG, "录像失败！");
                    // A failed write removes whatever part of the file was created.
                    FileUtils.deleteFile(filePath);
                    if (callback != null) {
                        callback.onRecordStatus(-1, null, null);
                    }
                }
            }
        }
    }

    /**
     * 将frameBuffer中的关键帧数据放入tracks中，返回放入的数据大小
     */
    private int flushKeyFrame() {
        // flip switches from putting to reading: after 3000 bytes were put, remaining() is 3000.
        frameBuffer.flip();
        int size = frameBuffer.remaining();

        int processedFrameSize = 0;
        // Nothing buffered yet, as before the first key frame, adds no track.
        if (size == 0) {
            frameBuffer.clear();
            return 0;
        }

        try {
            int iFrameSize = 0;
            if (frameBuffer.remaining() > 0) {
                byte[] iframe = new byte[frameBuffer.remaining()];

                frameBuffer.get(iframe);
                // The bytes are copied into their own array so the buffer can be reused; the track
                // parses them from memory.
                tracks.add(new H264TrackImpl(new MemoryDataSourceImpl(iframe)));
                iFrameSize = iframe.length;
            }
            processedFrameSize += iFrameSize;
            Log.debug(TAG, "iFrmaeSize " + iFrameSize);
        } catch (IOException e) {
            // If building the track throws, zero is returned and the buffered bytes are dropped by
            // the clear below.
            e.printStackTrace();
        }

        // Readies the buffer for the next group's bytes.
        frameBuffer.clear();
        return processedFrameSize;
    }
}
