package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.inRealTime;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.SystemTools;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Viewing a camera live keeps a frame as its preview picture, which the Live tab's idle tile, the
 * settings header and the activity-zone editors show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePreviewTest {

    @Test
    public void viewingLiveKeepsThePreviewPicture() throws Exception {
        LiveScreenTest.openTheLiveScreen();
        String mac = SystemTools.getDeviceList().get(0).getMacAddress();
        // (the host's YuvImage.compressToJpeg writes no bytes, so the file is only looked for)
        inRealTime(() -> {
            DeviceInfo info = AppContext.getDaoSession().getDeviceInfoDao().load(mac);
            return info != null && info.getPreImageUrl() != null && new File(info.getPreImageUrl()).isFile();
        });
    }
}
