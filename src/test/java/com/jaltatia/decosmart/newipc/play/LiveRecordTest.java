package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.memory.MemoryManagerTest;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.client.VodStreamDisplayCallback;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A recording of the live video, started and ended on the live screen's toolbar (its button
 * offering Stop meanwhile): Memories lists its MP4, and the live video goes on after it.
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
    public void aRecordingIsKeptInMemoriesAndTheLiveVideoGoesOn() throws Exception {
        // The phone's AAC encoder (found by its name), a few bytes a frame.
        ShadowMediaCodec.addEncoder("aac", new ShadowMediaCodec.CodecConfig(2048, 2048, (in, out) -> out.put(new byte[16])));
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setIsEncoder(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1)).setIsEncoder(true).build()).build());
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        AtomicInteger frames = framesShown(SystemTools.getDeviceList().get(0).getMacAddress());
        inRealTime(() -> frames.get() > 5);

        press(screen.findViewById(R.id.image_record));
        long started = System.currentTimeMillis();
        inRealTime(() -> System.currentTimeMillis() - started > 4000);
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
        });
        assertEquals("Porch", memories.get(0).getDeviceAlias());
        assertTrue(memories.get(0).getVideoPath().endsWith(".mp4") && new File(memories.get(0).getVideoPath()).length() > 0);
        assertTrue(memories.get(0).getVideoLength() >= 3);
        inRealTime(() -> frames.get() > atTheEnd + 3 && word.getText().toString().equals(screen.getString(R.string.video_play_record)));
    }
}
