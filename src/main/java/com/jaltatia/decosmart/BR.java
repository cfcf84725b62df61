/*
 * Maps each binding variable name to a fixed int id, from 0 for _all up to 68, with no id used
 * twice.
 */
package com.jaltatia.decosmart;

/**
 * Ids of the data-binding variables: the numbers that the *BindingImpl classes take in
 * setVariable and pass to notifyPropertyChanged. _all stands for every property at once.
 */
public class BR {
    public static final int _all = 0;
    /**
     * Distinct from onboardingViewModel (53): names that differ only in letter case get separate
     * ids, so a layout must use the exact spelling it declares.
     */
    public static final int onBoardingViewModel = 1;
    public static final int listener = 2;
    public static final int inEditModel = 3;
    public static final int isListEmpty = 4;
    public static final int deleteClickListener = 5;
    public static final int inRearrangeStatus = 6;
    public static final int vodViewModel = 7;
    public static final int isRecording = 8;
    /**
     * updating (9) and isUpdating (13) are different ids, as are other bare and is-prefixed pairs
     * further down.
     */
    public static final int updating = 9;
    public static final int monthDateClickListener = 10;
    public static final int isNetworkRequestLoading = 11;
    public static final int isLiveLoading = 12;
    public static final int isUpdating = 13;
    public static final int info = 14;
    public static final int isPlaying = 15;
    public static final int presenter = 16;
    /**
     * viewmodel and viewModel (26) are separate ids, so passing one never stands for the other.
     */
    public static final int viewmodel = 17;
    /**
     * isCardView and isCardMode (19) are two separate variables with adjacent ids.
     */
    public static final int isCardView = 18;
    public static final int isCardMode = 19;
    public static final int loading = 20;
    public static final int fullScreen = 21;
    public static final int relayEventSubject = 22;
    public static final int macAddress = 23;
    public static final int playbackViewModel = 24;
    /**
     * checkChangedListener and checkedChangeListener (34) are different names with different ids.
     */
    public static final int checkChangedListener = 25;
    public static final int viewModel = 26;
    public static final int curFocusPosition = 27;
    public static final int position = 28;
    public static final int lensVM = 29;
    public static final int sensitivity = 30;
    public static final int device = 31;
    public static final int timeChangedListener = 32;
    public static final int isLiveNetworkError = 33;
    public static final int checkedChangeListener = 34;
    public static final int panelVM = 35;
    /**
     * rearranging and isRearranging (37) each have their own id, as do fullScreen (21) and
     * isFullScreen (65).
     */
    public static final int rearranging = 36;
    public static final int isRearranging = 37;
    public static final int ssid = 38;
    public static final int longClickListener = 39;
    public static final int doubleClickListener = 40;
    public static final int positionName = 41;
    public static final int stopTrackingListener = 42;
    public static final int cloudTerraceVM = 43;
    public static final int settingVM = 44;
    public static final int isShowLiveTag = 45;
    public static final int playVM = 46;
    public static final int monthDateFlingListener = 47;
    public static final int videoViewModel = 48;
    public static final int strenth = 49;
    public static final int lensMaskVM = 50;
    public static final int disabled = 51;
    public static final int clickListener = 52;
    public static final int onboardingViewModel = 53;
    public static final int isHq = 54;
    public static final int blackBackground = 55;
    public static final int recordDuration = 56;
    public static final int multiVM = 57;
    public static final int videoPlayViewModel = 58;
    public static final int recommendVisible = 59;
    public static final int gotoClickListener = 60;
    public static final int isMasked = 61;
    public static final int isMultiVideo = 62;
    public static final int onItemClickListener = 63;
    public static final int callback = 64;
    public static final int isFullScreen = 65;
    public static final int isOffline = 66;
    public static final int isMultiScreen = 67;
    public static final int isMainView = 68;
}
