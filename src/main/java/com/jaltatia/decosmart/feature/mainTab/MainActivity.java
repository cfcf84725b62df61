/*
 * Main tab screen: a bottom navigation bar switches between four fragments (live, device/mode,
 * memories, me), each created on first use and then hidden or shown under a fixed tag. The tab
 * position, the index into tabTags and the fragment type always agree: 0 live, 1 device, 2
 * memories, 3 me. On start it registers the Firebase push token through the presenter and may open
 * the new-app screen. A device intent fetches the camera's SD settings off the main thread and
 * opens a playback screen. Toolbar menu items and click handlers are swapped per tab, and a badge
 * on the memories tab depends on export-notify preferences.
 */
package com.jaltatia.decosmart.feature.mainTab;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.ashokvarma.bottomnavigation.utils.Utils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.camera.manage.FabricStatisticsManager;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.model.HardDiskInfo;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.SdCardStatus;
import com.jaltatia.cameranetwork.model.SettingComposite;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryBadgeCallback;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.multiMedia.connection.live.LiveConnectionManager;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.RateUsUtil;
import com.jaltatia.decosmart.common.utils.UpdateAppUtil;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.mainTab.device.DeviceFragment;
import com.jaltatia.decosmart.feature.mainTab.live.LiveFragment;
import com.jaltatia.decosmart.feature.mainTab.me.MeFragment;
import com.jaltatia.decosmart.feature.mainTab.me.NewAppAvailableActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoriesFragment;
import com.jaltatia.decosmart.newipc.play.ui.PlayBackActivity;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.loading.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang.StringUtils;

