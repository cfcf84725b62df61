/*
 * Drives the location screen reached from a camera's settings row and checks what ends up in the
 * DeviceInfo table, keyed by the camera's MAC address. Each test builds an OnlineCamera, opens its
 * settings and clicks through tiles in the location RecyclerView. LoggedIn.await holds each step
 * until asynchronous work, such as tiles loading or an activity finishing, has happened. Three
 * tests read the saved avatar name back through the DAO after the screen finishes. The fourth
 * writes the DeviceInfo row first and checks that LocationSettingLayoutView shows it. The tile
 * helper searches only tiles attached to the RecyclerView, so a test scrolls before looking for a
 * tile near the end.
 */
package com.jaltatia.decosmart.feature.deviceSetting;

import static com.jaltatia.decosmart.LoggedIn.await;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.LoggedIn;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.DeviceInfo;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.LocationSettingActivity;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.LocationSettingLayoutView;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar.CropAvatarActivity;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar.CustomizeAvatarActivity;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.nameLocation.NameLocationActivity;
import com.jaltatia.decosmart.newipc.setting.CameraSettingsActivity;
import com.jaltatia.decosmart.newipc.setting.DeviceSettingViewModel;
import com.jaltatia.decosmart.newipc.setting.OnlineCamera;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The camera's location, picked from its settings or made from a cropped picture, is kept for the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop works on the picture's real pixels
public class LocationSettingTest {

    @Test
    public void pickedLocationIsKeptAndShown() throws Exception {
        // A fresh OnlineCamera per test; its device's MAC address is the key the DAO rows are read
        // and written by.
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        // Opened from the settings screen's row_one, the same row the second test clicks by hand.
        LocationSettingActivity location = OnlineCamera.open(settings, R.id.row_one, LocationSettingActivity.class);
        RecyclerView tiles = location.findViewById(R.id.activity_set_location_recycler_view);
        // Wait until at least three tiles are attached, so that child 1 exists to be picked.
        await(() -> tiles.getChildCount() > 2);
        View tile = tiles.getChildAt(1);
        // The tile's label is kept because it is what the DAO must hold as the avatar name after
        // Next.
        String name = ((TextView) tile.findViewById(R.id.item_set_location_tv)).getText().toString();
        tile.findViewById(R.id.item_set_location_layout).performClick();
        // Next saves the pick and finishes the screen; waiting on isFinishing makes sure the save
        // has run before the DAO is read below.
        location.findViewById(R.id.activity_set_location_next_layout).performClick();
        await(location::isFinishing);
        assertEquals(name, AppContext.getDaoSession().getDeviceInfoDao().load(online.device.getMacAddress()).getAvatarName());

        // A settings screen is fetched from online again, and its DeviceSettingViewModel's
        // locationText must come to equal the picked name.
        DeviceSettingViewModel shown = ViewModelProviders.of(online.settings()).get(DeviceSettingViewModel.class);
        await(() -> name.equals(shown.locationText.get()));
    }

