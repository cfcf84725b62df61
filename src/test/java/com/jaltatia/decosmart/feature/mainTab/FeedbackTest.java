/*
 * Checks the feedback route from the Me tab with one camera bound: choosing the camera, reaching
 * FeedBackWebActivity, what its JavaScript interface hands the page, and the page's file chooser
 * answered by a photo. Screens are chained by the click and next helpers from AccountJobsTest,
 * with LoggedIn.settle(0) running pending work between steps.
 */
package com.jaltatia.decosmart.feature.mainTab;

import static com.jaltatia.decosmart.feature.AccountJobsTest.click;
import static com.jaltatia.decosmart.feature.AccountJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.webview.FeedBackChooseDeviceActivity;
import com.jaltatia.decosmart.newipc.webview.FeedBackWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Me tab's feedback with a camera bound (apart from MainTabsTest, whose rows are pressed with none):
 * the cameras chosen reach the feedback page, and its file input takes a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackPageIsGivenTheChosenCameraAndTakesAPhoto() throws Exception {
        LoggedIn.start();
        LoggedIn.boundCamera();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the device list holds a camera with a device id, so the chooser has a row to
        // pick.
        LoggedIn.await(() -> !SystemTools.getDeviceList().isEmpty() && SystemTools.getDeviceList().get(0).getDeviceId() != null);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        LoggedIn.settle(0);
        // Every queued intent is drained here, so the next() below reads only the one the feedback
        // row starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the tabs opened on their own
        }
        click(main, R.id.me_feed_back_rll);
        FeedBackChooseDeviceActivity choose = next(main, FeedBackChooseDeviceActivity.class);
        // The first camera row is selected; performClick returning true shows the row has a
        // listener.
        assertTrue(((RecyclerView) choose.findViewById(R.id.feed_back_choose_device_rv)).getChildAt(0).performClick());
        click(choose, R.id.feed_back_choose_device_go_on_btn);
        FeedBackWebActivity feedback = next(choose, FeedBackWebActivity.class);
        WebView page = feedback.findViewById(R.id.feed_back_webview);
        // The page reads the cameras the feedback is about.
        String devices = ((FeedBackWebActivity.JavaScriptInject) shadowOf(page).getJavascriptInterface("uploadDeviceInfo")).getDeviceInfo();
        // The JSON from getDeviceInfo must contain the chosen camera's mac; on failure the string
        // itself is the message.
        assertTrue(devices, devices.contains("\"mac\":\"" + SystemTools.getDeviceList().get(0).getMacAddress() + "\""));

        // The page's file input: the user takes a photo, which is handed back to the page.
        Uri[][] handed = new Uri[1][];
        // The file chooser is called directly on the WebChromeClient with a callback that stores
        // the Uris in handed[0]. The one-slot array is used because the lambda can capture only an
        // effectively final variable.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> handed[0] = uris, null);
        LoggedIn.settle(0);
        // Opening the chooser shows a DialogFragment tagged FeedBackSelectDialog, whose take-photo
        // button starts a capture intent for result.
        DialogFragment select = (DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("FeedBackSelectDialog");
        assertTrue(select.getDialog().findViewById(R.id.feed_back_take_photo_btn).performClick());
        LoggedIn.settle(0);
        Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        // The Uri handed to the page must be the one the capture intent named as EXTRA_OUTPUT,
        // even though the result intent is null.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), handed[0][0]);
    }
}
