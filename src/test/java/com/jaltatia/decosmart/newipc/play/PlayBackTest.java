package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.decosmart.newipc.play.ui.PlayBackActivity;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceModel;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import stubs.camera.CameraStandIn;

/**
 * Playback of the camera stand-in's recordings (today 08:00-08:30 and a motion at 09:00-09:05,
 * yesterday 10:00-11:00): the recorded days marked on the month swiped to, the day picked on the
 * calendar, its ranges on the time axis, a time picked on the axis played on the video's surface,
 * the rate chosen, the sound, stop and play on the bar over the video, a day with no recordings, and
 * full screen's filter and calendar when opened sideways.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PlayBackTest {
    private PlayBackActivity screen;

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger pressed at one point of the view and lifted at another. */
    private static void drag(View view, float fromX, float toX, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String ranges(PlayBackControlViewModel controls) {
        StringBuilder text = new StringBuilder();
        for (int[] range : controls.dateRange.get().first) {
            text.append(Arrays.toString(range));
        }
        text.append(" / ");
        for (int[] range : controls.dateRange.get().second) {
            text.append(Arrays.toString(range));
        }
        return text.toString();
    }

    @Test
    public void aDayPickedShowsItsRecordingsAndATimePickedPlaysAtTheRateChosen() throws Exception {
        LoggedIn.start();
        CameraStandIn.Camera camera = LoggedIn.boundCamera();
        DeviceContextImpl device = new DeviceContextImpl();
        device.setMacAddress(camera.mac()).setDeviceId(camera.deviceId()).setIPAddress("127.0.0.1")
                .setWebPort(String.valueOf(camera.webPort())).setIsLocal(true).setModel(DeviceModel.CAMERA_C200);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).updateDevice(device);
        LocalLoginPswManager.getInstance().openSession(device).blockingFirst();
        byte[] grey = new byte[32 * 32 * 3 / 2];
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, grey.length, (in, out) -> out.put(grey)));
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc").setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(MediaFormat.createVideoFormat("video/avc", 32, 32)).setColorFormats(new int[]{19}).build()).build());

        screen = Robolectric.buildActivity(PlayBackActivity.class, new Intent().putExtra("Current_Mac", camera.mac())).setup().get();
        PlayBackControlViewModel controls = ViewModelProviders.of(screen).get(PlayBackControlViewModel.class);
        LocalDate today = LocalDate.now();
        // Opened: this month's days with recordings, today's recordings on the axis, the latest played.
        await(() -> controls.dateRange.get() != null && ranges(controls).equals("[28800, 30600] / [32400, 32700]"));
        assertTrue(controls.days.get().contains(today.getDayOfMonth()));
        assertEquals("09:00:00", controls.playbackTime.get());

        // The month before, swiped to, marks only its own recorded days; back on this month, this month's.
        View calendar = screen.findViewById(R.id.month_date_view);
        LocalDate monthBefore = today.minusMonths(1).withDayOfMonth(15);
        long noon = monthBefore.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 12 * 3600;
        camera.recordings().add(new long[]{noon, noon + 600, 2});
        drag(calendar, calendar.getWidth() * 0.1f, calendar.getWidth() * 0.9f, calendar.getHeight() / 2f);
        await(() -> marked(calendar).equals(recordedDays(camera, monthBefore)));
        drag(calendar, calendar.getWidth() * 0.9f, calendar.getWidth() * 0.1f, calendar.getHeight() / 2f);
        await(() -> marked(calendar).equals(recordedDays(camera, today)));

        // Yesterday picked on the date selector.
        LocalDate yesterday = today.minusDays(1);
        pick(calendar, today, yesterday);
        await(() -> ranges(controls).equals("[36000, 39600] / "));
        assertTrue(controls.days.get().contains(yesterday.getDayOfMonth()));
        assertEquals(yesterday.getDayOfMonth(), (int) ReflectionHelpers.getField(calendar, "selectedDay"));

        // A time picked on the axis plays from there on the video's surface.
        TimeAxisLayout axis = screen.findViewById(R.id.time_axis_layout);
        await(() -> axis.getCurrentTime() == 36000);
        drag(axis, axis.getWidth() / 2f, axis.getWidth() / 2f - axis.getWidth() / 96f, axis.getHeight() / 2f);
        int picked = axis.getCurrentTime();
        assertTrue(picked > 36000 && picked < 39600);
        long start = yesterday.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + picked;
        await(() -> camera.streamRequests().stream().anyMatch(request -> request.contains("\"start_time\":\"" + start + "\"")));
        assertEquals(String.format(Locale.US, "%02d:%02d:%02d", picked / 3600, picked / 60 % 60, picked % 60), controls.playbackTime.get());
        GLSurfaceViewGPU surface = screen.findViewById(R.id.surface_view);
        await(() -> surface.getGlRenderer() != null);

        // 2x chosen on the rate list, which the bar's rate opens: the stream is asked for twice the rate.
        View rateList = screen.findViewById(R.id.play_rate_picker);
        assertEquals(View.GONE, rateList.getVisibility());
        press(screen.findViewById(R.id.quality_view));
        assertEquals(View.VISIBLE, rateList.getVisibility());
        RecyclerView rates = screen.findViewById(R.id.play_rate_list);
        rates.getChildAt(1).findViewById(R.id.rate).performClick();
        await(() -> camera.streamRequests().stream().anyMatch(request -> request.contains("\"scale\":\"2/1\"")));
        VodViewModel vod = ViewModelProviders.of(screen).get(VodViewModel.class);
        assertEquals("2x", vod.playRateText.get());
        assertNotNull(StreamDisplayManager.getInstance().getControlClient(camera.mac()));

        // The bar's sound mutes the player; stop stops the recording and play plays it again.
        press(screen.findViewById(R.id.image_view4));
        Object player = ((Map<?, ?>) ReflectionHelpers.getField(StreamDisplayManager.getInstance(), "mStreamDisplayClients")).get(camera.mac());
        assertTrue(ReflectionHelpers.<Boolean>getField(player, "muted"));
        press(screen.findViewById(R.id.image_view3));
        assertFalse(vod.playing.get());
        int asked = camera.streamRequests().size();
        press(screen.findViewById(R.id.image_view3));
        await(() -> vod.playing.get() && camera.streamRequests().size() > asked);

        // The day before, with no recordings, by Previous day while the calendar shows the month
        // before: no ranges on the axis, and yesterday's video stops.
        AtomicInteger frames = LiveRecordTest.framesShown(camera.mac());
        await(() -> frames.get() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(calendar, calendar.getWidth() * 0.1f, calendar.getWidth() * 0.9f, calendar.getHeight() / 2f);
        press(screen.findViewById(R.id.back_button_view));
        assertEquals(yesterday.minusDays(1).toString(), controls.title.get());
        await(() -> ranges(controls).equals(" / "));
        assertNull(controls.playbackTime.get());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        int stopped = frames.get();
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, frames.get());

        // Opened again, now sideways, playback starts from today's latest recording in full screen;
        // its bar's time opens the filter, where Motion unchecked plays today's timing recording,
        // and its Calendar the calendar, whose Previous day picks yesterday.
        RuntimeEnvironment.setQualifiers("w800dp-h360dp-land");
        screen = Robolectric.buildActivity(PlayBackActivity.class, new Intent().putExtra("Current_Mac", camera.mac())).setup().get();
        PlayBackControlViewModel sideways = ViewModelProviders.of(screen).get(PlayBackControlViewModel.class);
        await(() -> "09:00:00".equals(sideways.playbackTime.get()));
        assertTrue(screen.findViewById(R.id.image_view_end).isShown());
        press(screen.findViewById(R.id.text_view_end));
        press(screen.findViewById(R.id.check_box_two));
        await(() -> "08:00:00".equals(sideways.playbackTime.get()));
        press(screen.findViewById(R.id.image_view_end));
        assertFalse(screen.findViewById(R.id.check_box_two).isShown());
        press(screen.findViewById(R.id.left_image));
        assertEquals(yesterday.toString(), sideways.title.get());
        assertTrue(screen.findViewById(R.id.calendar_view).isShown());
    }

    private static Set<Integer> marked(View calendar) {
        return new TreeSet<>(ReflectionHelpers.<List<Integer>>getField(calendar, "markedDays"));
    }

    /** The days of a month on which the camera holds recordings. */
    private static Set<Integer> recordedDays(CameraStandIn.Camera camera, LocalDate month) {
        Set<Integer> days = new TreeSet<>();
        for (long[] recording : camera.recordings()) {
            LocalDate day = Instant.ofEpochSecond(recording[0]).atZone(ZoneId.systemDefault()).toLocalDate();
            if (day.withDayOfMonth(1).equals(month.withDayOfMonth(1))) {
                days.add(day.getDayOfMonth());
            }
        }
        return days;
    }

    /** A day picked on the month calendar, which shows the month of the day shown (the month before first, on the 1st). */
    private static void pick(View calendar, LocalDate shown, LocalDate day) {
        // a moment after the tap before, so that the two are not one double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (day.getMonthValue() != shown.getMonthValue()) {
            drag(calendar, calendar.getWidth() * 0.1f, calendar.getWidth() * 0.9f, calendar.getHeight() / 2f);
        }
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * calendar.getHeight() / 6;
        drag(calendar, x, x, y);
    }
}