    /**
     * Same pick as above, but a file Shed.png is written into the customAvatar directory between
     * the tile click and Next, and the activity is cycled through pause, stop, restart, start and
     * resume. The list then gains a tile in front, and the saved name must still be the one picked
     * before.
     */
    @Test
    public void pickStaysWhenACustomAvatarIsAddedMeanwhile() throws Exception {
        OnlineCamera online = new OnlineCamera();
        CameraSettingsActivity settings = online.settings();
        settings.findViewById(R.id.row_one).performClick();
        // Pending work from the click is run so the intent it started can be read off the settings
        // shadow next.
        LoggedIn.settle(0);
        // Built from the started intent rather than through OnlineCamera.open, so the test holds
        // the ActivityController and can drive the screen's lifecycle below.
        ActivityController<LocationSettingActivity> screen = Robolectric.buildActivity(LocationSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        RecyclerView tiles = screen.get().findViewById(R.id.activity_set_location_recycler_view);
        await(() -> tiles.getChildCount() > 2);
        View tile = tiles.getChildAt(1);
        String name = ((TextView) tile.findViewById(R.id.item_set_location_tv)).getText().toString();
        tile.findViewById(R.id.item_set_location_layout).performClick();
        // While the screen is away, another camera's onboarding saves a custom avatar; back here, it is listed first.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(FileUtils.getDirPath("customAvatar"), "Shed.png"));
        // The screen returns to the foreground after the file is written; the pick made at index 1
        // must survive the list gaining a tile ahead of it.
        screen.pause().stop().restart().start().resume();
        screen.get().findViewById(R.id.activity_set_location_next_layout).performClick();
        await(screen.get()::isFinishing);
        assertEquals(name, AppContext.getDaoSession().getDeviceInfoDao().load(online.device.getMacAddress()).getAvatarName());
    }

    /**
     * Walks the custom avatar path: the Customize tile, the album, cropping, then naming. Each
     * step's activity is built from the intent the previous one started, and its result is handed
     * back by hand with receiveResult.
     */
    @Test
    public void customAvatarIsCroppedNamedAndKept() throws Exception {
        OnlineCamera online = new OnlineCamera();
        LocationSettingActivity location = OnlineCamera.open(online.settings(), R.id.row_one, LocationSettingActivity.class);
        RecyclerView tiles = location.findViewById(R.id.activity_set_location_recycler_view);
        // The Customize tile sits at the end of the list; scrolling there gets it attached, so
        // tile() can find it.
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        // tile() returns null until the tile is attached, so the click waits for it.
        await(() -> tile(tiles, location.getString(R.string.onBoarding_set_location_customize)) != null);
        tile(tiles, location.getString(R.string.onBoarding_set_location_customize)).findViewById(R.id.item_set_location_layout).performClick();
        CustomizeAvatarActivity customize = Robolectric.buildActivity(CustomizeAvatarActivity.class,
                shadowOf(location).getNextStartedActivity()).setup().get();

        // The album hands back a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage permissions granted, the album button starts a pick intent, which the test
        // answers below with its own photo.
        customize.findViewById(R.id.activity_customize_icon_album_btn).performClick();
        File photo = new File(customize.getCacheDir(), "album.png");
        // A 320x240 image filled in full, so that under native graphics the crop has real pixels
        // to work on.
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 320, 240);
        ImageIO.write(image, "png", photo);
        // The album's intent is answered with RESULT_OK and the file's Uri, after which customize
        // starts the crop screen that is read next.
        shadowOf(customize).receiveResult(shadowOf(customize).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        Intent toCrop = shadowOf(customize).getNextStartedActivity();
        CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, toCrop).setup().get();
        // The crop button is pressed only once it is enabled.
        await(() -> crop.findViewById(R.id.activity_crop_icon_crop_btn).isEnabled());
        crop.findViewById(R.id.activity_crop_icon_crop_btn).performClick();
        await(crop::isFinishing);
        // The crop's own result code and intent are passed back to customize, which then starts
        // the naming screen.
        shadowOf(customize).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Intent toName = shadowOf(customize).getNextStartedActivity();
        NameLocationActivity name = Robolectric.buildActivity(NameLocationActivity.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.activity_name_location_et)).setText("Attic");
        // Submitting the name Attic finishes the naming screen; its result, relayed to customize,
        // becomes customize's own result with the extra locationName.
        name.findViewById(R.id.activity_name_location_submit_btn).performClick();
        await(name::isFinishing);
        shadowOf(customize).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Attic", shadowOf(customize).getResultIntent().getStringExtra("locationName"));
        // The same name must also be written to this camera's DAO row.
        assertEquals("Attic", AppContext.getDaoSession().getDeviceInfoDao().load(online.device.getMacAddress()).getAvatarName());
    }

    /**
     * Writes a DeviceInfo row with avatar name Attic and isDefaultAvatarName false, then hosts a
     * LocationSettingLayoutView in a plain activity. A TextView with the id
     * device_setting_location_tv is added as the row's child, and the row is given the camera
     * before it becomes content. The text is checked only after setContentView.
     */
    @Test
    public void locationRowShowsTheCamerasLocationOnceShown() throws Exception {
        OnlineCamera online = new OnlineCamera();
        DeviceInfo info = new DeviceInfo();
        info.setDeviceMac(online.device.getMacAddress());
        info.setAvatarName("Attic");
        info.setIsDefaultAvatarName(false);
        AppContext.getDaoSession().getDeviceInfoDao().insertOrReplace(info);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocationSettingLayoutView row = new LocationSettingLayoutView(host);
        TextView name = new TextView(host);
        name.setId(R.id.device_setting_location_tv);
        row.addView(name);
        row.setDeviceContext(online.device);
        host.setContentView(row);
        assertEquals("Attic", name.getText().toString());
    }

    /**
     * Returns the first attached tile whose label equals name, or null; only children currently
     * laid out are searched, so off-screen items are not found until they are scrolled in.
     */
    private static View tile(RecyclerView tiles, String name) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (name.equals(((TextView) tiles.getChildAt(i).findViewById(R.id.item_set_location_tv)).getText().toString())) {
                return tiles.getChildAt(i);
            }
        }
        return null;
    }
}
