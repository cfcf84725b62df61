/*
 * Saves three-byte memory files with their recorded info for cameras chosen by MAC, then opens
 * MemoriesActivity for one MAC. The first test checks that only that camera's memory is listed
 * under a dated heading. The second test opens the picture, shares it, then shares it again from
 * edit mode. assertShared checks the content URI and the bytes read back through it. Each test
 * sets the login account before saving.
 */
package com.jaltatia.decosmart.newipc.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesImageActivity;
import com.jaltatia.decosmart.newipc.core.CrashCheckUtil;
import com.jaltatia.decosmart.newipc.play.ui.MemoriesActivity;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live screen's memories player: it opens on one camera's memories and lists them, and shares them. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesPlayerTest {

    /**
     * Writes timestamp.jpg holding bytes 1, 2, 3 into the memory directory. It records the file
     * under the camera's MAC with the newipc.utils FileUtils, named in full because the common
     * FileUtils is imported.
     */
    private static void save(String mac, String timestamp) throws Exception {
        DeviceContextImpl camera = new DeviceContextImpl();
        camera.setMacAddress(mac);
        camera.setDeviceAlias("Porch");
        File file = new File(FileUtils.getMemoryDir(), timestamp + ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        com.jaltatia.decosmart.newipc.utils.FileUtils.saveFileMemoryInfo(camera, timestamp, file.getPath());
    }

    @Test
    public void opensOnTheCamerasMemoriesAndListsThem() throws Exception {
        AppContext.setCurrentLoginAccount("owner@home.test");
        // Two cameras, 100 000 ms apart. Both timestamps fall in November 2023 in any time zone,
        // which the date check below relies on.
        save("50C7BF000001", "1700000000000");
        save("50C7BF000002", "1700000100000");

        // MemoriesActivity shows only the memories of the camera whose MAC is in the mac_address
        // extra.
        MemoriesActivity screen = Robolectric.buildActivity(MemoriesActivity.class,
                new Intent().putExtra("mac_address", "50C7BF000001")).setup().get();
        RecyclerView list = screen.findViewById(R.id.fragment_memory_swipe_recycler_view);
        // Polls up to 100 rounds of 50 ms, about 5 s, for two items. Unlike an await, a timeout
        // does not fail here; the next assertion reports the count.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the day's heading and the one picture of this camera
        assertEquals(2, list.getAdapter().getItemCount());
        // The no-record layout stays hidden when the camera has a memory.
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_memory_no_record_layout).getVisibility());
        // The first date shown comes from the 1700000000000 memory, so it starts with its year.
        assertTrue(((TextView) screen.findViewById(R.id.fragment_memory_first_date)).getText().toString().startsWith("2023"));
    }

    @Test
    public void aMemoryIsSharedFromItsScreenAndFromTheEditBar() throws Exception {
        // the app as its launcher leaves it (no crash to restart from)
        CrashCheckUtil.getInstance().setAppStatus(CrashCheckUtil.AppStatus.NORMAL);
        AppContext.setCurrentLoginAccount("owner@home.test");
        save("50C7BF000001", "1700000000000");
        MemoriesActivity memories = Robolectric.buildActivity(MemoriesActivity.class,
                new Intent().putExtra("mac_address", "50C7BF000001")).setup().get();
        RecyclerView list = memories.findViewById(R.id.fragment_memory_swipe_recycler_view);
        // Waits for laid-out rows rather than adapter items, because row 1 is read next.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 is the day's heading, so row 1 holds the picture.
        View picture = list.getChildAt(1).findViewById(R.id.item_memory_container);

        // The picture opened and shared: the share sheet gets it by the app's content URI.
        LiveScreenTest.press(picture);
        // The started intent is only recorded, so the image screen is built from it by hand.
        MemoriesImageActivity screen = Robolectric.buildActivity(MemoriesImageActivity.class, shadowOf(memories).getNextStartedActivity()).setup().get();
        LiveScreenTest.press(screen.findViewById(R.id.shareImageView));
        // The chooser wraps the real share intent in EXTRA_INTENT, and its EXTRA_STREAM carries
        // the URI.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertShared(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // In edit mode (a long press), Share on the edit bar sends the selected memories.
        picture.performLongClick();
        // The edit bar's share button has the same id as the image screen's.
        LiveScreenTest.press(memories.findViewById(R.id.shareImageView));
        Intent sent = shadowOf(memories).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        // One memory is selected, so the first URI of the list is the one to check.
        assertShared(sent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
    }

    private static void assertShared(Uri uri) throws Exception {
        // The URI is the app's file provider authority, the memory path segment and the file's
        // name.
        assertEquals("content://com.jaltatia.decosmart.fileprovider/memory/1700000000000.jpg", uri.toString());
        // Reading through the content resolver proves the URI resolves back to the saved bytes.
        // try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }
}
