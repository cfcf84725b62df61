/*
 * Drives MemoryManager with real files and their info rows. save writes a three-byte file into a
 * memory or record directory and records it through saveFileMemoryInfo under whichever account
 * AppContext holds at that moment. query sets a callback, starts an asynchronous query and waits
 * for the first list delivered. The test saves two items for one account and one for another, so
 * it can check the account filter, the order and the picture-only filter by counts. It then
 * deletes a picture and checks that both its file and its listing are gone.
 */
package com.jaltatia.decosmart.common.manage.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Memories as the capture and recording screens save them (a file in the memory dir and its row), listed newest
 * first for the logged-in account, filtered to pictures, and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryManagerTest {

    @Test
    public void savedMemoriesAreListedFilteredAndDeleted() throws Exception {
        // The account is switched around each save because saveFileMemoryInfo files a memory under
        // the account current at that call.
        AppContext.setCurrentLoginAccount("user@example.com");
        DeviceContextImpl camera = new DeviceContextImpl();
        camera.setMacAddress("50C7BF000001");
        camera.setDeviceAlias("Garden");
        // The timestamps 1700000000000 for the picture and 1700000100000 for the video put the
        // video at index 0 and the picture at 1.
        File picture = save(camera, FileUtils.getMemoryDir(), "1700000000000", ".jpg");
        File video = save(camera, FileUtils.getRecordDirPath(), "1700000100000", ".mp4");
        AppContext.setCurrentLoginAccount("other@example.com");
        save(camera, FileUtils.getMemoryDir(), "1700000200000", ".jpg");
        AppContext.setCurrentLoginAccount("user@example.com");

        List<MemoryBean> all = query(new MemoryManager.MemoryQueryBuilder().setAccount(AppContext.getCurrentLoginAccount()));
        assertEquals(2, all.size());
        assertEquals(video.getPath(), all.get(0).getVideoPath());
        assertEquals(picture.getPath(), all.get(1).getThumbnailPath());

        // setHasVideo(false) keeps only the .jpg from the memory dir; the .mp4 from the record dir
        // drops out.
        List<MemoryBean> pictures = query(new MemoryManager.MemoryQueryBuilder()
                .setAccount(AppContext.getCurrentLoginAccount()).setHasVideo(false));
        assertEquals(1, pictures.size());
        assertEquals("1700000000000", pictures.get(0).getUtcTimestamp());

        // Deleting must remove both the file on disk, checked by exists(), and its listing,
        // checked by the next query returning only the video.
        MemoryManager.getInstance().deleteMemory(pictures.get(0));
        assertFalse(picture.exists());
        all = query(new MemoryManager.MemoryQueryBuilder().setAccount(AppContext.getCurrentLoginAccount()));
        assertEquals(1, all.size());
        assertEquals(video.getPath(), all.get(0).getVideoPath());
    }

    /**
     * The file holds three bytes; the test reads back only its path and timestamp.
     */
    public static File save(DeviceContextImpl camera, String dir, String timestamp, String extension) throws Exception {
        File file = new File(dir, timestamp + extension);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        com.jaltatia.decosmart.newipc.utils.FileUtils.saveFileMemoryInfo(camera, timestamp, file.getPath());
        return file;
    }

    /**
     * The queue carries the list from whichever thread calls onLoadSuccess to this one.
     * onLoadFailed does nothing, so a failed load or one slower than ten seconds comes back as
     * null from poll.
     */
    public static List<MemoryBean> query(MemoryManager.MemoryQueryBuilder builder) throws InterruptedException {
        BlockingQueue<List<MemoryBean>> results = new LinkedBlockingQueue<>();
        MemoryManager.getInstance().setMemoryManagerCallback(new MemoryManagerCallback() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(List<MemoryBean> memories) {
                results.add(memories);
            }

            @Override
            public void onLoadFailed() {
            }
        });
        MemoryManager.getInstance().queryMemories(builder.build(-1, -1));
        return results.poll(10, TimeUnit.SECONDS);
    }
}
