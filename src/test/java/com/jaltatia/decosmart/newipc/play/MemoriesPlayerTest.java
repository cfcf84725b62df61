package com.jaltatia.decosmart.newipc.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.newipc.play.ui.MemoriesActivity;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live screen's memories player: it opens on one camera's memories and lists them. */
@RunWith(RobolectricTestRunner.class)
public class MemoriesPlayerTest {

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
        save("50C7BF000001", "1700000000000");
        save("50C7BF000002", "1700000100000");

        MemoriesActivity screen = Robolectric.buildActivity(MemoriesActivity.class,
                new Intent().putExtra("mac_address", "50C7BF000001")).setup().get();
        RecyclerView list = screen.findViewById(R.id.fragment_memory_swipe_recycler_view);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the day's heading and the one picture of this camera
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_memory_no_record_layout).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.fragment_memory_first_date)).getText().toString().startsWith("2023"));
    }
}
