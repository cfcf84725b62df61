package com.jaltatia.decosmart.newipc.play;

import static com.jaltatia.decosmart.LoggedIn.await;
import static com.jaltatia.decosmart.newipc.play.LiveScreenTest.press;

import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.AlarmSettingRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProvider;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.MotionDetectRepository;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandIns;
import stubs.camera.CameraStandIn;

/** The live panel's Detection and Alerts show what the camera holds, and a tap turns each off on the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePanelStateTest {

    @Test
    public void thePanelShowsTheCamerasDetectionAndAlertsAndTurnsThemOff() throws Exception {
        StandIns.start();
        CameraStandIn.Camera camera = StandIns.cameras().cameras().get(0);
        // Alerts is switched on at the camera before the screen opens, so an "on" label can only
        // come from what the panel read from the camera.
        camera.handle(new JsonParser().parse("{\"method\":\"set\",\"params\":{\"msg_alarm\":{\"msg_alarm_info\":{\"enabled\":\"on\"}}}}").getAsJsonObject());
        VideoPlayActivity screen = LiveScreenTest.openTheLiveScreen();
        // the panel has read both settings from the camera (until then it shows its defaults)
        RepositoryProvider repositories = RepositoryProviders.createProvider(SessionManager.instance.getLocalSession(camera.mac().replace("-", "")));
        // The local session is looked up by the camera's MAC with its hyphens stripped; the labels
        // are checked only after both repositories have a value.
        await(() -> repositories.getRepository(AlarmSettingRepository.class).getSettingLiveData().getValue() != null
                && repositories.getRepository(MotionDetectRepository.class).getSettingLiveData().getValue() != null);
        TextView detection = screen.findViewById(R.id.detection_tv), alerts = screen.findViewById(R.id.alerts_tv);
        await(() -> detection.getText().toString().equals(screen.getString(R.string.video_control_detection_on))
                && alerts.getText().toString().equals(screen.getString(R.string.video_control_alerts_on)));
        press(alerts);
        // The label alone is not enough: it may change before the set request reaches the camera.
        await(() -> alerts.getText().toString().equals(screen.getString(R.string.video_control_alerts_off))
                && "off".equals(enabled(camera, "msg_alarm", "msg_alarm_info")));
        press(detection);
        await(() -> detection.getText().toString().equals(screen.getString(R.string.video_control_detection_off))
                && "off".equals(enabled(camera, "motion_detection", "motion_det")));
    }

    /**
     * Sends a get for one section of a module and walks result, then module, then section, to read
     * "enabled". For example, "msg_alarm" and "msg_alarm_info" build
     * {"method":"get","params":{"msg_alarm":{"name":["msg_alarm_info"]}}}. A missing level ends in
     * an exception.
     */
    private static String enabled(CameraStandIn.Camera camera, String module, String section) {
        return camera.handle(new JsonParser().parse("{\"method\":\"get\",\"params\":{\"" + module + "\":{\"name\":[\"" + section + "\"]}}}")
                .getAsJsonObject()).getAsJsonObject("result").getAsJsonObject(module).getAsJsonObject(section).get("enabled").getAsString();
    }
}
