package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.MediaFormat;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.memory.MemoryManagerTest;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;


/**
 * The live screen as a user reaches it: the Live tab's tile of the bound camera, its "more" button,
 * then the screen's video and the controls under it, against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveScreenTest {
    private static String mac;
    /** The live screen openTheLiveScreen opened, for the phone's turns. */
    static ActivityController<VideoPlayActivity> controller;
    /** The main tabs it was opened from. */
    static MainActivity main;

    /** The phone's JPEG encoder: the YuvImage's NV21 picture drawn into a bitmap, which the host compresses. */
    @Implements(YuvImage.class)
    public static class JpegEncoder {
        @RealObject
        private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect area, int quality, OutputStream stream) {
            byte[] yuv = image.getYuvData();
            int[] strides = image.getStrides();
            int[] pixels = new int[area.width() * area.height()];
            for (int y = 0; y < area.height(); y++) {
                for (int x = 0; x < area.width(); x++) {
                    int row = area.top + y, column = area.left + x;
                    int luma = yuv[row * strides[0] + column] & 0xff;
                    int vu = strides[0] * image.getHeight() + row / 2 * strides[1] + (column & ~1);
                    int v = (yuv[vu] & 0xff) - 128, u = (yuv[vu + 1] & 0xff) - 128;
                    pixels[y * area.width() + x] = Color.rgb(clamp(luma + 1.402f * v), clamp(luma - 0.344f * u - 0.714f * v), clamp(luma + 1.772f * u));
                }
            }
            return Bitmap.createBitmap(pixels, area.width(), area.height(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }

        private static int clamp(float value) {
            return Math.max(0, Math.min(255, (int) value));
        }
    }

    /** The bound camera's live screen, opened from its Live tab tile, its stream decoded. */
    static VideoPlayActivity openTheLiveScreen() throws Exception {
        LoggedIn.start();
        LoggedIn.boundCamera();
        // The phone's H.264 decoder, giving the stand-in's solid grey 32x32 picture.
        byte[] grey = new byte[32 * 32 * 3 / 2];
        Arrays.fill(grey, (byte) 128);
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, grey.length, (in, out) -> out.put(grey)));
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc").setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(MediaFormat.createVideoFormat("video/avc", 32, 32)).setColorFormats(new int[]{19}).build()).build());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView live = main.findViewById(R.id.live_recycler_view);
        await(() -> live.getChildCount() > 0 && Boolean.TRUE.equals(SystemTools.getDeviceList().get(0).isLocal()));
        mac = SystemTools.getDeviceList().get(0).getMacAddress();
        // The tile's first tap logs in to the camera; then "more" opens the live screen.
        live.getChildAt(0).findViewById(R.id.lcv_play).performClick();
        await(() -> SessionManager.instance.getLocalSession(mac) != null);
        live.getChildAt(0).findViewById(R.id.moreOptionBtn).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        controller = Robolectric.buildActivity(VideoPlayActivity.class, opened).setup();
        VideoPlayActivity screen = controller.get();
        // The camera's frames are decoded on the screen's video surface.
        await(() -> StreamDisplayManager.getInstance().isStreamPlaying(mac));
        View surface = screen.findViewById(R.id.video_fragment).findViewById(R.id.live_surface_view);
        assertEquals(View.VISIBLE, surface.getVisibility());
        return screen;
    }

    @Test
    @Config(shadows = JpegEncoder.class)
    public void aSnapshotOfTheLiveViewIsListedInMemories() throws Exception {
        VideoPlayActivity screen = openTheLiveScreen();
        List<MemoryBean> memories = new java.util.ArrayList<>();
        int[] waited = {0};
        // The decoder hands over the frame in real time: the looper's clock is not hurried here,
        // but for a snapshot that got no frame, which the user takes again after its two seconds.
        inRealTime(() -> {
            if (waited[0]++ % 40 == 0) {
                LoggedIn.settle(2100);
                press(screen.findViewById(R.id.image_snapshot));
            }
            memories.clear();
            memories.addAll(MemoryManagerTest.query(new MemoryManager.MemoryQueryBuilder().setAccount(AppContext.getCurrentLoginAccount())));
            return !memories.isEmpty() && BitmapFactory.decodeFile(memories.get(0).getThumbnailPath()) != null;
        });
        assertEquals("Porch", memories.get(0).getDeviceAlias());
        // the picture is the camera's 32x32 frame
        Bitmap picture = BitmapFactory.decodeFile(memories.get(0).getThumbnailPath());
        assertEquals(32, picture.getWidth());
        assertEquals(32, picture.getHeight());
        // and its message shows on the live screen
        assertEquals(screen.getString(R.string.video_capture_saved),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
    }

    static void press(View view) {
        view.performClick();
        LoggedIn.settle(0);
    }

    static void inRealTime(Callable<Boolean> done) throws Exception {
        inRealTime(done, false);
    }

    /** Waits up to 10 s; the looper's clock stands still, or with clockMoves goes on with the real one, as a phone's does. */
    static void inRealTime(Callable<Boolean> done, boolean clockMoves) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            if (clockMoves) {
                LoggedIn.settle(50);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(done.call());
    }
}
