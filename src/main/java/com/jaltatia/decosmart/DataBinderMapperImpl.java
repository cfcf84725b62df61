/*
 * Builds the view-binding object for an inflated layout from its R.layout id and root view, and
 * answers the reverse lookups the data binding runtime asks of a mapper. A layout id is first
 * reduced through layoutIds to a dense local index from 1 to 107. That index selects one of three
 * creation methods, each covering a block of fifty. Inside the chosen method, a switch on the
 * index compares the root view's tag string to decide which binding class to construct. Two
 * layouts accept a second, landscape tag and build a separate Land binding class for it.
 * Tag-to-layout and BR id-to-name lookups use maps held in nested classes that fill themselves on
 * first use, and collectDependencies hands back one further mapper from the library's base
 * adapters.
 */
package com.jaltatia.decosmart;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.databinding.ActivityAdvancedSettingNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityAlarmSettingBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityAlarmSoundBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityAlarmTypeBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityAppRecommendBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityDetectionRegionHomeAwaySettingBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityDetectionRegionHomeAwaySettingBindingLandImpl;
import com.jaltatia.decosmart.databinding.ActivityDetectionRegionSettingBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityDetectionRegionSettingBindingLandImpl;
import com.jaltatia.decosmart.databinding.ActivityDeviceDetailInfoNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityDeviceNameEditorBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityDeviceSettingNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityFeedBackWebviewBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityLightAdjustBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityLocateBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityOsdNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityPlaybackNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityPrivacyModeBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityScheduleSettingBindingImpl;
import com.jaltatia.decosmart.databinding.ActivitySelectDeviceBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityStoreManageBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityTimeZoneNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.ActivityVideoPlayNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.DialogFormatProcessBindingImpl;
import com.jaltatia.decosmart.databinding.DialogMarkPositionConfirmBindingImpl;
import com.jaltatia.decosmart.databinding.DialogMicrophoneControlBindingImpl;
import com.jaltatia.decosmart.databinding.DialogMultiLiveDragBindingImpl;
import com.jaltatia.decosmart.databinding.DialogSelectDeviceBindingImpl;
import com.jaltatia.decosmart.databinding.DialogVolumeControlBindingImpl;
import com.jaltatia.decosmart.databinding.DialogVolumeControlFullScreenBindingImpl;
import com.jaltatia.decosmart.databinding.ExoPlaybackControlViewBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentAlmostDoneIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentCheckStatusNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentChooseCameraModelNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentCloudPasswordCheckBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentCloudTerraceControlBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentCropIconNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentCustomizeIconNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentDetectionHomeAwayBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentDetectionNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentDevcieFoundNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentDevicePasswordCheckBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentDevicePasswordSettingBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentEarphoneModeBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentFirmwareCheckBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentFirmwareUpdateNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentFoundedDeviceListBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentHelpNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentHowToIdentifyCamBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentInputWifiPasswordNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentJoinNetworkFailNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentManuallySetUpWifiNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentMultiLiveVideoBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentNameLocationNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentNameYourCameraNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentOnboardingCompleteNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentPlayBackControlBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentPlayBackVideoBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentPreConfigNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentRecordTypeDialogBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentResetNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentScanCameraWifiNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentSearchCameraAfterSetupBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentSearchingCameraNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentSendAudioConfigBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentSendingSetupCodeNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentSetCameraPwdNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentSetLocationNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentTalkBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentUsingSoftApBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentVideoPanelBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentVideoPlayNewIpcBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentVoiceCallBindingImpl;
import com.jaltatia.decosmart.databinding.FragmentWifiScanBindingImpl;
import com.jaltatia.decosmart.databinding.ItemCloudTerraceMarkPositionBindingImpl;
import com.jaltatia.decosmart.databinding.ItemCloudTerracePositionInfoBindingImpl;
import com.jaltatia.decosmart.databinding.ItemLiveBindingImpl;
import com.jaltatia.decosmart.databinding.ItemMultiLiveBindingImpl;
import com.jaltatia.decosmart.databinding.ItemSelectDeviceBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutDayNightModeBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutFullScreenBottomBarBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutFullScreenControlBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutFullScreenQualityBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutLiveToolbarBottomBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutLiveToolbarModeBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutLiveToolbarPopupBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutLiveToolbarQualityBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutLiveToolbarTopBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarBottomBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarModeBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarQualityBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutMultiLiveToolborTopBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutPalybackFullBottomBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutPlayBackFullscreenCalendarBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutPlayBackFullscreenFilterBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutPlaybackToolbarBottomBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutPlaybackToolbarTopBindingImpl;
import com.jaltatia.decosmart.databinding.LayoutVoiceTalkPanelBindingImpl;
import com.jaltatia.decosmart.databinding.PlayBackBottomBarBindingImpl;
import com.jaltatia.decosmart.databinding.PlayBackDateSelectorBindingImpl;
import com.jaltatia.decosmart.databinding.PlayBackRulerLayoutBindingImpl;
import com.jaltatia.decosmart.databinding.PlayBackTimeRulerBindingImpl;
import com.jaltatia.decosmart.databinding.PlayBackTopBarBindingImpl;
import com.jaltatia.decosmart.databinding.ViewCloudTerraceControlSensitivityPanelBindingImpl;
import com.jaltatia.decosmart.databinding.ViewFindingDeviceItemBindingImpl;
import com.jaltatia.decosmart.databinding.ViewFoundedDeviceItemBindingImpl;
import com.jaltatia.decosmart.databinding.ViewIpcSsidItemBindingImpl;
import com.jaltatia.decosmart.databinding.ViewVideoSurfaceLayoutBindingImpl;
import com.jaltatia.decosmart.databinding.WidgetLiveControlViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables here must change together: layoutIds, the case labels with their tag strings, and
 * LayoutTagHolder, all keyed by R.layout and BR constants. If a layout is listed in layoutIds but
 * has no case, getDataBinder returns null for it. If a case's tag literal differs from the tag the
 * view really carries, getDataBinder throws. All state lives in static fields filled by static
 * initializers, so this class adds no instance state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each R.layout id to a local index from 1 to 107.
  private static final SparseIntArray layoutIds = new SparseIntArray(107);
  static {
    // Indices follow the alphabetical order of the layout names and start at 1, which leaves 0
    // free. SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads that
    // 0 as a layout this mapper does not know. Inserting a layout in the middle of this list
    // shifts every later index, so the case labels in all three creation methods would have to be
    // renumbered with it.
    layoutIds.put(R.layout.activity_advanced_setting_new_ipc, 1);
    layoutIds.put(R.layout.activity_alarm_setting, 2);
    layoutIds.put(R.layout.activity_alarm_sound, 3);
    layoutIds.put(R.layout.activity_alarm_type, 4);
    layoutIds.put(R.layout.activity_app_recommend, 5);
    // A layout gets a single index even when it has a landscape variant. This layout and the one
    // on the next line are told apart from their portrait forms only later, by the view's tag, so
    // layoutIds needs no second entry for them.
    layoutIds.put(R.layout.activity_detection_region_home_away_setting, 6);
    layoutIds.put(R.layout.activity_detection_region_setting, 7);
    layoutIds.put(R.layout.activity_device_detail_info_new_ipc, 8);
    layoutIds.put(R.layout.activity_device_name_editor, 9);
    layoutIds.put(R.layout.activity_device_setting_new_ipc, 10);
    layoutIds.put(R.layout.activity_feed_back_webview, 11);
    layoutIds.put(R.layout.activity_light_adjust, 12);
    layoutIds.put(R.layout.activity_locate, 13);
    layoutIds.put(R.layout.activity_osd_new_ipc, 14);
    layoutIds.put(R.layout.activity_playback_new_ipc, 15);
    layoutIds.put(R.layout.activity_privacy_mode, 16);
    layoutIds.put(R.layout.activity_schedule_setting, 17);
    layoutIds.put(R.layout.activity_select_device, 18);
    layoutIds.put(R.layout.activity_store_manage, 19);
    layoutIds.put(R.layout.activity_time_zone_new_ipc, 20);
    layoutIds.put(R.layout.activity_video_play_new_ipc, 21);
    // Index 22 starts the dialog layouts. The split into blocks of fifty ignores these name
    // families, so one family can straddle two creation methods: the fragment layouts run from 30
    // to 72 and cross the boundary between 50 and 51.
    layoutIds.put(R.layout.dialog_format_process, 22);
    layoutIds.put(R.layout.dialog_mark_position_confirm, 23);
    layoutIds.put(R.layout.dialog_microphone_control, 24);
    layoutIds.put(R.layout.dialog_multi_live_drag, 25);
    layoutIds.put(R.layout.dialog_select_device, 26);
    layoutIds.put(R.layout.dialog_volume_control, 27);
    layoutIds.put(R.layout.dialog_volume_control_full_screen, 28);
    layoutIds.put(R.layout.exo_playback_control_view, 29);
    layoutIds.put(R.layout.fragment_almost_done_ipc, 30);
    layoutIds.put(R.layout.fragment_check_status_new_ipc, 31);
    layoutIds.put(R.layout.fragment_choose_camera_model_new_ipc, 32);
    layoutIds.put(R.layout.fragment_cloud_password_check, 33);
    layoutIds.put(R.layout.fragment_cloud_terrace_control, 34);
    layoutIds.put(R.layout.fragment_crop_icon_new_ipc, 35);
    layoutIds.put(R.layout.fragment_customize_icon_new_ipc, 36);
    layoutIds.put(R.layout.fragment_detection_home_away, 37);
    layoutIds.put(R.layout.fragment_detection_new_ipc, 38);
    layoutIds.put(R.layout.fragment_devcie_found_new_ipc, 39);
    layoutIds.put(R.layout.fragment_device_password_check, 40);
    layoutIds.put(R.layout.fragment_device_password_setting, 41);
    layoutIds.put(R.layout.fragment_earphone_mode, 42);
    layoutIds.put(R.layout.fragment_firmware_check, 43);
    layoutIds.put(R.layout.fragment_firmware_update_new_ipc, 44);
    layoutIds.put(R.layout.fragment_founded_device_list, 45);
    layoutIds.put(R.layout.fragment_help_new_ipc, 46);
    layoutIds.put(R.layout.fragment_how_to_identify_cam, 47);
    layoutIds.put(R.layout.fragment_input_wifi_password_new_ipc, 48);
    layoutIds.put(R.layout.fragment_join_network_fail_new_ipc, 49);
    layoutIds.put(R.layout.fragment_manually_set_up_wifi_new_ipc, 50);
    // Index 51 is the first value for which (51 - 1) / 50 equals 1, so this layout and every later
    // one up to index 100 are built by createBindingGroup2.
    layoutIds.put(R.layout.fragment_multi_live_video, 51);
    layoutIds.put(R.layout.fragment_name_location_new_ipc, 52);
    layoutIds.put(R.layout.fragment_name_your_camera_new_ipc, 53);
    layoutIds.put(R.layout.fragment_onboarding_complete_new_ipc, 54);
    layoutIds.put(R.layout.fragment_play_back_control, 55);
    layoutIds.put(R.layout.fragment_play_back_video, 56);
    layoutIds.put(R.layout.fragment_pre_config_new_ipc, 57);
    layoutIds.put(R.layout.fragment_record_type_dialog, 58);
    layoutIds.put(R.layout.fragment_reset_new_ipc, 59);
    layoutIds.put(R.layout.fragment_scan_camera_wifi_new_ipc, 60);
    layoutIds.put(R.layout.fragment_search_camera_after_setup, 61);
    layoutIds.put(R.layout.fragment_searching_camera_new_ipc, 62);
    layoutIds.put(R.layout.fragment_send_audio_config, 63);
    layoutIds.put(R.layout.fragment_sending_setup_code_new_ipc, 64);
    layoutIds.put(R.layout.fragment_set_camera_pwd_new_ipc, 65);
    layoutIds.put(R.layout.fragment_set_location_new_ipc, 66);
    layoutIds.put(R.layout.fragment_talk, 67);
    layoutIds.put(R.layout.fragment_using_soft_ap, 68);
    layoutIds.put(R.layout.fragment_video_panel, 69);
    layoutIds.put(R.layout.fragment_video_play_new_ipc, 70);
    layoutIds.put(R.layout.fragment_voice_call, 71);
    layoutIds.put(R.layout.fragment_wifi_scan, 72);
    layoutIds.put(R.layout.item_cloud_terrace_mark_position, 73);
    layoutIds.put(R.layout.item_cloud_terrace_position_info, 74);
    layoutIds.put(R.layout.item_live, 75);
    layoutIds.put(R.layout.item_multi_live, 76);
    layoutIds.put(R.layout.item_select_device, 77);
    layoutIds.put(R.layout.layout_day_night_mode, 78);
    layoutIds.put(R.layout.layout_full_screen_bottom_bar, 79);
    layoutIds.put(R.layout.layout_full_screen_control, 80);
    layoutIds.put(R.layout.layout_full_screen_quality, 81);
    layoutIds.put(R.layout.layout_live_toolbar_bottom, 82);
    layoutIds.put(R.layout.layout_live_toolbar_mode, 83);
    layoutIds.put(R.layout.layout_live_toolbar_popup, 84);
    layoutIds.put(R.layout.layout_live_toolbar_quality, 85);
    layoutIds.put(R.layout.layout_live_toolbar_top, 86);
    layoutIds.put(R.layout.layout_multi_live_toolbar_bottom, 87);
    layoutIds.put(R.layout.layout_multi_live_toolbar_mode, 88);
    layoutIds.put(R.layout.layout_multi_live_toolbar_quality, 89);
    layoutIds.put(R.layout.layout_multi_live_toolbor_top, 90);
    layoutIds.put(R.layout.layout_palyback_full_bottom, 91);
    layoutIds.put(R.layout.layout_play_back_fullscreen_calendar, 92);
    layoutIds.put(R.layout.layout_play_back_fullscreen_filter, 93);
    layoutIds.put(R.layout.layout_playback_toolbar_bottom, 94);
    layoutIds.put(R.layout.layout_playback_toolbar_top, 95);
    layoutIds.put(R.layout.layout_voice_talk_panel, 96);
    layoutIds.put(R.layout.play_back_bottom_bar, 97);
    layoutIds.put(R.layout.play_back_date_selector, 98);
    layoutIds.put(R.layout.play_back_ruler_layout, 99);
    layoutIds.put(R.layout.play_back_time_ruler, 100);
    // Index 101 gives (101 - 1) / 50 = 2, so this layout and the six after it, up to 107, fall to
    // createBindingGroup3.
    layoutIds.put(R.layout.play_back_top_bar, 101);
    layoutIds.put(R.layout.view_cloud_terrace_control_sensitivity_panel, 102);
    layoutIds.put(R.layout.view_finding_device_item, 103);
    layoutIds.put(R.layout.view_founded_device_item, 104);
    layoutIds.put(R.layout.view_ipc_ssid_item, 105);
    layoutIds.put(R.layout.view_video_surface_layout, 106);
    // 107 is the highest index and equals the capacity passed to the SparseIntArray constructor,
    // so the array starts out sized for exactly these entries.
    layoutIds.put(R.layout.widget_live_control_view, 107);
  }

  /**
   * Builds the binding for local indices 1 to 50. Each case compares the view's tag against the
   * tag strings its layout may carry and constructs the matching binding class from the given
   * component and view. A tag that matches none throws IllegalArgumentException, naming the layout
   * and echoing the received tag. The trailing null return is reached only for an index outside 1
   * to 50, which getDataBinder's division never routes here.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Each literal is the receiver of equals, so a tag that is not a String fails every comparison
    // and reaches the throw rather than causing a ClassCastException. A null tag never arrives
    // here, because getDataBinder rejects it first.
    switch(localizedLayoutId) {
          case  1: {
            // Portrait-only layouts accept exactly one tag, of the form layout/<name>_0. For this
            // case a view tagged layout-land/activity_advanced_setting_new_ipc_0 would be
            // rejected, because no landscape form is listed.
            if ("layout/activity_advanced_setting_new_ipc_0".equals(tag)) {
              // A new binding object is constructed on every call; nothing in this class caches or
              // reuses it.
              return new ActivityAdvancedSettingNewIpcBindingImpl(bindingComponent, view);
            }
            // Throwing rather than returning null makes a view from a different layout, passed
            // with this layout id, fail at once. The message carries the received tag, so the
            // mismatch shows in the exception text.
            throw new IllegalArgumentException("The tag for activity_advanced_setting_new_ipc is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/activity_alarm_setting_0".equals(tag)) {
              return new ActivityAlarmSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_alarm_setting is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/activity_alarm_sound_0".equals(tag)) {
              return new ActivityAlarmSoundBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_alarm_sound is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/activity_alarm_type_0".equals(tag)) {
              return new ActivityAlarmTypeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_alarm_type is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/activity_app_recommend_0".equals(tag)) {
              return new ActivityAppRecommendBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_app_recommend is invalid. Received: " + tag);
          }
          // This case accepts two tags. The plain layout/ tag builds the portrait binding, and the
          // layout-land/ tag, from Android's landscape resource folder, builds
          // ActivityDetectionRegionHomeAwaySettingBindingLandImpl. The same layout id can
          // therefore yield either of two classes, and both are returned only as ViewDataBinding.
          case  6: {
            if ("layout/activity_detection_region_home_away_setting_0".equals(tag)) {
              return new ActivityDetectionRegionHomeAwaySettingBindingImpl(bindingComponent, view);
            }
            if ("layout-land/activity_detection_region_home_away_setting_0".equals(tag)) {
              return new ActivityDetectionRegionHomeAwaySettingBindingLandImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_detection_region_home_away_setting is invalid. Received: " + tag);
          }
          // Here the landscape tag is tested first, the reverse of case 6. The two strings differ,
          // so at most one test can succeed, and the order has no effect on the result.
          case  7: {
            if ("layout-land/activity_detection_region_setting_0".equals(tag)) {
              return new ActivityDetectionRegionSettingBindingLandImpl(bindingComponent, view);
            }
            if ("layout/activity_detection_region_setting_0".equals(tag)) {
              return new ActivityDetectionRegionSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_detection_region_setting is invalid. Received: " + tag);
          }
          // From here to case 50 every case follows the single-tag pattern. Adding a landscape
          // variant for one of these layouts means adding a second if, as in cases 6 and 7, plus a
          // matching key in LayoutTagHolder.
          case  8: {
            if ("layout/activity_device_detail_info_new_ipc_0".equals(tag)) {
              return new ActivityDeviceDetailInfoNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_device_detail_info_new_ipc is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/activity_device_name_editor_0".equals(tag)) {
              return new ActivityDeviceNameEditorBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_device_name_editor is invalid. Received: " + tag);
          }
          case  10: {
            if ("layout/activity_device_setting_new_ipc_0".equals(tag)) {
              return new ActivityDeviceSettingNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_device_setting_new_ipc is invalid. Received: " + tag);
          }
          case  11: {
            if ("layout/activity_feed_back_webview_0".equals(tag)) {
              return new ActivityFeedBackWebviewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_feed_back_webview is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/activity_light_adjust_0".equals(tag)) {
              return new ActivityLightAdjustBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_light_adjust is invalid. Received: " + tag);
          }
          case  13: {
            if ("layout/activity_locate_0".equals(tag)) {
              return new ActivityLocateBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_locate is invalid. Received: " + tag);
          }
          case  14: {
            if ("layout/activity_osd_new_ipc_0".equals(tag)) {
              return new ActivityOsdNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_osd_new_ipc is invalid. Received: " + tag);
          }
          case  15: {
            if ("layout/activity_playback_new_ipc_0".equals(tag)) {
              return new ActivityPlaybackNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_playback_new_ipc is invalid. Received: " + tag);
          }
          case  16: {
            if ("layout/activity_privacy_mode_0".equals(tag)) {
              return new ActivityPrivacyModeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_privacy_mode is invalid. Received: " + tag);
          }
          case  17: {
            if ("layout/activity_schedule_setting_0".equals(tag)) {
              return new ActivityScheduleSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_schedule_setting is invalid. Received: " + tag);
          }
          case  18: {
            if ("layout/activity_select_device_0".equals(tag)) {
              return new ActivitySelectDeviceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_device is invalid. Received: " + tag);
          }
          case  19: {
            if ("layout/activity_store_manage_0".equals(tag)) {
              return new ActivityStoreManageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_store_manage is invalid. Received: " + tag);
          }
          case  20: {
            if ("layout/activity_time_zone_new_ipc_0".equals(tag)) {
              return new ActivityTimeZoneNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_time_zone_new_ipc is invalid. Received: " + tag);
          }
          case  21: {
            if ("layout/activity_video_play_new_ipc_0".equals(tag)) {
              return new ActivityVideoPlayNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_video_play_new_ipc is invalid. Received: " + tag);
          }
          case  22: {
            if ("layout/dialog_format_process_0".equals(tag)) {
              return new DialogFormatProcessBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_format_process is invalid. Received: " + tag);
          }
          case  23: {
            if ("layout/dialog_mark_position_confirm_0".equals(tag)) {
              return new DialogMarkPositionConfirmBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_mark_position_confirm is invalid. Received: " + tag);
          }
          case  24: {
            if ("layout/dialog_microphone_control_0".equals(tag)) {
              return new DialogMicrophoneControlBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_microphone_control is invalid. Received: " + tag);
          }
          case  25: {
            if ("layout/dialog_multi_live_drag_0".equals(tag)) {
              return new DialogMultiLiveDragBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_multi_live_drag is invalid. Received: " + tag);
          }
          case  26: {
            if ("layout/dialog_select_device_0".equals(tag)) {
              return new DialogSelectDeviceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_select_device is invalid. Received: " + tag);
          }
          case  27: {
            if ("layout/dialog_volume_control_0".equals(tag)) {
              return new DialogVolumeControlBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_volume_control is invalid. Received: " + tag);
          }
          case  28: {
            if ("layout/dialog_volume_control_full_screen_0".equals(tag)) {
              return new DialogVolumeControlFullScreenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_volume_control_full_screen is invalid. Received: " + tag);
          }
          case  29: {
            if ("layout/exo_playback_control_view_0".equals(tag)) {
              return new ExoPlaybackControlViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for exo_playback_control_view is invalid. Received: " + tag);
          }
          case  30: {
            if ("layout/fragment_almost_done_ipc_0".equals(tag)) {
              return new FragmentAlmostDoneIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_almost_done_ipc is invalid. Received: " + tag);
          }
          case  31: {
            if ("layout/fragment_check_status_new_ipc_0".equals(tag)) {
              return new FragmentCheckStatusNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_status_new_ipc is invalid. Received: " + tag);
          }
          case  32: {
            if ("layout/fragment_choose_camera_model_new_ipc_0".equals(tag)) {
              return new FragmentChooseCameraModelNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_choose_camera_model_new_ipc is invalid. Received: " + tag);
          }
          case  33: {
            if ("layout/fragment_cloud_password_check_0".equals(tag)) {
              return new FragmentCloudPasswordCheckBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_cloud_password_check is invalid. Received: " + tag);
          }
          case  34: {
            if ("layout/fragment_cloud_terrace_control_0".equals(tag)) {
              return new FragmentCloudTerraceControlBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_cloud_terrace_control is invalid. Received: " + tag);
          }
          case  35: {
            if ("layout/fragment_crop_icon_new_ipc_0".equals(tag)) {
              return new FragmentCropIconNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_crop_icon_new_ipc is invalid. Received: " + tag);
          }
          case  36: {
            if ("layout/fragment_customize_icon_new_ipc_0".equals(tag)) {
              return new FragmentCustomizeIconNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_customize_icon_new_ipc is invalid. Received: " + tag);
          }
          case  37: {
            if ("layout/fragment_detection_home_away_0".equals(tag)) {
              return new FragmentDetectionHomeAwayBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detection_home_away is invalid. Received: " + tag);
          }
          case  38: {
            if ("layout/fragment_detection_new_ipc_0".equals(tag)) {
              return new FragmentDetectionNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detection_new_ipc is invalid. Received: " + tag);
          }
          case  39: {
            // The tag literal must match the layout name character for character, as written here.
            // The same text appears in the R.layout reference, the exception message and the
            // LayoutTagHolder key. Changing it in one place only makes this test fail and the case
            // throw.
            if ("layout/fragment_devcie_found_new_ipc_0".equals(tag)) {
              return new FragmentDevcieFoundNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_devcie_found_new_ipc is invalid. Received: " + tag);
          }
          case  40: {
            if ("layout/fragment_device_password_check_0".equals(tag)) {
              return new FragmentDevicePasswordCheckBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_device_password_check is invalid. Received: " + tag);
          }
          case  41: {
            if ("layout/fragment_device_password_setting_0".equals(tag)) {
              return new FragmentDevicePasswordSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_device_password_setting is invalid. Received: " + tag);
          }
          case  42: {
            if ("layout/fragment_earphone_mode_0".equals(tag)) {
              return new FragmentEarphoneModeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_earphone_mode is invalid. Received: " + tag);
          }
          case  43: {
            if ("layout/fragment_firmware_check_0".equals(tag)) {
              return new FragmentFirmwareCheckBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_firmware_check is invalid. Received: " + tag);
          }
          case  44: {
            if ("layout/fragment_firmware_update_new_ipc_0".equals(tag)) {
              return new FragmentFirmwareUpdateNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_firmware_update_new_ipc is invalid. Received: " + tag);
          }
          case  45: {
            if ("layout/fragment_founded_device_list_0".equals(tag)) {
              return new FragmentFoundedDeviceListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_founded_device_list is invalid. Received: " + tag);
          }
          case  46: {
            if ("layout/fragment_help_new_ipc_0".equals(tag)) {
              return new FragmentHelpNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_help_new_ipc is invalid. Received: " + tag);
          }
          case  47: {
            if ("layout/fragment_how_to_identify_cam_0".equals(tag)) {
              return new FragmentHowToIdentifyCamBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_how_to_identify_cam is invalid. Received: " + tag);
          }
          case  48: {
            if ("layout/fragment_input_wifi_password_new_ipc_0".equals(tag)) {
              return new FragmentInputWifiPasswordNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_input_wifi_password_new_ipc is invalid. Received: " + tag);
          }
          case  49: {
            if ("layout/fragment_join_network_fail_new_ipc_0".equals(tag)) {
              return new FragmentJoinNetworkFailNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_join_network_fail_new_ipc is invalid. Received: " + tag);
          }
          // Case 50 is the last index for which (50 - 1) / 50 is 0, so it closes this method's
          // range. If a layout moved past 50 while its case stayed here, getDataBinder would route
          // it to createBindingGroup2, find no case there, and return null.
          case  50: {
            if ("layout/fragment_manually_set_up_wifi_new_ipc_0".equals(tag)) {
              return new FragmentManuallySetUpWifiNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_manually_set_up_wifi_new_ipc is invalid. Received: " + tag);
          }
    }
    // Reached only when localizedLayoutId is outside 1 to 50. The null then passes straight back
    // through getDataBinder to its caller.
    return null;
  }

  /**
   * Same scheme as createBindingGroup1, for local indices 51 to 100. Every case here accepts a
   * single tag under layout/; none has a landscape variant.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The case labels run without gaps from 51 to 100, so each index getDataBinder routes here
    // matches exactly one case, and the null return below is not reached from that path.
    switch(localizedLayoutId) {
          case  51: {
            // For example, R.layout.fragment_multi_live_video maps to 51 in layoutIds, and (51 -
            // 1) / 50 = 1 selects this method. A root view tagged
            // layout/fragment_multi_live_video_0 then yields a FragmentMultiLiveVideoBindingImpl.
            if ("layout/fragment_multi_live_video_0".equals(tag)) {
              return new FragmentMultiLiveVideoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_multi_live_video is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/fragment_name_location_new_ipc_0".equals(tag)) {
              return new FragmentNameLocationNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_name_location_new_ipc is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/fragment_name_your_camera_new_ipc_0".equals(tag)) {
              return new FragmentNameYourCameraNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_name_your_camera_new_ipc is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/fragment_onboarding_complete_new_ipc_0".equals(tag)) {
              return new FragmentOnboardingCompleteNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_complete_new_ipc is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/fragment_play_back_control_0".equals(tag)) {
              return new FragmentPlayBackControlBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_play_back_control is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/fragment_play_back_video_0".equals(tag)) {
              return new FragmentPlayBackVideoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_play_back_video is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/fragment_pre_config_new_ipc_0".equals(tag)) {
              return new FragmentPreConfigNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pre_config_new_ipc is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/fragment_record_type_dialog_0".equals(tag)) {
              return new FragmentRecordTypeDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_record_type_dialog is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/fragment_reset_new_ipc_0".equals(tag)) {
              return new FragmentResetNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_reset_new_ipc is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/fragment_scan_camera_wifi_new_ipc_0".equals(tag)) {
              return new FragmentScanCameraWifiNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_scan_camera_wifi_new_ipc is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/fragment_search_camera_after_setup_0".equals(tag)) {
              return new FragmentSearchCameraAfterSetupBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search_camera_after_setup is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/fragment_searching_camera_new_ipc_0".equals(tag)) {
              return new FragmentSearchingCameraNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_searching_camera_new_ipc is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/fragment_send_audio_config_0".equals(tag)) {
              return new FragmentSendAudioConfigBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_send_audio_config is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/fragment_sending_setup_code_new_ipc_0".equals(tag)) {
              return new FragmentSendingSetupCodeNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sending_setup_code_new_ipc is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/fragment_set_camera_pwd_new_ipc_0".equals(tag)) {
              return new FragmentSetCameraPwdNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_set_camera_pwd_new_ipc is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/fragment_set_location_new_ipc_0".equals(tag)) {
              return new FragmentSetLocationNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_set_location_new_ipc is invalid. Received: " + tag);
          }
          case  67: {
            // Worked failure: suppose a view tagged layout/fragment_voice_call_0 is passed with
            // R.layout.fragment_talk. layoutIds gives 67, and (67 - 1) / 50 = 1 routes it here.
            // This test fails, and the exception reports the voice_call tag.
            if ("layout/fragment_talk_0".equals(tag)) {
              return new FragmentTalkBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_talk is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/fragment_using_soft_ap_0".equals(tag)) {
              return new FragmentUsingSoftApBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_using_soft_ap is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/fragment_video_panel_0".equals(tag)) {
              return new FragmentVideoPanelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_panel is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/fragment_video_play_new_ipc_0".equals(tag)) {
              return new FragmentVideoPlayNewIpcBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video_play_new_ipc is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/fragment_voice_call_0".equals(tag)) {
              return new FragmentVoiceCallBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_voice_call is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/fragment_wifi_scan_0".equals(tag)) {
              return new FragmentWifiScanBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wifi_scan is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/item_cloud_terrace_mark_position_0".equals(tag)) {
              return new ItemCloudTerraceMarkPositionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_cloud_terrace_mark_position is invalid. Received: " + tag);
          }
          case  74: {
            if ("layout/item_cloud_terrace_position_info_0".equals(tag)) {
              return new ItemCloudTerracePositionInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_cloud_terrace_position_info is invalid. Received: " + tag);
          }
          case  75: {
            if ("layout/item_live_0".equals(tag)) {
              return new ItemLiveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_live is invalid. Received: " + tag);
          }
          case  76: {
            if ("layout/item_multi_live_0".equals(tag)) {
              return new ItemMultiLiveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_multi_live is invalid. Received: " + tag);
          }
          case  77: {
            // Three layouts share the words select_device, at indices 18, 26 and 77. Their tests
            // stay apart because equals compares the whole string, including the prefix.
            if ("layout/item_select_device_0".equals(tag)) {
              return new ItemSelectDeviceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_select_device is invalid. Received: " + tag);
          }
          case  78: {
            if ("layout/layout_day_night_mode_0".equals(tag)) {
              return new LayoutDayNightModeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_day_night_mode is invalid. Received: " + tag);
          }
          case  79: {
            if ("layout/layout_full_screen_bottom_bar_0".equals(tag)) {
              return new LayoutFullScreenBottomBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_full_screen_bottom_bar is invalid. Received: " + tag);
          }
          case  80: {
            if ("layout/layout_full_screen_control_0".equals(tag)) {
              return new LayoutFullScreenControlBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_full_screen_control is invalid. Received: " + tag);
          }
          case  81: {
            if ("layout/layout_full_screen_quality_0".equals(tag)) {
              return new LayoutFullScreenQualityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_full_screen_quality is invalid. Received: " + tag);
          }
          case  82: {
            if ("layout/layout_live_toolbar_bottom_0".equals(tag)) {
              return new LayoutLiveToolbarBottomBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_live_toolbar_bottom is invalid. Received: " + tag);
          }
          case  83: {
            if ("layout/layout_live_toolbar_mode_0".equals(tag)) {
              return new LayoutLiveToolbarModeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_live_toolbar_mode is invalid. Received: " + tag);
          }
          case  84: {
            if ("layout/layout_live_toolbar_popup_0".equals(tag)) {
              return new LayoutLiveToolbarPopupBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_live_toolbar_popup is invalid. Received: " + tag);
          }
          case  85: {
            if ("layout/layout_live_toolbar_quality_0".equals(tag)) {
              return new LayoutLiveToolbarQualityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_live_toolbar_quality is invalid. Received: " + tag);
          }
          case  86: {
            if ("layout/layout_live_toolbar_top_0".equals(tag)) {
              return new LayoutLiveToolbarTopBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_live_toolbar_top is invalid. Received: " + tag);
          }
          case  87: {
            if ("layout/layout_multi_live_toolbar_bottom_0".equals(tag)) {
              return new LayoutMultiLiveToolbarBottomBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_multi_live_toolbar_bottom is invalid. Received: " + tag);
          }
          case  88: {
            if ("layout/layout_multi_live_toolbar_mode_0".equals(tag)) {
              return new LayoutMultiLiveToolbarModeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_multi_live_toolbar_mode is invalid. Received: " + tag);
          }
          case  89: {
            if ("layout/layout_multi_live_toolbar_quality_0".equals(tag)) {
              return new LayoutMultiLiveToolbarQualityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_multi_live_toolbar_quality is invalid. Received: " + tag);
          }
          case  90: {
            // As with every case, the literal reproduces the layout name exactly. Its key in
            // LayoutTagHolder uses the same text, so getLayoutId and this test agree.
            if ("layout/layout_multi_live_toolbor_top_0".equals(tag)) {
              return new LayoutMultiLiveToolborTopBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_multi_live_toolbor_top is invalid. Received: " + tag);
          }
          case  91: {
            if ("layout/layout_palyback_full_bottom_0".equals(tag)) {
              return new LayoutPalybackFullBottomBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_palyback_full_bottom is invalid. Received: " + tag);
          }
          case  92: {
            if ("layout/layout_play_back_fullscreen_calendar_0".equals(tag)) {
              return new LayoutPlayBackFullscreenCalendarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_play_back_fullscreen_calendar is invalid. Received: " + tag);
          }
          case  93: {
            if ("layout/layout_play_back_fullscreen_filter_0".equals(tag)) {
              return new LayoutPlayBackFullscreenFilterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_play_back_fullscreen_filter is invalid. Received: " + tag);
          }
          case  94: {
            if ("layout/layout_playback_toolbar_bottom_0".equals(tag)) {
              return new LayoutPlaybackToolbarBottomBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_playback_toolbar_bottom is invalid. Received: " + tag);
          }
          case  95: {
            if ("layout/layout_playback_toolbar_top_0".equals(tag)) {
              return new LayoutPlaybackToolbarTopBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_playback_toolbar_top is invalid. Received: " + tag);
          }
          case  96: {
            if ("layout/layout_voice_talk_panel_0".equals(tag)) {
              return new LayoutVoiceTalkPanelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_voice_talk_panel is invalid. Received: " + tag);
          }
          case  97: {
            if ("layout/play_back_bottom_bar_0".equals(tag)) {
              return new PlayBackBottomBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for play_back_bottom_bar is invalid. Received: " + tag);
          }
          case  98: {
            if ("layout/play_back_date_selector_0".equals(tag)) {
              return new PlayBackDateSelectorBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for play_back_date_selector is invalid. Received: " + tag);
          }
          case  99: {
            if ("layout/play_back_ruler_layout_0".equals(tag)) {
              return new PlayBackRulerLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for play_back_ruler_layout is invalid. Received: " + tag);
          }
          // Case 100 is the last index for which (100 - 1) / 50 is 1. Index 101 yields 2 and moves
          // to createBindingGroup3.
          case  100: {
            if ("layout/play_back_time_ruler_0".equals(tag)) {
              return new PlayBackTimeRulerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for play_back_time_ruler is invalid. Received: " + tag);
          }
    }
    // Reached only for an index outside 51 to 100, which getDataBinder does not send here.
    return null;
  }

  /**
   * Handles the remaining indices 101 to 107. A layout given index 108 to 150 would also be routed
   * here by getDataBinder. Index 151 gives (151 - 1) / 50 = 3, which has no case in
   * getDataBinder's switch, so such a layout would get null.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Only seven labels exist here, so an index from 108 to 150 routed to this method matches none
    // and falls to the null return.
    switch(localizedLayoutId) {
          case  101: {
            if ("layout/play_back_top_bar_0".equals(tag)) {
              return new PlayBackTopBarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for play_back_top_bar is invalid. Received: " + tag);
          }
          case  102: {
            if ("layout/view_cloud_terrace_control_sensitivity_panel_0".equals(tag)) {
              return new ViewCloudTerraceControlSensitivityPanelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_cloud_terrace_control_sensitivity_panel is invalid. Received: " + tag);
          }
          case  103: {
            if ("layout/view_finding_device_item_0".equals(tag)) {
              return new ViewFindingDeviceItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_finding_device_item is invalid. Received: " + tag);
          }
          case  104: {
            if ("layout/view_founded_device_item_0".equals(tag)) {
              return new ViewFoundedDeviceItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_founded_device_item is invalid. Received: " + tag);
          }
          case  105: {
            if ("layout/view_ipc_ssid_item_0".equals(tag)) {
              return new ViewIpcSsidItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_ipc_ssid_item is invalid. Received: " + tag);
          }
          case  106: {
            if ("layout/view_video_surface_layout_0".equals(tag)) {
              return new ViewVideoSurfaceLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_video_surface_layout is invalid. Received: " + tag);
          }
          // 107 is the highest case label in the class and the highest value stored in layoutIds.
          case  107: {
            if ("layout/widget_live_control_view_0".equals(tag)) {
              return new WidgetLiveControlViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for widget_live_control_view is invalid. Received: " + tag);
          }
    }
    return null;
  }

  /**
   * Looks up the layout's local index, returns null for a layout id this mapper does not list, and
   * requires the root view to carry a tag before dispatching. For example,
   * R.layout.play_back_top_bar gives 101, and (101 - 1) / 50 = 2 selects createBindingGroup3. That
   * method builds PlayBackTopBarBindingImpl if the tag is layout/play_back_top_bar_0. A missing
   * tag throws RuntimeException here; a present but wrong tag throws IllegalArgumentException from
   * the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and no layout was given index 0. The test
    // below therefore separates known layouts from unknown ones without a second lookup.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an untagged view passed with a layout
      // id this mapper does not list returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // Rejecting null here lets the group methods compare tags with equals without their own
        // null check. It also gives this failure a different exception type and message from a tag
        // that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Local indices are split into groups of 50, one creation method per group.
      switch((localizedLayoutId - 1) / 50) {
        // localizedLayoutId is at least 1 here and at most 107, the largest value in layoutIds.
        // The quotient is therefore 0, 1 or 2, and one of these three cases always applies.
        case 0: {
          return createBindingGroup1(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroup2(bindingComponent, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingGroup3(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id missing from layoutIds, or for a quotient with no case. Any non-null
    // result comes from one of the group methods.
    return null;
  }

  /**
   * Overload for a layout whose root arrives as several views. It returns null for a null or empty
   * array and for a layout id not in layoutIds. For a listed layout it checks only the first
   * view's tag and throws when that tag is null. Otherwise it also returns null, since no case in
   * this class builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that the views[0] access below can never throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; the remaining views are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every path in this method ends in null or the exception above, so it never returns a
      // binding object.
      return null;
    }
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to the R.layout id it came from, not to the local
   * index held in layoutIds. A null tag and an unknown tag both yield 0. The portrait and
   * landscape tags of the two landscape layouts map to the same id: both
   * activity_detection_region_setting tags give R.layout.activity_detection_region_setting.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here also means a null tag never touches LayoutTagHolder, so it does not trigger
    // that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access triggers LayoutTagHolder's class initialization, which puts all 109
    // entries. The JVM runs that initializer once, and other threads reaching it meanwhile wait
    // for it to finish. Nothing writes the map after that.
    Integer localizedId = LayoutTagHolder.layoutTags.get(tag);
    // A missing key gives null, which is mapped to 0 rather than unboxed, since unboxing null
    // would throw NullPointerException.
    return localizedId == null ? 0 : localizedId;
  }

  /**
   * Returns the name of the BR field whose value is localId, through InnerBrLookup.sKeys.
   * SparseArray.get returns null for an id with no such field. The first call triggers
   * InnerBrLookup's class initialization, and with it the reflective scan of BR.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /** BR's variable names by id, read from BR's fields when first needed. */
  private static class InnerBrLookup {
    /**
     * Keyed by each BR field's int value, holding the field's name. If two fields shared a value,
     * the one visited later would overwrite the earlier, and getFields promises no particular
     * order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // getFields returns only public fields, including inherited ones. Each field is read with
      // getInt(null), which treats it as static, since no instance is supplied.
      for (java.lang.reflect.Field field : BR.class.getFields()) {
        try {
          sKeys.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException e) {
          // The checked exception is rethrown unchecked. Because it escapes a static initializer,
          // the first caller of convertBrIdToString receives it wrapped in
          // ExceptionInInitializerError, and later uses of the class fail with
          // NoClassDefFoundError.
          throw new IllegalStateException(e);
        }
      }
    }
  }

  /**
   * Returns a fresh single-element list on each call, sized for that one element, holding a new
   * mapper from the data binding library's base adapters package. Nothing here keeps a reference
   * to the list, so the caller may hold or change it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because the simple name DataBinderMapperImpl would resolve to
    // this class itself.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps each tag string a root view can carry to the R.layout id it came from, the inverse of the
   * tag tests in the creation methods. Each tag string checked in a case appears here as a key. As
   * a nested static class, it builds its map only on the first access from getLayoutId.
   */
  private static class LayoutTagHolder {
    /**
     * The initial capacity of 109 equals the number of keys put below: 107 layouts, plus a second,
     * landscape tag for two of them.
     */
    final static HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(109);

    static {
      // Keys follow the order of the local indices. The landscape tags sit beside their portrait
      // tags, in the same order the creation methods test them.
      layoutTags.put("layout/activity_advanced_setting_new_ipc_0", R.layout.activity_advanced_setting_new_ipc);
	  layoutTags.put("layout/activity_alarm_setting_0", R.layout.activity_alarm_setting);
	  layoutTags.put("layout/activity_alarm_sound_0", R.layout.activity_alarm_sound);
	  layoutTags.put("layout/activity_alarm_type_0", R.layout.activity_alarm_type);
	  layoutTags.put("layout/activity_app_recommend_0", R.layout.activity_app_recommend);
	  layoutTags.put("layout/activity_detection_region_home_away_setting_0", R.layout.activity_detection_region_home_away_setting);
	  // Two tags map to one layout id, so getLayoutId cannot tell whether a view came from the
	  // landscape folder. Only the creation methods, which compare the tag itself, make that
	  // distinction.
	  layoutTags.put("layout-land/activity_detection_region_home_away_setting_0", R.layout.activity_detection_region_home_away_setting);
	  layoutTags.put("layout-land/activity_detection_region_setting_0", R.layout.activity_detection_region_setting);
	  layoutTags.put("layout/activity_detection_region_setting_0", R.layout.activity_detection_region_setting);
	  layoutTags.put("layout/activity_device_detail_info_new_ipc_0", R.layout.activity_device_detail_info_new_ipc);
	  layoutTags.put("layout/activity_device_name_editor_0", R.layout.activity_device_name_editor);
	  layoutTags.put("layout/activity_device_setting_new_ipc_0", R.layout.activity_device_setting_new_ipc);
	  layoutTags.put("layout/activity_feed_back_webview_0", R.layout.activity_feed_back_webview);
	  layoutTags.put("layout/activity_light_adjust_0", R.layout.activity_light_adjust);
	  layoutTags.put("layout/activity_locate_0", R.layout.activity_locate);
	  layoutTags.put("layout/activity_osd_new_ipc_0", R.layout.activity_osd_new_ipc);
	  layoutTags.put("layout/activity_playback_new_ipc_0", R.layout.activity_playback_new_ipc);
	  layoutTags.put("layout/activity_privacy_mode_0", R.layout.activity_privacy_mode);
	  layoutTags.put("layout/activity_schedule_setting_0", R.layout.activity_schedule_setting);
	  layoutTags.put("layout/activity_select_device_0", R.layout.activity_select_device);
	  layoutTags.put("layout/activity_store_manage_0", R.layout.activity_store_manage);
	  layoutTags.put("layout/activity_time_zone_new_ipc_0", R.layout.activity_time_zone_new_ipc);
	  layoutTags.put("layout/activity_video_play_new_ipc_0", R.layout.activity_video_play_new_ipc);
	  layoutTags.put("layout/dialog_format_process_0", R.layout.dialog_format_process);
	  layoutTags.put("layout/dialog_mark_position_confirm_0", R.layout.dialog_mark_position_confirm);
	  layoutTags.put("layout/dialog_microphone_control_0", R.layout.dialog_microphone_control);
	  layoutTags.put("layout/dialog_multi_live_drag_0", R.layout.dialog_multi_live_drag);
	  layoutTags.put("layout/dialog_select_device_0", R.layout.dialog_select_device);
	  layoutTags.put("layout/dialog_volume_control_0", R.layout.dialog_volume_control);
	  layoutTags.put("layout/dialog_volume_control_full_screen_0", R.layout.dialog_volume_control_full_screen);
	  layoutTags.put("layout/exo_playback_control_view_0", R.layout.exo_playback_control_view);
	  layoutTags.put("layout/fragment_almost_done_ipc_0", R.layout.fragment_almost_done_ipc);
	  layoutTags.put("layout/fragment_check_status_new_ipc_0", R.layout.fragment_check_status_new_ipc);
	  layoutTags.put("layout/fragment_choose_camera_model_new_ipc_0", R.layout.fragment_choose_camera_model_new_ipc);
	  layoutTags.put("layout/fragment_cloud_password_check_0", R.layout.fragment_cloud_password_check);
	  layoutTags.put("layout/fragment_cloud_terrace_control_0", R.layout.fragment_cloud_terrace_control);
	  layoutTags.put("layout/fragment_crop_icon_new_ipc_0", R.layout.fragment_crop_icon_new_ipc);
	  layoutTags.put("layout/fragment_customize_icon_new_ipc_0", R.layout.fragment_customize_icon_new_ipc);
	  layoutTags.put("layout/fragment_detection_home_away_0", R.layout.fragment_detection_home_away);
	  layoutTags.put("layout/fragment_detection_new_ipc_0", R.layout.fragment_detection_new_ipc);
	  layoutTags.put("layout/fragment_devcie_found_new_ipc_0", R.layout.fragment_devcie_found_new_ipc);
	  layoutTags.put("layout/fragment_device_password_check_0", R.layout.fragment_device_password_check);
	  layoutTags.put("layout/fragment_device_password_setting_0", R.layout.fragment_device_password_setting);
	  layoutTags.put("layout/fragment_earphone_mode_0", R.layout.fragment_earphone_mode);
	  layoutTags.put("layout/fragment_firmware_check_0", R.layout.fragment_firmware_check);
	  layoutTags.put("layout/fragment_firmware_update_new_ipc_0", R.layout.fragment_firmware_update_new_ipc);
	  layoutTags.put("layout/fragment_founded_device_list_0", R.layout.fragment_founded_device_list);
	  layoutTags.put("layout/fragment_help_new_ipc_0", R.layout.fragment_help_new_ipc);
	  layoutTags.put("layout/fragment_how_to_identify_cam_0", R.layout.fragment_how_to_identify_cam);
	  layoutTags.put("layout/fragment_input_wifi_password_new_ipc_0", R.layout.fragment_input_wifi_password_new_ipc);
	  layoutTags.put("layout/fragment_join_network_fail_new_ipc_0", R.layout.fragment_join_network_fail_new_ipc);
	  layoutTags.put("layout/fragment_manually_set_up_wifi_new_ipc_0", R.layout.fragment_manually_set_up_wifi_new_ipc);
	  // This key and those after it belong to layouts with local indices 51 and up. The map
	  // records only the R.layout id, so the split into creation methods plays no part in these
	  // lookups.
	  layoutTags.put("layout/fragment_multi_live_video_0", R.layout.fragment_multi_live_video);
	  layoutTags.put("layout/fragment_name_location_new_ipc_0", R.layout.fragment_name_location_new_ipc);
	  layoutTags.put("layout/fragment_name_your_camera_new_ipc_0", R.layout.fragment_name_your_camera_new_ipc);
	  layoutTags.put("layout/fragment_onboarding_complete_new_ipc_0", R.layout.fragment_onboarding_complete_new_ipc);
	  layoutTags.put("layout/fragment_play_back_control_0", R.layout.fragment_play_back_control);
	  layoutTags.put("layout/fragment_play_back_video_0", R.layout.fragment_play_back_video);
	  layoutTags.put("layout/fragment_pre_config_new_ipc_0", R.layout.fragment_pre_config_new_ipc);
	  layoutTags.put("layout/fragment_record_type_dialog_0", R.layout.fragment_record_type_dialog);
	  layoutTags.put("layout/fragment_reset_new_ipc_0", R.layout.fragment_reset_new_ipc);
	  layoutTags.put("layout/fragment_scan_camera_wifi_new_ipc_0", R.layout.fragment_scan_camera_wifi_new_ipc);
	  layoutTags.put("layout/fragment_search_camera_after_setup_0", R.layout.fragment_search_camera_after_setup);
	  layoutTags.put("layout/fragment_searching_camera_new_ipc_0", R.layout.fragment_searching_camera_new_ipc);
	  layoutTags.put("layout/fragment_send_audio_config_0", R.layout.fragment_send_audio_config);
	  layoutTags.put("layout/fragment_sending_setup_code_new_ipc_0", R.layout.fragment_sending_setup_code_new_ipc);
	  layoutTags.put("layout/fragment_set_camera_pwd_new_ipc_0", R.layout.fragment_set_camera_pwd_new_ipc);
	  layoutTags.put("layout/fragment_set_location_new_ipc_0", R.layout.fragment_set_location_new_ipc);
	  layoutTags.put("layout/fragment_talk_0", R.layout.fragment_talk);
	  layoutTags.put("layout/fragment_using_soft_ap_0", R.layout.fragment_using_soft_ap);
	  layoutTags.put("layout/fragment_video_panel_0", R.layout.fragment_video_panel);
	  layoutTags.put("layout/fragment_video_play_new_ipc_0", R.layout.fragment_video_play_new_ipc);
	  layoutTags.put("layout/fragment_voice_call_0", R.layout.fragment_voice_call);
	  layoutTags.put("layout/fragment_wifi_scan_0", R.layout.fragment_wifi_scan);
	  layoutTags.put("layout/item_cloud_terrace_mark_position_0", R.layout.item_cloud_terrace_mark_position);
	  layoutTags.put("layout/item_cloud_terrace_position_info_0", R.layout.item_cloud_terrace_position_info);
	  layoutTags.put("layout/item_live_0", R.layout.item_live);
	  layoutTags.put("layout/item_multi_live_0", R.layout.item_multi_live);
	  layoutTags.put("layout/item_select_device_0", R.layout.item_select_device);
	  layoutTags.put("layout/layout_day_night_mode_0", R.layout.layout_day_night_mode);
	  layoutTags.put("layout/layout_full_screen_bottom_bar_0", R.layout.layout_full_screen_bottom_bar);
	  layoutTags.put("layout/layout_full_screen_control_0", R.layout.layout_full_screen_control);
	  layoutTags.put("layout/layout_full_screen_quality_0", R.layout.layout_full_screen_quality);
	  layoutTags.put("layout/layout_live_toolbar_bottom_0", R.layout.layout_live_toolbar_bottom);
	  layoutTags.put("layout/layout_live_toolbar_mode_0", R.layout.layout_live_toolbar_mode);
	  layoutTags.put("layout/layout_live_toolbar_popup_0", R.layout.layout_live_toolbar_popup);
	  layoutTags.put("layout/layout_live_toolbar_quality_0", R.layout.layout_live_toolbar_quality);
	  layoutTags.put("layout/layout_live_toolbar_top_0", R.layout.layout_live_toolbar_top);
	  layoutTags.put("layout/layout_multi_live_toolbar_bottom_0", R.layout.layout_multi_live_toolbar_bottom);
	  layoutTags.put("layout/layout_multi_live_toolbar_mode_0", R.layout.layout_multi_live_toolbar_mode);
	  layoutTags.put("layout/layout_multi_live_toolbar_quality_0", R.layout.layout_multi_live_toolbar_quality);
	  layoutTags.put("layout/layout_multi_live_toolbor_top_0", R.layout.layout_multi_live_toolbor_top);
	  layoutTags.put("layout/layout_palyback_full_bottom_0", R.layout.layout_palyback_full_bottom);
	  layoutTags.put("layout/layout_play_back_fullscreen_calendar_0", R.layout.layout_play_back_fullscreen_calendar);
	  layoutTags.put("layout/layout_play_back_fullscreen_filter_0", R.layout.layout_play_back_fullscreen_filter);
	  layoutTags.put("layout/layout_playback_toolbar_bottom_0", R.layout.layout_playback_toolbar_bottom);
	  layoutTags.put("layout/layout_playback_toolbar_top_0", R.layout.layout_playback_toolbar_top);
	  layoutTags.put("layout/layout_voice_talk_panel_0", R.layout.layout_voice_talk_panel);
	  layoutTags.put("layout/play_back_bottom_bar_0", R.layout.play_back_bottom_bar);
	  layoutTags.put("layout/play_back_date_selector_0", R.layout.play_back_date_selector);
	  layoutTags.put("layout/play_back_ruler_layout_0", R.layout.play_back_ruler_layout);
	  layoutTags.put("layout/play_back_time_ruler_0", R.layout.play_back_time_ruler);
	  // This is the first layout built by createBindingGroup3. A HashMap does not depend on
	  // insertion order for lookups, so the order of these puts does not change any result.
	  layoutTags.put("layout/play_back_top_bar_0", R.layout.play_back_top_bar);
	  layoutTags.put("layout/view_cloud_terrace_control_sensitivity_panel_0", R.layout.view_cloud_terrace_control_sensitivity_panel);
	  layoutTags.put("layout/view_finding_device_item_0", R.layout.view_finding_device_item);
	  layoutTags.put("layout/view_founded_device_item_0", R.layout.view_founded_device_item);
	  layoutTags.put("layout/view_ipc_ssid_item_0", R.layout.view_ipc_ssid_item);
	  layoutTags.put("layout/view_video_surface_layout_0", R.layout.view_video_surface_layout);
	  // Last of the 109 puts. A layout added to layoutIds and to a creation method but not here
	  // would still bind, yet getLayoutId would return 0 for its tag.
	  layoutTags.put("layout/widget_live_control_view_0", R.layout.widget_live_control_view);
    }
  }
}
