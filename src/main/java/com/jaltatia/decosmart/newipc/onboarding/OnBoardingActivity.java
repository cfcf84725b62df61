/*
 * Runs the camera onboarding flow as a series of fragments swapped into one container, with its
 * own history of PageView entries keyed by tag. Through OnBoardingStepShowCallBack, callers ask
 * navigateTo to record a page. showFragment then maps the tag to a fragment, sets the toolbar
 * title, icon and navigation behaviour for it, and replaces the container. Back presses from the
 * system or the toolbar pop that history and re-show the page below, finishing the activity on the
 * last one. While open, it raises the app-wide force-stop-discovery flag and polls Wi-Fi state
 * through the view model on a timer.
 */
package com.jaltatia.decosmart.newipc.onboarding;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.AutoRefreshTimer;
import com.jaltatia.decosmart.newipc.base.BaseActivity;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.AlmostDoneFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CameraWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CheckStatusFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ChooseCameraModelFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CropIconFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.CustomizeIconFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.FoundedDeviceListFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.HelpMeFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.HowToIdentifyCamFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.InputPasswordFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.JoinNetworkFailFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ManuallySetUpWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.NameLocationFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.NameYourCameraFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.OnBoardingCompleteFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ResetFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.ScanCameraWifiFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SearchCameraAfterSetupFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SearchCameraSuccessFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SearchingCameraFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SendAudioConfigFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.SetLocationFragment;
import com.jaltatia.decosmart.newipc.onboarding.ui.WifiScanFragment;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.widget.dialog.UniversalDialog;

import java.util.Iterator;
import java.util.Stack;

/**
 * The timer calls refresh through AutoRefreshTimer.Callback. The step callback interface is how
 * pages drive navigation, back handling and the toolbar.
 */
