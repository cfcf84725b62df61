/*
 * Maps the chosen camera model to the drawable or string resource shown at each onboarding step.
 * Every method makes the same test: a model equal to CAMERA_C100 by reference gets the C100
 * resource, and any other model gets the default resource, including null, since the == test
 * cannot throw. Adding a model with its own artwork means adding a branch to each method.
 */
package com.jaltatia.decosmart.newipc.onboarding.common;

import com.jaltatia.decosmart.R;
import com.jaltatia.iot.devices.common.DeviceModel;

public class DeviceModelUtil {
    /**
     * Example: CAMERA_C200 fails the test and falls through to dc200_48, while CAMERA_C100 returns
     * dc100.
     */
    public static int getDeviceImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.dc100;
        }
        return R.drawable.dc200_48;
    }
    /**
     * CheckStatusFragment casts the resulting drawable to AnimationDrawable and starts it, so both
     * resources returned here must be animation drawables.
     */
    public static int getCheckStatusImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.new_ipc_check_status_c100;
        }
        return R.drawable.new_ipc_check_status;
    }
    public static int getCheckLightImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.check_the_light_green_c100;
        }
        return R.drawable.check_the_led_green;
    }
    public static int getFindSuccessImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.find_c100_success;
        }
        return R.drawable.find_dc200_success;
    }
    public static int getFindFailedImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.failed_to_find_cam_c100;
        }
        return R.drawable.failed_to_find_cam;
    }
    /**
     * Read by AlmostDoneFragment for its camera image.
     */
    public static int getAlmostDoneImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.almost_done_c100;
        }
        return R.drawable.almost_done;
    }
    public static int getRestartImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.restart_the_camera_c100;
        }
        return R.drawable.restart_the_camera;
    }
    public static int getResetImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.reset_c100;
        }
        return R.drawable.reset_dc200;
    }
    public static int getResetCameraImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.reset_the_camera_c100;
        }
        return R.drawable.reset_the_camera;
    }
    public static int getChangePhoneLocationImage(DeviceModel model){
        if(model== DeviceModel.CAMERA_C100){
            return R.drawable.change_phone_location_c100;
        }
        return R.drawable.change_phone_location;
    }

    /**
     * Unlike the other methods, this returns a string resource id, so callers must resolve it as
     * text, not as an image.
     */
    public static int getResetTipsText(DeviceModel model) {
        if (model == DeviceModel.CAMERA_C100) {
            return R.string.onboarding_new_ipc_reset_the_camera_tips;
        }
        return R.string.onborading_new_ipc_reset_hint;
    }
}
