package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;
import android.widget.Toast;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.googlecode.mp4parser.util.Path;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.memory.MemoryManagerTest;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.VodStreamDisplayCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.H264_Mp4Encoder;
import com.jaltatia.decosmart.common.manage.multiMedia.encoder.Mp4EncoderCallback;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.MediaDataFormat;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.common.StreamMediaData;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;
import com.jaltatia.decosmart.newipc.play.ui.PlayBackActivity;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A recording of the live video, started and ended on the live screen's toolbar (its button
 * offering Stop meanwhile): Memories lists its MP4, and the live video goes on after it; so it
 * does after playback, opened from the live screen, and Back, and one recorded in playback is kept.
 * The looper's clock goes on as a phone's does, so the pause a screen asks for as it leaves falls due.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LiveRecordTest.Mp4Retriever.class)
public class LiveRecordTest {

    /** The phone's media retriever, which reads an MP4's length from its movie header. */
    @Implements(MediaMetadataRetriever.class)
    public static class Mp4Retriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            try (IsoFile mp4 = new IsoFile(path)) {
                MovieHeaderBox header = mp4.getMovieBox().getMovieHeaderBox();
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(header.getDuration() * 1000 / header.getTimescale()));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
            super.setDataSource(path);
        }

        /** The clip's picture: the camera stand-in's, which the phone's decoder gives as solid grey. */
        @Implementation
        @Override
        protected Bitmap getFrameAtTime() {
            Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            return picture;
        }
    }

    /** How often the camera's video has moved on, as its display client reports each frame queued. */
    static AtomicInteger framesShown(String mac) {
        AtomicInteger frames = new AtomicInteger();
        StreamDisplayManager.getInstance().setVodCallback(mac, new VodStreamDisplayCallback() {
            public void onSpeedChanged(boolean speedChanged, float currentSpeed) {
            }

            public void onEnd() {
            }

            public void onProgress(long progress) {
                frames.incrementAndGet();
            }

            public void onPlayingChanged(boolean playing) {
            }
        });
        return frames;
    }

    @Test
    public void aRecordingIsKeptInMemoriesAndTheLiveVideoGoesOnAlsoAfterPlayback() throws Exception {
        // The phone's AAC encoder (found by its name), a few bytes a frame.
        ShadowMediaCodec.addEncoder("aac", new ShadowMediaCodec.CodecConfig(2048, 2048, (in, out) -> out.put(new byte[16])));
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setIsEncoder(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1)).setIsEncoder(true).build()).build());
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        AtomicInteger frames = framesShown(mac);
        inRealTime(() -> frames.get() > 5, true);

        press(screen.findViewById(R.id.image_record));
        long started = System.currentTimeMillis();
        inRealTime(() -> System.currentTimeMillis() - started > 4000, true);
        // meanwhile the record button offers Stop
        TextView word = screen.findViewById(R.id.record_word);
        assertEquals(screen.getString(R.string.video_play_record_stop), word.getText().toString());
        press(screen.findViewById(R.id.image_record));
        int atTheEnd = frames.get();
        List<MemoryBean> memories = new ArrayList<>();
        inRealTime(() -> {
            memories.clear();
            memories.addAll(MemoryManagerTest.query(new MemoryManager.MemoryQueryBuilder().setAccount(AppContext.getCurrentLoginAccount())));
            return !memories.isEmpty();
        }, true);
        assertEquals("Porch", memories.get(0).getDeviceAlias());
        assertTrue(memories.get(0).getVideoPath().endsWith(".mp4") && new File(memories.get(0).getVideoPath()).length() > 0);
        assertTrue(memories.get(0).getVideoLength() >= 3);
        inRealTime(() -> frames.get() > atTheEnd + 3 && word.getText().toString().equals(screen.getString(R.string.video_play_record)), true);

        // Playback opened from here, a recording made there, and Back, with the screens' turns in
        // Android's order: playback paused, the live screen restarted and resumed, then, once that
        // is drawn, playback stopped. The live video moves and records again; playback opens again.
        ActivityController<PlayBackActivity> playback = openPlayback(screen, mac);
        record(playback.get(), R.id.image_view5, 2);
        playback.get().onBackPressed();
        playback.pause();
        LiveScreenTest.controller.restart().resume();
        LoggedIn.settle(0);
        playback.stop().destroy();
        AtomicInteger framesAfterBack = framesShown(mac);
        inRealTime(() -> framesAfterBack.get() > 5, true);
        record(screen, R.id.image_record, 3);
        openPlayback(screen, mac);
    }

    /** A recording (here one made in playback at another rate) keeps the frames after its last key frame. */
    @Test
    public void aRecordingKeepsItsFramesAfterTheLastKeyFrame() throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        List<Long> progress = new CopyOnWriteArrayList<>();
        H264_Mp4Encoder encoder = new H264_Mp4Encoder();
        encoder.setMp4EncoderCallback(new Mp4EncoderCallback() {
            public void onRecordStatus(int statusCode, String fileName, String filePath) { results.add("status " + statusCode); }
            public void onRecordProgress(long timestamp) { progress.add(timestamp); }
            public void onRecordFinished(String recordName, String filePath, Bitmap coverImage) { results.add(filePath); }
            public void onSegmentSaved(int errorCode, String recordName, String filePath) { }
        });
        encoder.startRecord("tail", 1280, 720);
        for (int i = 0; i < 10; i++) {
            StreamMediaData frame = new StreamMediaData();
            frame.streamDataType = MediaDataFormat.VIDEO_MP2T;
            frame.isKeyFrame = i == 0;
            frame.sampleDuration = 66;
            // the camera stand-in's grey H.264 frames
            frame.rawData = ReflectionHelpers.callStaticMethod(Class.forName("stubs.camera.CameraStream"), "h264Frame", ClassParameter.from(int.class, i));
            encoder.addMediaData(frame);
        }
        inRealTime(() -> progress.contains(660L));
        encoder.stop();
        inRealTime(() -> !results.isEmpty());
        try (IsoFile mp4 = new IsoFile(results.get(0))) {
            assertEquals(10, Path.<SampleSizeBox>getPath(mp4, "/moov/trak/mdia/minf/stbl/stsz").getSampleCount());
        }
    }

    /** Playback opened from the live screen's panel, with the live screen paused before and stopped after; it plays. */
    private static ActivityController<PlayBackActivity> openPlayback(VideoPlayActivity live, String mac) throws Exception {
        press(live.findViewById(R.id.playback_tv));
        LiveScreenTest.controller.pause();
        ActivityController<PlayBackActivity> playback = Robolectric.buildActivity(PlayBackActivity.class, shadowOf(live).getNextStartedActivity()).setup();
        LoggedIn.settle(0);
        LiveScreenTest.controller.stop();
        VodViewModel vod = ViewModelProviders.of(playback.get()).get(VodViewModel.class);
        inRealTime(vod.playing::get, true);
        AtomicInteger frames = framesShown(mac);
        inRealTime(() -> frames.get() > 5, true);
        return playback;
    }

    /** A recording of four seconds on the screen's record button: "Recording started", then "Video saved", and Saved lists it. */
    private static void record(Activity screen, int button, int saved) throws Exception {
        ShadowToast.reset();
        press(screen.findViewById(button));
        long started = System.currentTimeMillis();
        inRealTime(() -> System.currentTimeMillis() - started > 4000, true);
        press(screen.findViewById(button));
        inRealTime(() -> MemoryManagerTest.query(new MemoryManager.MemoryQueryBuilder().setAccount(AppContext.getCurrentLoginAccount())).size() == saved
                && ShadowToast.shownToastCount() >= 2, true);
        List<String> words = new ArrayList<>();
        for (Toast toast : shadowOf(screen.getApplication()).getShownToasts()) {
            words.add(((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString());
        }
        assertEquals(Arrays.asList(screen.getString(R.string.video_play_recording), screen.getString(R.string.video_recording_saved)), words);
    }
}