public class OnBoardingActivity extends BaseActivity implements AutoRefreshTimer.Callback, OnBoardingStepShowCallBack {
    /**
     * Activity-scoped view model; reset when the user confirms exiting, and polled for Wi-Fi state
     * by refresh.
     */
    private OnboardingViewModel viewModel;
    /**
     * Page history: the bottom is the first page shown, the camera model chooser, and the top is
     * the page on screen. Each entry keeps the bundle it was opened with, so going back re-shows
     * that page with the same arguments.
     */
    private Stack<PageView> pageStack;
    /**
     * Title, navigation icon and, for most pages, the navigation click listener are rewritten by
     * the page getters. The toolbar therefore reflects whichever page showFragment built last.
     */
    private Toolbar toolbar;
    /**
     * Cleared by disableBack and set back to true whenever a page is shown, so a back
     * lock lasts only until the next page change.
     */
    private boolean backEnabled = true;
    /**
     * Replaced by a new instance on every resume.
     */
    private AutoRefreshTimer refreshTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_new_ipc);
        viewModel = ViewModelProviders.of(this).get(OnboardingViewModel.class);
        pageStack = new Stack<>();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle("OnBoarding");
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        // Initial listener only; most page getters replace it with useBackNavigation or
        // useExitConfirmNavigation.
        toolbar.setNavigationOnClickListener(this::onToolbarBackClick);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Raised for the activity's lifetime and lowered again in onDestroy.
        AppContext.setForceStopDiscovery(true);
        viewModel.setDeviceListObserver(this);
        // The first page becomes the bottom of pageStack, so backing out of it finishes the
        // activity.
        navigateTo("onBoarding.ChooseCameraModelFragment", null);
    }

    private void onToolbarBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground builds a fresh timer bound to this activity's lifecycle.
        startAutoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.setForceStopDiscovery(false);
    }


    /**
     * Maps a page tag to its fragment and shows it. Each getter also sets the toolbar for its
     * page, so the toolbar changes before the transaction is committed. An unknown tag falls back
     * to the check-status page but is still used as the container tag: "onBoarding.X" would show
     * CheckStatusFragment registered under "onBoarding.X".
     */
    private void showFragment(String tag, Bundle bundle, int transition) {
        BaseFragment fragment = null;
        switch (tag) {
            case "onBoarding.SearchCameraAfterSetupFragment":
                fragment = getSearchCameraAfterSetupFragment();
                break;
            case "onBoarding.InputPasswordFragment":
                fragment = getInputPasswordFragment();
                break;
            case "onBoarding.CameraWifiFragment":
                fragment = getCameraWifiFragment();
                break;
            case "onBoarding.SearchCameraSuccessFragment":
                fragment = getSearchCameraSuccessFragment();
                break;
            case "onBoarding.WifiScanFragment":
                fragment = getWifiScanFragment();
                break;
            case "onBoarding.SendAudioConfigFragment":
                fragment = getSendAudioConfigFragment();
                break;
            case "onBoarding.CheckStatusFragment":
                fragment = getCheckStatusFragment();
                break;
            case "onBoarding.FoundedDeviceListFragment":
                fragment = getFoundedDeviceListFragment();
                break;
            case "onBoarding.JoinNetworkFailFragment":
                fragment = getJoinNetworkFailFragment();
                break;
            case "onBoarding.ScanCameraWifiFragment":
                fragment = getScanCameraWifiFragment();
                break;
            case "onBoarding.ResetFragment":
                fragment = getResetFragment();
                break;
            case "onBoarding.CropIconFragment":
                fragment = getCropIconFragment();
                break;
            case "onBoarding.SetLocationFragment":
                fragment = getSetLocationFragment();
                break;
            case "onBoarding.NameLocationFragment":
                fragment = getNameLocationFragment();
                break;
            case "onBoarding.CustomizeIconFragment":
                fragment = getCustomizeIconFragment();
                break;
            case "onBoarding.ManuallySetUpWifiFragment":
                fragment = getManuallySetUpWifiFragment();
                break;
            case "onBoarding.SearchingCameraFragment":
                fragment = getSearchingCameraFragment();
                break;
            case "onBoarding.OnBoardingCompleteFragment":
                fragment = getOnBoardingCompleteFragment();
                break;
            case "onBoarding.HelpMeFragment":
                fragment = getHelpMeFragment();
                break;
            case "onBoarding.HowToIdentifyCamFragment":
                fragment = getHowToIdentifyCamFragment();
                break;
            case "onBoarding.AlmostDoneFragment":
                fragment = getAlmostDoneFragment();
                break;
            case "onBoarding.ChooseCameraModelFragment":
                fragment = getChooseCameraModelFragment();
                break;
            case "onBoarding.NameYourCameraFragment":
                fragment = getNameYourCameraFragment();
                break;
            default:
                fragment = getCheckStatusFragment();
                break;

        }
        backEnabled = true;
        showFragment(fragment, tag, bundle, transition, R.id.content);
        // Every page except SetLocationFragment gets its menu items hidden and the menu click
        // listener cleared.
        if (!(fragment instanceof SetLocationFragment))
            updateToolbarMenu(false, null);
    }

    /**
     * Getters with no navigation icon, like this one, leave the navigation click listener as the
     * previous page set it.
     */
    private NameYourCameraFragment getNameYourCameraFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_name_your_device);
        toolbar.setNavigationIcon(null);
        // Looks up the tag used in showFragment's replace call, so returning to a page reuses its
        // instance; a new one is created only when none is registered.
        NameYourCameraFragment nameYourCameraFragment = (NameYourCameraFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.NameYourCameraFragment");
        if (nameYourCameraFragment == null)
            nameYourCameraFragment = new NameYourCameraFragment();
        return nameYourCameraFragment;
    }

    /**
     * First page of the flow. Its back icon goes through onBackPressed, which finishes the
     * activity while this is the only history entry.
     */
    private ChooseCameraModelFragment getChooseCameraModelFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_identify_your_device);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        ChooseCameraModelFragment chooseCameraModelFragment = (ChooseCameraModelFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.ChooseCameraModelFragment");
        if (chooseCameraModelFragment == null)
            chooseCameraModelFragment = new ChooseCameraModelFragment();
        return chooseCameraModelFragment;

    }

    /**
     * Cancel icon, but ordinary back behaviour rather than the exit dialog.
     */
    private HowToIdentifyCamFragment getHowToIdentifyCamFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_how_to_identify);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        useBackNavigation();
        HowToIdentifyCamFragment howToIdentifyCamFragment = (HowToIdentifyCamFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.HowToIdentifyCamFragment");
        if (howToIdentifyCamFragment == null)
            howToIdentifyCamFragment = new HowToIdentifyCamFragment();
        return howToIdentifyCamFragment;

    }

    private AlmostDoneFragment getAlmostDoneFragment() {
        toolbar.setTitle(R.string.onBoarding_bind_cloud_title_1);
        toolbar.setNavigationIcon(null);
        AlmostDoneFragment almostDoneFragment = (AlmostDoneFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.AlmostDoneFragment");
        if (almostDoneFragment == null)
            almostDoneFragment = new AlmostDoneFragment();
        return almostDoneFragment;
    }

    private OnBoardingCompleteFragment getOnBoardingCompleteFragment() {
        toolbar.setTitle(R.string.mode_active_success_title);
        toolbar.setNavigationIcon(null);
        OnBoardingCompleteFragment onBoardingCompleteFragment = (OnBoardingCompleteFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.OnBoardingCompleteFragment");
        if (onBoardingCompleteFragment == null)
            onBoardingCompleteFragment = new OnBoardingCompleteFragment();
        return onBoardingCompleteFragment;
    }

    private SearchingCameraFragment getSearchingCameraFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_searching_for_camera);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        // Mid-setup page: the cancel icon opens the exit dialog instead of going back.
        useExitConfirmNavigation();
        SearchingCameraFragment searchingCameraFragment = (SearchingCameraFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.SearchingCameraFragment");
        if (searchingCameraFragment == null)
            searchingCameraFragment = new SearchingCameraFragment();
        return searchingCameraFragment;
    }

    private HelpMeFragment getHelpMeFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_check_led);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        HelpMeFragment helpMeFragment = (HelpMeFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.HelpMeFragment");
        if (helpMeFragment == null)
            helpMeFragment = new HelpMeFragment();
        return helpMeFragment;
    }

    private ManuallySetUpWifiFragment getManuallySetUpWifiFragment() {
        toolbar.setTitle(R.string.onBoarding_manually_set_up_wifi_title);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        ManuallySetUpWifiFragment manuallySetUpWifiFragment = (ManuallySetUpWifiFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.ManuallySetUpWifiFragment");
        if (manuallySetUpWifiFragment == null)
            manuallySetUpWifiFragment = new ManuallySetUpWifiFragment();
        return manuallySetUpWifiFragment;
    }


    private NameLocationFragment getNameLocationFragment() {
        toolbar.setTitle(R.string.onBoarding_name_location_title);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        NameLocationFragment nameLocationFragment = (NameLocationFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.NameLocationFragment");
        if (nameLocationFragment == null)
            nameLocationFragment = new NameLocationFragment();
        return nameLocationFragment;
    }

    private CustomizeIconFragment getCustomizeIconFragment() {
        toolbar.setTitle(R.string.onBoarding_customize_icon_title);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        CustomizeIconFragment customizeIconFragment = (CustomizeIconFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.CustomizeIconFragment");
        if (customizeIconFragment == null)
            customizeIconFragment = new CustomizeIconFragment();
        return customizeIconFragment;
    }

    /**
     * No navigation icon; this is the only page for which showFragment leaves the toolbar menu as
     * it is.
     */
    private SetLocationFragment getSetLocationFragment() {
        toolbar.setTitle(R.string.onBoarding_set_location_title);
        toolbar.setNavigationIcon(null);
        SetLocationFragment setLocationFragment = (SetLocationFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.SetLocationFragment");
        if (setLocationFragment == null)
            setLocationFragment = new SetLocationFragment();
        return setLocationFragment;
    }

    private CropIconFragment getCropIconFragment() {
        toolbar.setTitle(R.string.onBoarding_resize_customized_icon_title);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        CropIconFragment cropIconFragment = (CropIconFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.CropIconFragment");
        if (cropIconFragment == null)
            cropIconFragment = new CropIconFragment();
        return cropIconFragment;
    }

    private ResetFragment getResetFragment() {
        toolbar.setTitle(R.string.onBoarding_reset_camera_title);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        ResetFragment resetFragment = (ResetFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.ResetFragment");
        if (resetFragment == null)
            resetFragment = new ResetFragment();
        return resetFragment;
    }

    private ScanCameraWifiFragment getScanCameraWifiFragment() {
        toolbar.setTitle(R.string.onBoarding_connect_soft_ap_title);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        ScanCameraWifiFragment scanCameraWifiFragment = (ScanCameraWifiFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.ScanCameraWifiFragment");
        if (scanCameraWifiFragment == null)
            scanCameraWifiFragment = new ScanCameraWifiFragment();
        return scanCameraWifiFragment;
    }

    private JoinNetworkFailFragment getJoinNetworkFailFragment() {
        toolbar.setTitle(R.string.onBoarding_failed_find_title);
        toolbar.setNavigationIcon(null);
        JoinNetworkFailFragment joinNetworkFailFragment = (JoinNetworkFailFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.JoinNetworkFailFragment");
        if (joinNetworkFailFragment == null)
            joinNetworkFailFragment = new JoinNetworkFailFragment();
        return joinNetworkFailFragment;
    }

    private FoundedDeviceListFragment getFoundedDeviceListFragment() {
        toolbar.setTitle(R.string.onBoarding_camera_found_title);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        useExitConfirmNavigation();
        FoundedDeviceListFragment foundedDeviceListFragment = (FoundedDeviceListFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.FoundedDeviceListFragment");
        if (foundedDeviceListFragment == null)
            foundedDeviceListFragment = new FoundedDeviceListFragment();
        return foundedDeviceListFragment;
    }

    /**
     * Also used for any tag showFragment does not recognise.
     */
    private CheckStatusFragment getCheckStatusFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_power_up_and_check_led);
        toolbar.setNavigationIcon(R.drawable.back_button);
        useBackNavigation();
        CheckStatusFragment checkStatusFragment = (CheckStatusFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.CheckStatusFragment");
        if (checkStatusFragment == null)
            checkStatusFragment = new CheckStatusFragment();
        return checkStatusFragment;
    }

    private SendAudioConfigFragment getSendAudioConfigFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_setting_up_camera);
        toolbar.setNavigationIcon(null);
        SendAudioConfigFragment sendAudioConfigFragment = (SendAudioConfigFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.SendAudioConfigFragment");
        if (sendAudioConfigFragment == null)
            sendAudioConfigFragment = new SendAudioConfigFragment();
        return sendAudioConfigFragment;
    }

    /**
     * Shows the cancel icon but installs no navigation listener, so the previous page's listener
     * stays in effect.
     */
    private WifiScanFragment getWifiScanFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_select_a_network);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        WifiScanFragment wifiScanFragment = (WifiScanFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.WifiScanFragment");
        if (wifiScanFragment == null)
            wifiScanFragment = new WifiScanFragment();
        return wifiScanFragment;
    }

    private SearchCameraSuccessFragment getSearchCameraSuccessFragment() {
        toolbar.setTitle(R.string.onBoarding_camera_found_title);
        toolbar.setNavigationIcon(null);
        SearchCameraSuccessFragment searchCameraSuccessFragment = (SearchCameraSuccessFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.SearchCameraSuccessFragment");
        if (searchCameraSuccessFragment == null)
            searchCameraSuccessFragment = new SearchCameraSuccessFragment();
        return searchCameraSuccessFragment;
    }

    /**
     * Cancel icon with ordinary back behaviour.
     */
    private CameraWifiFragment getCameraWifiFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_select_a_network);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        useBackNavigation();
        CameraWifiFragment cameraWifiFragment = (CameraWifiFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.CameraWifiFragment");
        if (cameraWifiFragment == null)
            cameraWifiFragment = new CameraWifiFragment();
        return cameraWifiFragment;
    }

    private InputPasswordFragment getInputPasswordFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_connect_your_cmaera_to_wifi);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        useExitConfirmNavigation();
        InputPasswordFragment inputPasswordFragment = (InputPasswordFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.InputPasswordFragment");
        if (inputPasswordFragment == null)
            inputPasswordFragment = new InputPasswordFragment();
        return inputPasswordFragment;
    }

    private SearchCameraAfterSetupFragment getSearchCameraAfterSetupFragment() {
        toolbar.setTitle(R.string.onboarding_new_ipc_pair_your_camera);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        useExitConfirmNavigation();
        SearchCameraAfterSetupFragment searchCameraAfterSetupFragment = (SearchCameraAfterSetupFragment) getSupportFragmentManager().findFragmentByTag("onBoarding.SearchCameraAfterSetupFragment");
        if (searchCameraAfterSetupFragment == null)
            searchCameraAfterSetupFragment = new SearchCameraAfterSetupFragment();
        return searchCameraAfterSetupFragment;
    }

    /**
     * Records the page in the history and shows it. A new tag is pushed and slides in forward. A
     * tag already in the history truncates the history back to that page and uses the backward
     * animation.
     */
    @Override
    public void navigateTo(String tag, Bundle bundle) {
        PageView page = new PageView();

        page.setTag(tag);
        page.setBundle(bundle);
        // Navigating to the page already on top does nothing, not even store the new bundle. This
        // check is case-sensitive, while the search below ignores case.
        if (pageStack.size() > 0 && TextUtils.equals(tag, pageStack.peek().getTag())) return;
        boolean containExist = false;
        Iterator<PageView> iterator = pageStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTag().equalsIgnoreCase(tag)) {
                containExist = true;
                break;
            }
        }
        // Going back to a page already in the stack: drop everything above it
        if (containExist) {
            // The matching entry itself is popped too and replaced by the new page. For example,
            // [A, B, C] navigating to B ends as [A, B'], where B' holds the new bundle.
            do {
                PageView page1 = pageStack.pop();
                if (page1.getTag().equalsIgnoreCase(tag)) {
                    break;
                }
            } while (pageStack.size() > 0);

        }
        pageStack.push(page);
        // Returning to an earlier page uses the backward animation (4); a new page uses the
        // forward one (3).
        if (containExist) {
            showFragment(tag, bundle, 4);
        } else {
            showFragment(tag, bundle, 3);
        }
    }

    /**
     * System back and both toolbar back listeners end here. While backEnabled is false, the press
     * is ignored entirely.
     */
    @Override
    public void onBackPressed() {
        if (backEnabled)
            goBackInStack();
    }

    /**
     * Pops the current page and re-shows the one below with its saved bundle and the backward
     * animation. With one entry or none left, as when pressing back on the first page, the
     * activity finishes with a fade instead.
     */
    private void goBackInStack() {
        if (pageStack.size() <= 1) {
            finishWithTransition(2);
        } else {
            pageStack.pop();
            PageView page = pageStack.peek();
            showFragment(page.getTag(), page.getBundle(), 4);
        }

    }

    /**
     * Puts the page into the container under its tag. Transition 3 slides a new page in from the
     * right, 4 brings a page back from the left.
     */
    private void showFragment(BaseFragment fragment, String tag, Bundle bundle, int transition, int containerId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (transition == 3) {
            transaction.setCustomAnimations(R.anim.fragment_in_right, R.anim.fragment_out_left);
        } else if (transition == 4) {
            transaction.setCustomAnimations(R.anim.fragment_in_left, R.anim.fragment_out_right);
        }
        // Arguments are attached only to a fragment not yet added. A reused, added instance keeps
        // the arguments it got first, and a null bundle never clears earlier ones.
        if (bundle != null && !fragment.isAdded()) {
            fragment.setArguments(bundle);
        }
        // The tag given to replace is what the page getters look up with findFragmentByTag.
        // commitAllowingStateLoss lets the commit run even after the activity state is saved,
        // accepting that this change may not be restored.
        transaction.replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Transition 2 fades the activity out.
     */
    private void finishWithTransition(int transition) {
        // overridePendingTransition follows finish so the fade applies to this exit; any other
        // value keeps the default animation.
        finish();
        if (transition == 2) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The toolbar button asks before abandoning the flow instead of stepping back.
     */
    private void useExitConfirmNavigation() {
        toolbar.setNavigationOnClickListener(this::showExitDialog);
    }

    private void showExitDialog(View view) {
        // Only the positive button has a callback; cancel just closes the dialog.
        UniversalDialog dialog = new UniversalDialog.Builder()
                .setMessage(getString(R.string.onboarding_new_ipc_almost_done_hint))
                .setPositiveText(getString(R.string.action_exit))
                .setNegativeText(getString(R.string.action_cancel))
                .setPositiveButtonCallBack(() -> onExitConfirmed())
                .build();
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Clears the view model and returns to the first page. Since that page sits at the bottom of
     * the history, navigateTo pops everything above it and shows it with the backward animation,
     * leaving one entry.
     */
    private void onExitConfirmed() {
        viewModel.reset();
        navigateTo("onBoarding.ChooseCameraModelFragment", null);
    }

    /**
     * The toolbar button then behaves like the system back key, including the backEnabled lock.
     */
    private void useBackNavigation() {
        toolbar.setNavigationOnClickListener(this::onNavigationBack);
    }

    private void onNavigationBack(View view) {
        onBackPressed();
    }

    /**
     * Rewrites history so that going back from the current page lands on the page with the given
     * tag. The current top is remembered, entries are popped down to the target, and the top is
     * pushed back. Example: [A, B, C, D] with tag B becomes [A, B, D]. If no entry matches, only
     * the current page remains, so back then finishes the activity; if the top itself matches,
     * nothing changes.
     */
    @Override
    public void setBackFragment(String tag) {

        // Reached only before onCreate has built the history; there is nothing to rewrite yet.
        if (pageStack == null) {
            pageStack = new Stack<>();
            return;
        }
        if (pageStack.size() < 0) return;
        PageView page = pageStack.peek();
        if (page.getTag().equalsIgnoreCase(tag)) return;

        do {
            PageView page1 = pageStack.peek();
            if (page1.getTag().equalsIgnoreCase(tag)) {
                break;
            }
            pageStack.pop();
            // Stops once the stack is empty, so peek is not called on it.
            if (pageStack.size() <= 0) break;
        } while (true);
        if (page != null) {
            pageStack.push(page);
        }
    }

    /**
     * Blocks back only through onBackPressed. A toolbar button set to the exit dialog still opens
     * it.
     */
    @Override
    public void disableBack() {
        backEnabled = false;
    }


    @Override
    public void setToolbarText(String title) {
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    /**
     * Shows or hides every item of the toolbar menu and sets the item click listener, which is
     * applied at once on every call. When the menu has no items yet, for example before
     * onCreateOptionsMenu has inflated it, the update is re-posted every 200 ms until items exist.
     */
    private void updateToolbarMenu(boolean visible, Toolbar.OnMenuItemClickListener listener) {
        if (toolbar.getMenu().size() > 0) {
            int size = toolbar.getMenu().size();
            for (int n = 0; n < size; ++n) {
                MenuItem menuItem = toolbar.getMenu().getItem(n);
                menuItem.setVisible(visible);
            }
        } else {
            // Menu not inflated yet; try again shortly
            toolbar.postDelayed(() -> applyToolbarMenu(visible, listener), 200);
        }
        toolbar.setOnMenuItemClickListener(listener);
    }

    /**
     * Target of the delayed retry; simply runs the update again.
     */
    private void applyToolbarMenu(boolean visible, Toolbar.OnMenuItemClickListener listener) {
        updateToolbarMenu(visible, listener);
    }

    /**
     * For pages that want the menu shown; showFragment hides it again on every page change except
     * to SetLocationFragment.
     */
    @Override
    public void setToolbarMenu(boolean visible, Toolbar.OnMenuItemClickListener listener) {
        updateToolbarMenu(visible, listener);
    }

    /**
     * Builds the timer with this activity as both its callback and its lifecycle owner.
     */
    private void startAutoRefresh() {
        refreshTimer = new AutoRefreshTimer(0L, 20000L, this);
        refreshTimer.observeLifecycle(this);
    }

    /**
     * Timer callback; runs the view model's Wi-Fi check once the view model exists.
     */
    @Override
    public void refresh() {
        if (viewModel != null) {
            viewModel.isWifiEnabled();
        }
    }

    /**
     * The same location menu is inflated for every page; updateToolbarMenu decides whether its
     * items are visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return true;
    }

    @Override
    public void setOnBoardingProgress(int i) {


    }
}