public class MainActivity extends TPMvpActivity implements BottomNavigationBar.OnTabSelectedListener, DeviceCacheManagerImpl.DeviceInfoChangeToDbListener,
        FabricStatisticsManager.FabricStatisticsManagerCallback, MemoryBadgeCallback, PushSubscriptionView {

    /**
     * Set in initData; the null checks elsewhere cover calls made before that.
     */
    private FragmentManager fragmentManager;

    /**
     * Fragment most recently shown by showTab; handleDeviceIntent and resetToLiveFragment hide it
     * when switching back to the live tab.
     */
    private Fragment currentFragment;

    private Toolbar toolbar;

    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar navigationBar;

    @BindView(R.id.main_loading_view)
    LoadingView mLoadingView;

    /**
     * Fragment tags indexed by navigation position; showTab, hideTab, createFragment and
     * updateTitle all key on these exact strings.
     */
    private String[] tabTags;

    /**
     * Holds the SD-settings request started from a device intent, so onDestroy can cancel it
     * before the views it touches go away.
     */
    private final CompositeDisposable settingsRequests = new CompositeDisposable();

    @Override
    public MvpPresenter createPresenter() {

        // The presenter is always a PushSubscriptionPresenter, which is why later code casts
        // presenter to that type.
        return providePresenter();
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Matched by removeBadgeCallback in onDestroy so the singleton does not keep a reference
        // to a destroyed activity.
        MemoryManager.getInstance().addBadgeCallback(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {

        tabTags = new String[]{"Main.LiveFragment", "Main.DeviceFragment", "Main.MemoriesFragment", "Main.MeFragment"};

        fragmentManager = getSupportFragmentManager();
        // Both singletons get this activity as listener here and have it cleared in onDestroy.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).setOnPwdChangeListener(this);
        FabricStatisticsManager.getInstance().setCallback(this);
        // The launching intent may carry a device id asking to open playback directly; onNewIntent
        // repeats this for later intents.
        handleDeviceIntent(getIntent());
        showNewAppIfNeeded();
    }

    @Override
    public void updateNavigationBar(boolean isNewApp) {

        // Called through the PushSubscriptionView interface, possibly before the views are bound;
        // nothing is rebuilt then.
        if (null == navigationBar) {
            return;
        }
        // Once the memories tab has been opened with the badge shown, export notify is off, and
        // the bar is not rebuilt.
        if (!NewAppRecommendUtil.isExportNotifyEnabled()) {
            return;
        }
        // Rebuilding and initialise reset the selection, so the current position is saved and
        // restored without firing the listener, which would re-show the fragment.
        int position = navigationBar.getCurrentSelectedPosition();
        buildNavigationItems(isNewApp);
        navigationBar.initialise();
        if (position >= 0) {
            navigationBar.selectTab(position, false);
        }
    }

    private void setupNavigation(boolean isNewApp) {

        // Items must exist before the selection is synced, because initialise builds the bar from
        // the added items.
        buildNavigationItems(isNewApp);
        syncNavigationSelection();
    }

    private void buildNavigationItems(boolean isNewApp) {

        // The only difference between the two branches is the small badge dot on the memories
        // item; item order must match tabTags.
        if (isNewApp) {
            navigationBar.clearAll();
            navigationBar.setMode(1);
            navigationBar.setBackgroundStyle(1);
            navigationBar.clearAll();
            navigationBar
                    .addItem(new BottomNavigationItem(R.drawable.live_navigation, R.string.edit_avatar_from_camera).setActiveColorResource(R.color.navigation_active_color).setInActiveColorResource(R.color.navigation_inactive_color));
            navigationBar.addItem(new BottomNavigationItem(R.drawable.mode_navigation, R.string.mode_title).setActiveColorResource(R.color.navigation_active_color).setInActiveColorResource(R.color.navigation_inactive_color));

            BottomNavigationItem iconView = new BottomNavigationItem(R.drawable.memories_navigation, R.string.video_control_memory).
                    setActiveColorResource(R.color.navigation_active_color).setInActiveColorResource(R.color.navigation_inactive_color);
            // small badge dot in the top end corner of the memories tab
            iconView.setBadgeItem(new ShapeBadgeItem().setAnimationDuration(0).setShapeColor(ContextCompat.getColor(this, R.color.tomato)).
                    setSizeInDp(this, 6, 6).setGravity(Gravity.TOP | Gravity.END));

            navigationBar.addItem(iconView);

            navigationBar.addItem(new BottomNavigationItem(R.drawable.me_navigation, R.string.main_tab_me).setActiveColorResource(R.color.navigation_active_color).setInActiveColorResource(R.color.navigation_inactive_color));
        } else {
            navigationBar.clearAll();
            navigationBar.setMode(1);
            navigationBar.setBackgroundStyle(1);
            navigationBar.clearAll();
            navigationBar
                    .addItem(new BottomNavigationItem(R.drawable.live_navigation, R.string.edit_avatar_from_camera).setActiveColorResource(R.color.navigation_active_color).setInActiveColorResource(R.color.navigation_inactive_color));
            navigationBar.addItem(new BottomNavigationItem(R.drawable.mode_navigation, R.string.mode_title).setActiveColorResource(R.color.navigation_active_color).setInActiveColorResource(R.color.navigation_inactive_color));

            navigationBar.addItem(new BottomNavigationItem(R.drawable.memories_navigation, R.string.video_control_memory).setActiveColorResource(R.color.navigation_active_color)
                    .setInActiveColorResource(R.color.navigation_inactive_color));

            navigationBar.addItem(new BottomNavigationItem(R.drawable.me_navigation, R.string.main_tab_me).setActiveColorResource(R.color.navigation_active_color).setInActiveColorResource(R.color.navigation_inactive_color));
        }
    }

    private void syncNavigationSelection() {

        // Registered before the selection so the selectTab below reaches onTabSelected and shows
        // the matching fragment.
        navigationBar.setTabSelectedListener(this);

        // After a restore the fragment manager may already hold a fragment in the container; its
        // type picks the tab to select, otherwise tab 0 (live).
        Fragment fragment = fragmentManager.findFragmentById(R.id.main_fragment_container);
        int index = 0;
        if (fragment instanceof DeviceFragment) {
            index = 1;
        } else if (fragment instanceof MemoriesFragment) {
            index = 2;
        } else if (fragment instanceof MeFragment) {
            index = 3;
        }

        // The first selected position must be set before initialise so the bar draws with the
        // right tab highlighted.
        navigationBar.setFirstSelectedPosition(index).initialise();
        navigationBar.selectTab(index);
    }

    @Override
    protected void initListeners() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setContentInsetStartWithNavigation(0);

        toolbar.setBackgroundResource(R.color.colorPrimary);

        setSupportActionBar(toolbar);

        // The badged bar is used only when exported files exist and the export notify flag is
        // still on.
        if (FileUtils.hasExportFiles() && NewAppRecommendUtil.isExportNotifyEnabled()) {
            setupNavigation(true);
        } else {
            setupNavigation(false);
        }

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(MainActivity.this);
        // A code of 0 (ConnectionResult.SUCCESS) means Play Services are usable; any other code
        // shows the system guide dialog instead.
        if (resultCode == 0) {
            final String token;
            String fcmToken = FirebaseInstanceId.getInstance().getToken();
            String lastToken = AppContext.getLastPostFcmToken();
            // A fresh non-empty token replaces the stored one; if Firebase returns none yet, the
            // last posted token is reused, and with neither, registration is skipped and only an
            // analytics event is logged.
            if (!StringUtils.isEmpty(fcmToken)) {
                if (!fcmToken.equals(lastToken)) {
                    AppContext.setLastPostFcmToken(fcmToken);
                }
            } else {
                if (!StringUtils.isEmpty(lastToken)) {
                    fcmToken = lastToken;
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("NotificationSettingFailed").putCustomAttribute("FCMException", "Token empty"));
                    return;
                }
            }
            token = fcmToken;
            Log.info("fcm", "token obtained");
            ((PushSubscriptionPresenter) presenter).registerPushToken(token, new CloudResponseHandler() {
                @Override
                public void onSuccess(IOTResponse response) {

                    // Notifications are subscribed only when a login token exists, so a logged-out
                    // user registers the push token without subscribing.
                    if (!StringUtils.isEmpty(AppContext.getLoginToken())) {
                        ((PushSubscriptionPresenter) MainActivity.this.presenter).subscribeNotifications();
                    }
                }

                @Override
                public void onFailure(IOTResponse response) {

                    Answers.getInstance().logCustom(new CustomEvent("NotificationSettingFailed").putCustomAttribute("FCMException", "Push Token Failed"));
                }

                @Override
                public void onError(IOTResponse response) {

                    Answers.getInstance().logCustom(new CustomEvent("NotificationSettingFailed").putCustomAttribute("FCMException", "Push Token Exception"));
                }
            });

        } else {
            // Clearing the stored token means a later launch with Play Services cannot fall back
            // to a stale token.
            AppContext.setLastPostFcmToken("");
            // show google play service guide
            apiAvailability.showErrorDialogFragment(MainActivity.this, resultCode, 1, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        handleDeviceIntent(intent);
        handleOnBoardingIntent(intent);
        // new app available notify
        handleNewAppIntent(intent);
    }

    private void handleDeviceIntent(Intent intent) {

        // With a device id the activity opens a playback screen for that device; without one it
        // returns to the live tab if another tab is showing.
        if (intent.hasExtra("Current_Mac")) {
            final String id = intent.getStringExtra("Current_Mac");
            DeviceCacheManagerImpl deviceCacheManager = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext());
            DeviceContextImpl device = deviceCacheManager.getDevice(id);
            // An id not found in the device cache is ignored, with no loading view and no request.
            if (device != null) {
                mLoadingView.show();
                final MainActivity activity = this;
                // Session lookup and SD settings fetch run on the io scheduler; results come back
                // on the main thread because they touch views and start activities. doFinally
                // hides the loading view on both success and error.
                settingsRequests.add(SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(device))
                        .flatMap(session -> fetchSdSettings(session))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {

                            activity.hideLoading();
                        })
                        .subscribe((Consumer<Response>) settings -> {

                            // The response is expected to hold a SettingComposite;
                            // openPlaybackScreen casts it.
                            activity.openPlaybackScreen(id, settings);
                        }, (Consumer<Throwable>) e -> {

                            // On any failure the activity goes back to the live tab instead of
                            // opening playback.
                            activity.resetToLiveFragment(e);
                        }));
            }
        } else {
            // Nothing happens until a tab has been shown once, since currentFragment stays null
            // until showTab runs.
            if (fragmentManager != null && currentFragment != null) {
                if (!(currentFragment instanceof LiveFragment)) {
                    LiveFragment liveFragment = (LiveFragment) fragmentManager.findFragmentByTag("Main.LiveFragment");
                    if (liveFragment != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.hide(currentFragment);
                        transaction.commitAllowingStateLoss();
                        // showTab(0) sets currentFragment to the live fragment; selectTab(0) then
                        // moves the highlighted tab to match.
                        showTab(0);
                        navigationBar.selectTab(0);
                    }
                }
            }
        }
    }

    private static ObservableSource fetchSdSettings(CameraSession session) {

        return session.getClient().getSDSettings();
    }

    private void hideLoading() {

        mLoadingView.hide();
    }

    private void openPlaybackScreen(String deviceId, Response response) {

        // A missing hard disk info leaves status null, which falls to the VideoPlayActivity
        // branch.
        SettingComposite settingComposite = (SettingComposite) response.getResult();
        HardDiskInfo hardDiskInfo = settingComposite.getHardDiskInfo();
        SdCardStatus status = null;
        if (null != hardDiskInfo) {
            status = SdCardStatus.fromString(hardDiskInfo.getStatus());
        }
        // NORMAL, FULL or INSUFFICIENT SD status opens PlayBackActivity; any other status, or
        // none, opens VideoPlayActivity. Both get the device id under the same extra key.
        if (SdCardStatus.NORMAL == status || SdCardStatus.FULL == status || SdCardStatus.INSUFFICIENT == status) {
            Intent playbackIntent = new Intent();
            playbackIntent.setClass(this, PlayBackActivity.class);
            playbackIntent.putExtra("Current_Mac", deviceId);
            startActivity(playbackIntent);
        } else {
            Intent playbackIntent = new Intent();
            playbackIntent.setClass(this, VideoPlayActivity.class);
            playbackIntent.putExtra("Current_Mac", deviceId);
            startActivity(playbackIntent);
        }
    }

    private void resetToLiveFragment(Throwable e) {

        if (fragmentManager != null && currentFragment != null) {
            if (!(currentFragment instanceof LiveFragment)) {
                LiveFragment liveFragment = (LiveFragment) fragmentManager.findFragmentByTag("Main.LiveFragment");
                if (liveFragment != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.commitAllowingStateLoss();
                    showTab(0);
                    navigationBar.selectTab(0);
                }
            }
        }
    }

    private void handleOnBoardingIntent(Intent intent) {

        // Onboarding results are forwarded to the live fragment only if it has already been
        // created; otherwise the intent is dropped.
        if (intent.getBooleanExtra("onBoardingFinish", false)) {
            LiveFragment liveFragment = (LiveFragment) fragmentManager.findFragmentByTag("Main.LiveFragment");
            if (liveFragment != null) {
                liveFragment.handleIntent(intent);
            }
        }
    }

    private void handleNewAppIntent(Intent intent) {

        if (intent.getBooleanExtra("onNewAppNotify", false)) {
            LiveFragment liveFragment = (LiveFragment) fragmentManager.findFragmentByTag("Main.LiveFragment");
            if (liveFragment != null) {
                liveFragment.handleIntent(intent);
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        UpdateAppUtil.onActivityUpdate(this);

        RateUsUtil.getInstance().showRateUsDialog(this);

        // The live connection manager runs only while the activity is visible: started on every
        // resume and stopped in onStop.
        LiveConnectionManager.getInstance().start();
    }

    @Override
    protected void onStop() {

        super.onStop();
        LiveConnectionManager.getInstance().stop();
    }

    @Override
    public void onTabSelected(int position) {

        showTab(position);
        // Opening the memories tab (position 2) clears the badge for good: the bar is rebuilt
        // without the badge, reselected on 2 without re-firing this listener, and export notify is
        // turned off.
        if (position == 2) {
            if (FileUtils.hasExportFiles() && NewAppRecommendUtil.isExportNotifyEnabled()) {
                buildNavigationItems(false);
                navigationBar.initialise();
                navigationBar.selectTab(2, false);
                NewAppRecommendUtil.disableExportNotify();
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {

        // The bar reports the previous tab as unselected, so only the newly selected fragment
        // stays visible.
        hideTab(position);
    }

    @Override
    public void onTabReselected(int position) {

    }

    private void showTab(int index) {

        // index must be 0 to 3; any other value throws from the array lookup.
        String tag = tabTags[index];
        updateTitle(tag);

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Fragments are created lazily under their tag the first time their tab is shown and only
        // shown afterwards, so each tab keeps its state while hidden.
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = createFragment(tag);
            transaction.add(R.id.main_fragment_container, fragment, tag);
            // commitAllowingStateLoss lets the switch happen even after state has been saved, for
            // example from an intent delivered in the background.
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
        boolean isLive = fragment instanceof LiveFragment;
        // Leaving the live tab stops all stream display clients, but only if the live fragment
        // exists, since otherwise no stream was started from it.
        if (!isLive) {
            LiveFragment liveFragment = (LiveFragment) fragmentManager.findFragmentByTag("Main.LiveFragment");
            if (liveFragment != null) {
                StreamDisplayManager.getInstance().stopAllClients();
            }
        }

        // Memories reloads its content on every show and takes over toolbar menu clicks; the other
        // tabs refresh the memories edit menu if that fragment exists.
        if (fragment instanceof MemoriesFragment) {
            MemoriesFragment memoriesFragment = (MemoriesFragment) fragment;
            memoriesFragment.reloadMemories();
            toolbar.setOnMenuItemClickListener(memoriesFragment.menuItemClickListener);
        } else if (isLive) {
            toolbar.setOnMenuItemClickListener(((LiveFragment) fragment).menuClickListener);
            MemoriesFragment memoriesFragment = (MemoriesFragment) fragmentManager.findFragmentByTag("Main.MemoriesFragment");
            if (memoriesFragment != null) {
                memoriesFragment.updateEditMenu();
            }
        } else {
            toolbar.setOnMenuItemClickListener(null);
            MemoriesFragment memoriesFragment = (MemoriesFragment) fragmentManager.findFragmentByTag("Main.MemoriesFragment");
            if (memoriesFragment != null) {
                memoriesFragment.updateEditMenu();
            }
        }
        scheduleMenuUpdate(fragment);
        // Set last so scheduleMenuUpdate and the other steps above still work with the previous
        // currentFragment in place.
        currentFragment = fragment;
    }

    private void scheduleMenuUpdate(final Fragment fragment) {

        // The toolbar menu is empty until onCreateOptionsMenu has inflated it. In that case there
        // is one retry after 200 ms, and if the menu is still empty then, updateMenuItems does
        // nothing.
        if (toolbar.getMenu().size() > 0) {
            updateMenuItems(fragment);
        } else {
            // menu not inflated yet, retry shortly
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {

                    updateMenuItems(fragment);
                }
            }, 200);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateMenuItems(final Fragment fragment) {

        if (toolbar.getMenu().size() > 0) {
            int size = toolbar.getMenu().size();
            for (int i = 0; i < size; i++) {
                // Every item is hidden first, then only the current tab's items are shown; device
                // and me show none.
                toolbar.getMenu().getItem(i).setVisible(false);
            }
            if (fragment instanceof LiveFragment) {
                MenuItem addMenu = toolbar.getMenu().findItem(R.id.live_add);
                final MenuItem moreActionMenu = toolbar.getMenu().findItem(R.id.live_more_action);
                if (addMenu != null) {
                    addMenu.setVisible(true);
                }
                if (moreActionMenu != null) {
                    moreActionMenu.setVisible(true);
                    // A custom action view replaces the plain icon so the click handler can see
                    // where the touch was released and read the alpha as open/closed state.
                    final ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.live_more_action);
                    moreActionMenu.setActionView(imageView);
                    // 24 dp of end padding is added; clicks released inside that padding are
                    // ignored by onMoreActionClick.
                    imageView.setPaddingRelative(0, 0, Utils.dp2px(this, 24.0F), 0);
                    // A one-element array lets the touch and click lambdas share the release x
                    // position.
                    final float[] pressX = new float[1];
                    imageView.setOnTouchListener((v, event) -> onMoreActionTouch(pressX, v, event));
                    imageView.setOnClickListener(v -> onMoreActionClick(pressX, fragment, v));
                }

            } else if (fragment instanceof DeviceFragment) {

            } else if (fragment instanceof MemoriesFragment) {
                MenuItem filterMenu = toolbar.getMenu().findItem(R.id.memories_filter);
                MenuItem editMenu = toolbar.getMenu().findItem(R.id.memories_edit);
                if (filterMenu != null) {
                    filterMenu.setVisible(true);
                }
                if (editMenu != null) {
                    editMenu.setVisible(true);
                }
            } else if (fragment instanceof MeFragment) {

            }
        }
    }

    private static boolean onMoreActionTouch(float[] pressX, View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // remember where the touch was released
            pressX[0] = event.getX();
        }
        // Returning false leaves the event unconsumed, so the view still produces the click
        // handled by onMoreActionClick.
        return false;
    }

    private static void onMoreActionClick(float[] pressX, Fragment fragment, View v) {

        // ignore clicks in the end padding area
        if (pressX[0] > v.getWidth() - v.getPaddingEnd()) {
            return;
        }
        // Alpha doubles as state: at full opacity the popup is closed, so it is shown and the icon
        // dimmed to 0.4; any other alpha dismisses it and restores 1.0.
        if (v.getAlpha() == 1.0f) {
            v.setAlpha(0.4f);
            ((LiveFragment) fragment).showMorePopup();
        } else {
            v.setAlpha(1.0f);
            ((LiveFragment) fragment).dismissMorePopup();
        }
    }

    private void hideTab(int position) {

        String tag = tabTags[position];
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A tab that was never shown has no fragment to hide.
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(String tag) {

        // Returns null for an unknown tag; all tags in tabTags are covered.
        Fragment fragment = null;

        if ("Main.LiveFragment".equals(tag)) {
            fragment = new LiveFragment();
        } else if ("Main.DeviceFragment".equals(tag)) {
            fragment = new DeviceFragment();
        } else if ("Main.MemoriesFragment".equals(tag)) {
            fragment = new MemoriesFragment();
        } else if ("Main.MeFragment".equals(tag)) {
            fragment = new MeFragment();
        }
        return fragment;
    }

    private void updateTitle(String tag) {

        // An unknown tag leaves the title empty.
        String title = "";
        if ("Main.LiveFragment".equals(tag)) {
            title = getString(R.string.app_name);
        } else if ("Main.DeviceFragment".equals(tag)) {
            title = getString(R.string.mode_title);
        } else if ("Main.MemoriesFragment".equals(tag)) {
            title = getString(R.string.main_tab_memories);
        } else if ("Main.MeFragment".equals(tag)) {
            title = getString(R.string.main_tab_me);
        }
        toolbar.setTitle(title);
    }

    @Override
    public void onDeviceInfoChanged(String macAddress, String password, String deviceToken, String cookie) {

    }

    public PushSubscriptionPresenter providePresenter() {

        return new PushSubscriptionPresenter();
    }

    @Override
    public void onBackPressed() {

        // Back is consumed while the toolbar shows items and memories is in edit mode, by updating
        // its edit menu. Otherwise the task moves to the background instead of finishing the
        // activity.
        if (toolbar.getMenu().hasVisibleItems()) {
            MemoriesFragment memoriesFragment = (MemoriesFragment) fragmentManager.findFragmentByTag("Main.MemoriesFragment");
            if (memoriesFragment != null && memoriesFragment.isEditMode()) {
                memoriesFragment.updateEditMenu();
            } else {
                moveTaskToBack(false);
            }
        } else {
            moveTaskToBack(false);
        }
    }

    @Override
    protected void onDestroy() {

        // Pending settings requests are cancelled first so their callbacks cannot touch the
        // loading view or start screens after destruction.
        settingsRequests.clear();
        super.onDestroy();

        // Stream clients and the stream manager are kept alive when a video or playback screen is
        // in front, since it may still be using them.
        if (!(AppContext.getActiveActivity() instanceof VideoPlayActivity) &&
                !(AppContext.getActiveActivity() instanceof PlayBackActivity)) {
            StreamDisplayManager.getInstance().destroyAllClients();
            StreamManager.getInstance().release();
        }
        // Undoes the registrations made in initData and onCreate so the singletons keep no
        // reference to this activity.
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).setOnPwdChangeListener(null);
        FabricStatisticsManager.getInstance().setCallback(null);
        MemoryManager.getInstance().removeBadgeCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // updateMenuItems works on the items inflated here, hiding all of them and showing only
        // the current tab's.
        getMenuInflater().inflate(R.menu.menu_memory, menu);
        return true;
    }

    public Toolbar getToolbar() {

        return toolbar;
    }

    private void showNewAppIfNeeded() {

        // shouldShowPopup also records the current time, so the new-app screen opens at most once
        // per 24 hours.
        if (NewAppRecommendUtil.shouldShowPopup()) {
            Intent intent = new Intent(this, NewAppAvailableActivity.class);
            startActivity(intent);
        }
    }
}
