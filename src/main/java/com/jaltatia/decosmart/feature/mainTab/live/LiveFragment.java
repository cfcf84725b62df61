/*
 * Shows the user's cameras in a pull-to-refresh RecyclerView and keeps that list in step with
 * SystemTools.getDeviceList(). Cache changes, network events, onboarding intents and a delayed
 * post after resume all call refreshDeviceList, which redraws only when the new list differs from
 * the shown one. A 600-second timer and completed discovery passes call refreshFromCache, which
 * fetches device configs and alarm info over camera sessions. scheduleRefresh runs a discovery
 * pass and repeats it on a delay. onStop snapshots the shown order and sets paused, so for ten
 * seconds after resume a changed list keeps that order unless a reorder is pending. The card or
 * list view mode is stored per user, and a toolbar popup switches it or opens reordering.
 */
package com.jaltatia.decosmart.feature.mainTab.live;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.model.AlarmMultiInfo;
import com.jaltatia.cameranetwork.model.BasicInfo;
import com.jaltatia.cameranetwork.model.LastAlarmInfo;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.analytics.GsonUtils;
import com.jaltatia.decosmart.common.event.NetworkAvailableEvent;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.Utils;
import com.jaltatia.decosmart.feature.base.TPFragment;
import com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl.DeviceReorderActivity;
import com.jaltatia.decosmart.feature.service.DeviceDiscoveryCallback;
import com.jaltatia.decosmart.feature.service.DeviceDiscoveryService;
import com.jaltatia.decosmart.newipc.onboarding.OnBoardingActivity;
import com.jaltatia.decosmart.newipc.play.ui.PlayBackActivity;
import com.jaltatia.decosmart.newipc.play.ui.VideoPlayActivity;
import com.jaltatia.decosmart.newipc.setting.firmware.FirmwareManager;
import com.jaltatia.decosmart.newipc.utils.LocalLoginPswManager;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;
import com.jaltatia.iot.devices.common.LastEventInfo;
import com.jaltatia.widget.fixRequestDisallowTouchEventPtrFrameLayout.FixRequestDisallowTouchEventPtrFrameLayout;
import com.jaltatia.widget.updateView.UpdateStateListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.BooleanUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

public class LiveFragment extends TPFragment implements DeviceCacheManagerImpl.DeviceCacheListener, DeviceDiscoveryCallback, PtrHandler {
    private static final String TAG = "Main.LiveFragment";
    /**
     * Every toolbar item goes to handleMenuItem, which returns true, so the toolbar treats each
     * item as handled.
     */
    public Toolbar.OnMenuItemClickListener menuClickListener = item -> handleMenuItem(item);
    @BindView(R.id.ptr_framelayout)
    FixRequestDisallowTouchEventPtrFrameLayout ptrFrameLayout;
    @BindView(R.id.live_recycler_view)
    RecyclerView liveRecycleView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyView;
    /**
     * Kept from createView so the popup content in showMorePopup can be inflated against it.
     */
    ViewGroup container;
    PopupWindow morePopupWindow;
    Toolbar toolbar;
    View moreActionView;
    private LiveItemAdapter adapter;
    /**
     * The list the screen shows. refreshDeviceList clears and refills this same instance rather
     * than replacing it, and the adapter was built with this reference.
     */
    private List<DeviceContextImpl> deviceList;
    /**
     * Insertion-ordered map keyed by MAC. onStop rebuilds it from deviceList. While paused, a
     * changed list is shown in this map's order: existing MACs keep their slot and new ones go to
     * the end.
     */
    private Map<String, DeviceContextImpl> devicesByMac;
    private SpaceItemDecoration itemDecoration;
    /**
     * The preference key is the user's email, an underscore and this value. Any stored value other
     * than viewModelListValue counts as card mode.
     */
    public final String viewModelKey = "view_model";
    public final String viewModelCardValue = "view_model_card";
    public final String viewModelListValue = "view_model_list";
    /**
     * True for card mode. It is shared with the adapter, and toggleViewMode flips it.
     */
    public final MutableLiveData<Boolean> cardModeLiveData = new MutableLiveData<>();
    /**
     * Set by the adapter's update listener. While true, refreshDeviceList skips its redraw on
     * interval changes, and onDiscoveryOnceComplete skips refreshFromCache.
     */
    private boolean liveUpdating = false;
    /**
     * Wall-clock milliseconds of the latest reportDeviceAssets call. lastAnalyticsTime holds the
     * last time a report was actually sent.
     */
    private long analyticsTime;
    private long lastAnalyticsTime;
    /**
     * Parallel to deviceList by index: an age in seconds since a device's last event. When the age
     * passes this value, the interval is recomputed and the list redrawn.
     */
    private List<Long> refreshIntervals;
    /**
     * Last event time seen per MAC by resetIntervals. It detects a new event on an otherwise
     * unchanged list.
     */
    private Map<String, Long> lastEventTimes;
    /**
     * onResume, setupViews and onStop all post their delayed work through this one handler, so
     * onStop can cancel it in one call.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds of the last refreshDeviceList call, including calls the throttle dropped.
     */
    private long lastRefreshTime = 0;
    /**
     * Set in onStop and cleared ten seconds after onResume. While set, a changed list keeps the
     * snapshot order in devicesByMac.
     */
    private boolean paused = false;
    /**
     * Set by openReorder so that the next changed list is taken in its new order even while
     * paused. The branch that uses it clears it.
     */
    private boolean reorderPending = false;
    private Disposable refreshDisposable;
    private Disposable pendingDelayDisposable = null;
    /**
     * onDestroy disposes this. A Disposable added afterwards is disposed at once, so late checks
     * are cancelled immediately.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Milliseconds of the last refreshFromCache call. Calls less than five seconds apart are
     * dropped.
     */
    private long lastForceRefreshTime = 0;
    private ExecutorService executor;
    /**
     * The last connectivity state handleNetworkState accepted. It stays null until the first
     * matching event.
     */
    private Connectivity networkInfo;
    private Disposable networkDisposable;

    public LiveFragment() {
    }

    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.live_add) {
            // This item opens onboarding and then tears down every stream client and stream. Any
            // other item is only consumed.
            openActivityWithAnim(getActivity(), OnBoardingActivity.class, 2);
            StreamDisplayManager.getInstance().destroyAllClients();
            StreamManager.getInstance().releaseAll();
        }
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载fragment_live界面
        this.container = container;
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super so the network subscription exists before the view is built.
        // observeNetwork returns early if the fragment has no activity yet.
        observeNetwork();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupViews() {
        // Paired with the unregister in onDestroy. Registering twice would make EventBus throw, so
        // this must run once per instance.
        EventBus.getDefault().register(this);
        // initData passes this list to the adapter, so it must be created here before initData
        // runs.
        deviceList = new ArrayList<>();
        devicesByMac = new LinkedHashMap<>();
        refreshIntervals = new ArrayList<>();
        lastEventTimes = new HashMap<>();
        // After 300 ms, starts a pull-to-refresh if nothing has loaded yet. onStop removes this
        // post if it has not run.
        handler.postDelayed(() -> autoRefreshIfEmpty(), 300);
        executor = Executors.newFixedThreadPool(1);
    }

    private void autoRefreshIfEmpty() {
        if (deviceList.size() == 0) {
            ptrFrameLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        liveRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        liveRecycleView.setLayoutManager(layoutManager);
        List<ViewGroup> viewGroups = new ArrayList<>();
        viewGroups.add(liveRecycleView);
        viewGroups.add(ptrFrameLayout);
        adapter = new LiveItemAdapter(this, deviceList, viewGroups, cardModeLiveData);
        // A 2 dp gap between items, added only in card mode by loadViewMode and toggleViewMode.
        itemDecoration = new SpaceItemDecoration(SystemTools.dp2px(Objects.requireNonNull(getActivity()), 2.0F));
        // Must follow the creation of itemDecoration, because it may add that decoration to the
        // list straight away.
        loadViewMode();
        liveRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
                    int firstP = layoutManager.findFirstVisibleItemPosition();
                    int lastP = layoutManager.findLastVisibleItemPosition();

                    //close first view when middle of view is outscreen
                    View firstView = recyclerView.getChildAt(0);
                    if (firstView != null) {
                        // The first child's vertical midpoint, less its paddings, has scrolled
                        // above the top of the list, so its close button is clicked.
                        if (firstView.getTop() - firstView.getPaddingBottom() - firstView.getPaddingTop() + firstView.getHeight() / 2 < 0) {
                            firstView.findViewById(R.id.closeImageView).callOnClick();
                        }
                        // Child indexes count from the first visible item, so lastP - firstP is
                        // the last visible child. For example, positions 3 to 5 give child 2.
                        View lastView = recyclerView.getChildAt(lastP - firstP);
                        // This mirrors the first-child check: the close button is clicked once the
                        // last child's midpoint has passed the list's bottom edge.
                        if (lastView.getTop() - firstView.getPaddingBottom() - firstView.getPaddingTop() + lastView.getHeight() / 2 > recyclerView.getHeight()) {
                            lastView.findViewById(R.id.closeImageView).callOnClick();
                        }
                    }
                }
            }
        });
        adapter.setLiveUpdateStateListener(new UpdateStateListener() {
            @Override
            public void onStateChanged(boolean updating) {
                liveUpdating = updating;
            }
        });
        liveRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        initHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirmwareManager.getInstance().start();
        // The 600-second interval ticks at once, so this calls refreshFromCache right away. Its
        // five-second gate then drops close repeats.
        startPeriodicRefresh();
        DeviceDiscoveryService.getInstance().addCallback(this);
        // Starts one discovery pass now and a repeat about every 60 seconds. onStop cancels it.
        scheduleRefresh(0);
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).setOnDeviceCacheListener(this);
        // The 1.5 s list refresh comes after the discovery and cache callbacks are registered.
        // Until the 10 s clearPaused runs, a changed list keeps the snapshot order from onStop.
        handler.postDelayed(() -> refreshDevicesNow(), 1500);
        handler.postDelayed(() -> clearPaused(), 10000);
    }

    private void refreshDevicesNow() {
        refreshDeviceList(false);
    }

    private void clearPaused() {
        paused = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkAvailableChanged(NetworkAvailableEvent event) {
        // Passes true so the pull-to-refresh animation ends, subject to the same 500 ms throttle
        // and active check as other refreshes.
        refreshDeviceList(true);
    }

    @Override
    public void onStart() {
        // Redraws from the current list before the fragment starts. liveRecycleView must already
        // be bound here.
        liveRecycleView.getAdapter().notifyDataSetChanged();
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any pull-to-refresh animation and stops every stream client while the screen is not
        // in the foreground.
        ptrFrameLayout.refreshComplete();
        StreamDisplayManager.getInstance().stopAllClients();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Streams are kept only if the foreground activity is the live player or playback
            // screen. Otherwise hiding the tab destroys every client and releases every stream.
            boolean runningRtsp = AppContext.getActiveActivity() instanceof VideoPlayActivity || AppContext.getActiveActivity() instanceof PlayBackActivity;
            if (!runningRtsp) {
                StreamDisplayManager.getInstance().destroyAllClients();
                StreamManager.getInstance().releaseAll();
            }
        }
        if (hidden) {
            FirmwareManager.getInstance().stop();
            stopPeriodicRefresh();
        } else {
            FirmwareManager.getInstance().start();
            startPeriodicRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FirmwareManager.getInstance().stop();
        stopPeriodicRefresh();
        DeviceDiscoveryService.getInstance().removeCallback(this);
        cancelScheduledRefresh();
        DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).setOnDeviceCacheListener(null);
        // Cancels the pending 300 ms, 1.5 s and 10 s posts, including clearPaused, so paused stays
        // true until onResume runs again. The stream check is posted after the removal so that it
        // survives.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> stopStreamsIfInBackground(), 500);

        // paused is set after the handler has been cleared, so only onResume's new clearPaused
        // post can reset it.
        paused = true;
        // Takes a snapshot of the shown order. While paused, refreshDeviceList rebuilds deviceList
        // from this map's values.
        devicesByMac.clear();
        for (DeviceContextImpl deviceContextImpl : deviceList) {
            devicesByMac.put(deviceContextImpl.getMacAddress(), deviceContextImpl);
        }
    }

    private static void stopStreamsIfInBackground() {
        // Runs 500 ms after onStop. Streams are released only if the whole app has gone to the
        // background by then.
        if (AppContext.isInBackground()) {
            StreamDisplayManager.getInstance().destroyAllClients();
            StreamManager.getInstance().releaseAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels every pending config, session and alarm request before the view managers are
        // released.
        compositeDisposable.dispose();
        if (networkDisposable != null) {
            networkDisposable.dispose();
        }
        stopPeriodicRefresh();
        DeviceConfigInfoManager.getInstance().release();
        LocalLoginPswManager.getInstance().disposeAll();
        dismissMorePopup();
    }

    public void handleIntent(Intent intent) {
        // After onboarding, reloads the list from the device source, subject to the 500 ms
        // throttle.
        boolean onBoardingFinish = intent.getBooleanExtra("onBoardingFinish", false);
        if (onBoardingFinish) {
            refreshDeviceList(false);
        }
        boolean onNewAppNotify = intent.getBooleanExtra("onNewAppNotify", false);
        // Guarded because this can arrive before the views are bound.
        if (onNewAppNotify && ptrFrameLayout != null) {
            ptrFrameLayout.autoRefresh();
        }
    }

    @Override
    public void onLocalAutoDiscoveryComplete() {
    }

    @Override
    public void onCloudAutoDiscoveryComplete() {
        // The minute's refresh asks every camera again, as onDiscoveryOnceComplete does.
        FirmwareManager.getInstance().start();
        // Ends the pull-to-refresh animation only if the layout has been bound.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onDiscoveryOnceComplete() {
        Log.error("TTTTTTTTTTTTTT", "forceDiscoveryComplete");
        // While the adapter reports an update in progress, the list data is left alone.
        if (!liveUpdating) {
            refreshFromCache();
        }
        // Asks every camera in the refreshed list for its latest firmware and update state.
        FirmwareManager.getInstance().start();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onCacheChanged() {
        // FirmwareManager hears of the change before the list is rebuilt from the same cache.
        FirmwareManager.getInstance().onDeviceCacheChanged();
        refreshDeviceList(false);
    }

    private void refreshDeviceList(boolean refreshUI) {
        // Shares the instance lock with refreshFromCache, checkDeviceStatus and loadDeviceConfigs,
        // so list rebuilds and request setup never overlap.
        synchronized (this) {
            // lastRefreshTime is stamped even when the call is dropped. A burst of calls each
            // under 500 ms apart is dropped after the first, even past 500 ms in total.
            boolean passTested = System.currentTimeMillis() - lastRefreshTime > 500;
            lastRefreshTime = System.currentTimeMillis();
            // isActive is inherited. An inactive fragment records the time but changes nothing.
            if (!isActive || !passTested) {
                return;
            }
            if (refreshUI) {
                ptrFrameLayout.refreshComplete();
            }
            // While any device is streaming, the list is frozen, so cards are not rebuilt under a
            // live stream.
            if (StreamDisplayManager.getInstance().getPlayingDevices().size() > 0) {
                return;
            }

            List<DeviceContextImpl> deviceListCopy = SystemTools.getDeviceList();
            // Despite the name, this stays true only if both lists have the same size and each
            // index holds a device that isSameDevice finds equal in MAC, state, alias, image and
            // event fields.
            boolean orderUnChanged = deviceList.size() == deviceListCopy.size();
            if (orderUnChanged) {
                for (int i = 0; i < deviceList.size(); i++) {
                    if (!isSameDevice(deviceList.get(i), deviceListCopy.get(i))) {
                        orderUnChanged = false;
                        break;
                    }
                }
            }
            // Sessions are opened for online devices on every call that passes the throttle,
            // whether or not the list changed.
            loginOnlineDevices(deviceListCopy);
            if (!orderUnChanged) {
                // The two lists differ
                for (DeviceContextImpl deviceContextImpl : deviceListCopy) {
                    // put updates the value for a known MAC but keeps its slot in the
                    // LinkedHashMap, and a new MAC is appended.
                    devicesByMac.put(deviceContextImpl.getMacAddress(), deviceContextImpl);
                }
                Iterator<Map.Entry<String, DeviceContextImpl>> iterator = devicesByMac.entrySet().iterator();
                while (iterator.hasNext()) {
                    // Drops every MAC the source no longer reports. An empty or null MAC never
                    // matches, so such entries are always removed.
                    String mac = iterator.next().getKey();
                    boolean stillReported = false;
                    for (DeviceContextImpl item : deviceListCopy) {
                        if (!TextUtils.isEmpty(mac) && mac.equals(item.getMacAddress())) {
                            stillReported = true;
                            break;
                        }
                    }
                    if (!stillReported) {
                        iterator.remove();
                    }
                }
                deviceList.clear();
                // The source order is used unless the fragment is paused with no reorder pending.
                // In that case the snapshot order from onStop is used, with fresh device objects.
                if (!paused || reorderPending) {
                    if (reorderPending) {
                        reorderPending = false;
                    }
                    deviceList.addAll(deviceListCopy);
                } else {
                    deviceList.addAll(devicesByMac.values());
                }
                adapter.notifyDataSetChanged();
                // The intervals are rebuilt by index to match the new deviceList. A device without
                // a positive event time gets calcInterval(now, 0), which is 60.
                refreshIntervals.clear();
                long currentTimeSecond = System.currentTimeMillis() / 1000;
                for (DeviceContextImpl aDeviceList : deviceList) {
                    DeviceState deviceState = aDeviceList.getDeviceState();
                    if (deviceState != null && deviceState.getLastEventInfo() != null && deviceState.getLastEventInfo().getTime() > 0) {
                        long eventTime = deviceState.getLastEventInfo().getTime();
                        refreshIntervals.add(calcInterval(currentTimeSecond, eventTime));
                    } else {
                        refreshIntervals.add(calcInterval(currentTimeSecond, 0));
                    }
                }
            }

            // These two steps act only when the list was unchanged. A changed list has just been
            // given fresh intervals and has already been redrawn.
            resetIntervals(orderUnChanged);

            boolean intervalChanged = updateRefreshIntervals(orderUnChanged);
            // An unchanged list is redrawn only when some device's age crossed its interval, and
            // never while the adapter is updating.
            if (orderUnChanged && intervalChanged && !liveUpdating) {
                adapter.notifyDataSetChanged();
            }
            updateEmptyView();
            reportDeviceAssets();
        }
    }

    public void startPeriodicRefresh() {
        if (this.refreshDisposable != null) {
            this.refreshDisposable.dispose();
        }
        // The first tick comes at once, then one every 600 s on RxJava's computation scheduler.
        // stopPeriodicRefresh or the next start disposes it.
        this.refreshDisposable = Observable.interval(0, 600, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    refreshFromCache();
                });
    }

    public void stopPeriodicRefresh() {
        if (this.refreshDisposable != null) {
            this.refreshDisposable.dispose();
        }
    }

    private synchronized void refreshFromCache() {
        long currentTime = System.currentTimeMillis();
        // The timestamp is written even when the call is dropped, so calls less than 5 s apart are
        // dropped. For example, calls at 0 s, 3 s and 6 s run only the first.
        long offset = currentTime - lastForceRefreshTime;
        lastForceRefreshTime = System.currentTimeMillis();
        if (offset < 5000) {
            return;
        }
        List<DeviceContextImpl> devices = SystemTools.getDeviceList();
        // Config fetch and alarm check both run on a fresh copy of the source list.
        loadDeviceConfigs(devices);
        checkDeviceStatus(devices);
    }

    /**
     * Only devices that are online, bound to the cloud and remote are queried. Each gets a session
     * and then its alarm info. The subscription joins compositeDisposable, which onDestroy() disposes.
     */
    private synchronized void checkDeviceStatus(List<DeviceContextImpl> devices) {
        // subscribeOn(io) moves the filter and session opening onto the io scheduler. The first
        // error ends the pass, so devices after it are not queried that time.
        Disposable request = Observable.fromIterable(devices)
                .filter((Predicate<DeviceContextImpl>) LiveFragment::isOnlineCloudRemote)
                .flatMap(LiveFragment::openRemoteSession)
                .subscribeOn(Schedulers.io())
                .flatMap(this::fetchAlarmInfo)
                .subscribe(LiveFragment::logAliasUpdate, Throwable::printStackTrace);
        compositeDisposable.add(request);
    }

    private static boolean isOnlineCloudRemote(DeviceContextImpl device) {
        // isTrue treats a null isBoundToCloud or isRemote as false, so devices with unknown flags
        // are skipped.
        return device.isDeviceOnline() && BooleanUtils.isTrue(device.isBoundToCloud())
                && BooleanUtils.isTrue(device.isRemote());
    }

    private static ObservableSource<CameraSession> openRemoteSession(DeviceContextImpl device) {
        return LocalLoginPswManager.getInstance().openSession(device);
    }

    private static void logAliasUpdate(Boolean result) {
        Log.debug(TAG, "updateDeviceAliasAndAlarm");
    }

    private Observable<Boolean> fetchAlarmInfo(CameraSession session) {
        // A null or invalid session yields true without a request, so the pass goes on to the next
        // device.
        if (session == null || !session.isValid()) {
            return Observable.just(true);
        }

        return session.getClient().getLastAlarmMultiInfo()
                .subscribeOn(Schedulers.io())
                .map(response -> applyAlarmInfo(session, response));
    }

    private Boolean applyAlarmInfo(CameraSession session, Response response) {
        // The result is cast to AlarmMultiInfo without a check. Either inner part may be null, and
        // each use below checks for that.
        AlarmMultiInfo alarmInfo = (AlarmMultiInfo) response.getResult();
        BasicInfo basicInfo = alarmInfo.getDeviceInfo();
        LastAlarmInfo lastAlarmInfo = alarmInfo.getLastAlarmInfo();
        Log.error(TAG, "mac " + session.getServerContext().getMac());
        Log.error(TAG, "basicInfo " + basicInfo);
        Log.error(TAG, "lastAlarmInfo " + lastAlarmInfo);

        // With no basic info the lookup uses an empty id. In that case the alias step is skipped.
        String deviceId = basicInfo != null ? basicInfo.getDeviceId() : "";
        DeviceContextImpl deviceContext = DeviceConfigInfoManager.getInstance().findDeviceById(SystemTools.getDeviceList(), deviceId);
        if (deviceContext != null && basicInfo != null) {
            deviceContext.setDeviceAlias(basicInfo.getDeviceAlias());
        }

        // An event is written only when the alarm type is non-empty and the time parses to a
        // positive number. The updated time then feeds the interval logic in refreshDeviceList.
        if (deviceContext != null && lastAlarmInfo != null && !TextUtils.isEmpty(lastAlarmInfo.getAlarmType()) && parseTimestamp(lastAlarmInfo.getAlarmTime()) > 0) {
            // This device has last alarm info: set it as the latest event info
            DeviceState deviceState = deviceContext.getDeviceState();
            if (deviceState == null) {
                // Create device state for device whose state is null
                deviceState = new DeviceState();
                deviceContext.setDeviceState(deviceState);
            }

            LastEventInfo lastEventInfo = deviceState.getLastEventInfo();
            if (lastEventInfo == null) {
                lastEventInfo = new LastEventInfo();
                deviceState.setLastEventInfo(lastEventInfo);
            }

            lastEventInfo.setType(lastAlarmInfo.getAlarmType());
            lastEventInfo.setTime(parseTimestamp(lastAlarmInfo.getAlarmTime()));
        }

        // Called even when no device matched the id, in which case deviceContext is null.
        DeviceConfigInfoManager.getInstance().refreshDeviceState(deviceContext);

        return true;
    }

    private long parseTimestamp(String time) {
        long timestamp = 0;
        try {
            // A null or non-numeric string makes Long.valueOf throw, so the result stays 0. For
            // example, "42" gives 42 and "abc" gives 0.
            timestamp = Long.valueOf(time);
        } catch (Exception ignore) {
        }
        return timestamp;
    }

    private synchronized void loadDeviceConfigs(List<DeviceContextImpl> devices) {
        Disposable request = Observable.just(devices)
                .filter((Predicate<List<DeviceContextImpl>>) (devices1) -> isActive && StreamDisplayManager.getInstance().getPlayingDevices().isEmpty())
                .subscribeOn(Schedulers.io())
                .doOnNext((Consumer<List<DeviceContextImpl>>) (devices1) -> DeviceConfigInfoManager.getInstance().fetchDeviceConfigs(devices1))
                .doOnError((Consumer<Throwable>) e -> Log.debug(TAG, "" + e.getMessage()))
                .map((r) -> true)
                .subscribe(r -> { }, e -> { });
        compositeDisposable.add(request);
    }


    private void loginOnlineDevices(List<? extends DeviceContext> deviceList) {
        for (DeviceContext device : deviceList) {
            // One chain per device, each added to compositeDisposable. The flatMap uses the outer
            // device, which is the same object as dc.
            Disposable request = Observable.just(device)
                    .filter((Predicate<DeviceContext>) DeviceContext::isDeviceOnline)
                    .flatMap(dc -> LocalLoginPswManager.getInstance().openSession(device))
                    .subscribe((Consumer<CameraSession>) session -> Log.debug(TAG, "session " + session.isExpired()),
                            (Consumer<Throwable>) throwable -> Log.debug(TAG, "throwable " + throwable.getMessage()));
            compositeDisposable.add(request);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // While anything is streaming, a pull is ended at once without discovery.
        if (StreamDisplayManager.getInstance().getPlayingDevices().size() > 0) {
            ptrFrameLayout.refreshComplete();
        } else {
            discoverDevices();
        }
    }

    private void discoverDevices() {
        emptyView.setVisibility(View.GONE);
        // The pull-to-refresh animation stops when a discovery callback calls refreshComplete.
        DeviceDiscoveryService.getInstance().startPeriodicDiscovery();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the list is scrolled to its top.
        return !content.canScrollVertically(-1);
    }

    private void initHeader() {
        PtrLiveListHeader header = new PtrLiveListHeader(getActivity());
        ptrFrameLayout.setHeaderView(header);
        // The header is both the visual header and a UI handler, so it follows the pull's
        // progress.
        ptrFrameLayout.addPtrUIHandler(header);
        // Horizontal drags do not start a pull.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(this);
    }

    private void updateEmptyView() {
        if (deviceList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private boolean isSameDevice(DeviceContextImpl device1, DeviceContextImpl device2) {
        if (!device1.getMacAddress().equals(device2.getMacAddress())) {
            return false;
        }
        if (!isEqualValue(device1.isDeviceOnline(), device2.isDeviceOnline())) {
            return false;
        }
        if (!isEqualValue(device1.getDeviceAlias(), device2.getDeviceAlias())) {
            return false;
        }
        if (device1.getNetworkType() != device2.getNetworkType()) {
            return false;
        }
        if (!isEqualValue(device1.getCloudStatus(), device2.getCloudStatus())) {
            return false;
        }
        if (!isEqualValue(device1.isLocal(), device2.isLocal())) {
            return false;
        }
        if (!isEqualValue(device1.isRemote(), device2.isRemote())) {
            return false;
        }
        if (!isEqualValue(device1.isBoundToCloud(), device2.isBoundToCloud())) {
            return false;
        }
        if (!isEqualValue(device1.getPreImageUrl(), device2.getPreImageUrl())) {
            return false;
        }
        if (!isEqualValue(device1.getSoftwareVersion(), device2.getSoftwareVersion())) {
            return false;
        }

        DeviceState state1 = device1.getDeviceState();
        DeviceState state2 = device2.getDeviceState();
        // Both states null count as equal without looking at event info. If only one is null, the
        // devices differ.
        if (state1 == null && state2 == null) {
            return true;
        }
        if (state1 == null || state2 == null) {
            return false;
        }

        if (!isEqualValue(state1.getSystemStatus(), state2.getSystemStatus())) {
            return false;
        }
        if (!isEqualValue(state1.getDeviceAvatarRemoteUrl(), state2.getDeviceAvatarRemoteUrl())) {
            return false;
        }

        // Compares the feature info's update timestamp and avatar name and flag.
        if (!isSameFeatureInfo(state1.getDeviceFeatureInfo(), state2.getDeviceFeatureInfo())) {
            return false;
        }

        if (!isEqualValue(state1.getDeviceFeatureInfo(), state2.getDeviceFeatureInfo())) {
            return false;
        }

        // For a device not bound to the cloud (false or null), a change in last event does not
        // count as a difference.
        if (BooleanUtils.isNotTrue(device1.isBoundToCloud())) {
            return true;
        }
        return isSameEventInfo(state1.getLastEventInfo(), state2.getLastEventInfo());
    }

    private boolean isEqualValue(Object object1, Object object2) {
        // Null-safe equality: two nulls are equal, one null differs, and otherwise equals decides.
        if (object1 == null && object2 == null) {
            return true;
        }
        if (object1 == null) {
            return false;
        }
        if (object2 == null) {
            return false;
        }
        return object1.equals(object2);
    }

    private boolean isSameFeatureInfo(DeviceFeatureInfo featureInfo1, DeviceFeatureInfo featureInfo2) {
        if (featureInfo1 == null && featureInfo2 == null) {
            return true;
        }
        if (featureInfo1 == null || featureInfo2 == null) {
            return false;
        }

        if (!isEqualValue(featureInfo1.getLastUpdateTimestamp(), featureInfo2.getLastUpdateTimestamp())) {
            return false;
        }

        if (!isSameAvatarInfo(featureInfo1.getDeviceAvatarFeatureInfo(), featureInfo2.getDeviceAvatarFeatureInfo())) {
            return false;
        }

        return true;
    }

    private boolean isSameAvatarInfo(DeviceAvatarFeatureInfo avatarFeatureInfo1, DeviceAvatarFeatureInfo avatarFeatureInfo2) {
        if (avatarFeatureInfo1 == null && avatarFeatureInfo2 == null) {
            return true;
        }
        if (avatarFeatureInfo1 == null || avatarFeatureInfo2 == null) {
            return false;
        }

        if (!isEqualValue(avatarFeatureInfo1.getAvatarName(), avatarFeatureInfo2.getAvatarName())) {
            return false;
        }

        if (!isEqualValue(avatarFeatureInfo1.isDefaultAvatarName(), avatarFeatureInfo2.isDefaultAvatarName())) {
            return false;
        }

        return true;
    }

    private boolean isSameEventInfo(LastEventInfo eventInfo1, LastEventInfo eventInfo2) {
        if (eventInfo1 == null && eventInfo2 == null) {
            return true;
        }
        if (eventInfo1 == null || eventInfo2 == null) {
            return false;
        }

        if (!isEqualValue(eventInfo1.getType(), eventInfo2.getType())) {
            return false;
        }

        // getTime is boxed to Long here, so equal numeric values compare equal.
        if (!isEqualValue(eventInfo1.getTime(), eventInfo2.getTime())) {
            return false;
        }

        return true;
    }

    private void resetIntervals(boolean orderUnChanged) {
        // Applies only to an unchanged list whose intervals still line up with deviceList by
        // index.
        if (!orderUnChanged || deviceList.size() != refreshIntervals.size()) {
            return;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceContextImpl device = deviceList.get(i);
            String mac = device.getMacAddress();
            DeviceState deviceState = device.getDeviceState();
            if (deviceState == null || deviceState.getLastEventInfo() == null || deviceState.getLastEventInfo().getTime() <= 0) {
                continue;
            }

            Long lastEventTime = lastEventTimes.get(mac);
            long eventTime = deviceState.getLastEventInfo().getTime();
            // The boxed value unboxes for the comparison, so equal times compare by value. A MAC
            // seen for the first time counts as changed.
            boolean eventTimeChanged = lastEventTime == null || lastEventTime != eventTime;
            if (eventTimeChanged) {
                // A new event resets the interval to 60 s, so the next age check within a minute
                // recomputes it.
                refreshIntervals.set(i, 60L);
                lastEventTimes.put(mac, eventTime);
            }
        }
    }

    private boolean updateRefreshIntervals(boolean orderUnChanged) {
        if (!orderUnChanged || deviceList.size() != refreshIntervals.size()) {
            return false;
        }

        boolean changed = false;
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceContextImpl device = deviceList.get(i);
            DeviceState deviceState = device.getDeviceState();
            // Devices with no positive event time keep their interval and never trigger a redraw.
            if (deviceState == null || deviceState.getLastEventInfo() == null || deviceState.getLastEventInfo().getTime() <= 0) {
                continue;
            }

            long eventTime = deviceState.getLastEventInfo().getTime();
            long currentTime = System.currentTimeMillis() / 1000;
            long offset = currentTime - eventTime;
            // Example: an event 181 s old with an interval of 180 exceeds it, so the interval
            // becomes calcInterval(…) = 240 and changed turns true.
            boolean needUpdate = offset > refreshIntervals.get(i);
            if (needUpdate) {
                long interval = calcInterval(currentTime, eventTime);
                refreshIntervals.set(i, interval);
                changed = true;
            }
        }
        return changed;
    }

    private long calcInterval(long currentTimeSecond, long eventTime) {
        // A missing time on either side, or a clock at or below zero, gives the minimum of 60.
        if (currentTimeSecond <= 0 || eventTime <= 0) {
            return 60;
        }

        long offset = currentTimeSecond - eventTime;
        if (offset > 60 && offset <= 3600) {
            // Rounds the age up past the next whole minute. For example, an age of 125 s gives (2
            // + 1) × 60 = 180, and an age of 3600 gives 3660.
            return ((offset / 60) + 1) * 60;
        }
        if (offset > 3600 && offset <= 86400) {
            // The same rounding in hours. For example, an age of 7200 s gives (2 + 1) × 3600 =
            // 10800.
            return ((offset / 3600) + 1) * 3600;
        }
        if (offset > 86400) {
            // The same rounding in days. For example, an age of 90000 s gives 2 × 86400 = 172800.
            // An age of 60 or less, or a negative age, falls through to 60.
            return ((offset / 86400) + 1) * 86400;
        }
        return 60;
    }

    private void openReorder() {
        // Set before leaving the screen, so after return the first changed list takes the new
        // order despite paused.
        reorderPending = true;
        // The shown list goes to the reorder screen as JSON in the "unorderList" extra.
        String device_list = new Gson().toJson(deviceList);
        Intent intent = new Intent(getActivity(), DeviceReorderActivity.class);
        intent.putExtra("unorderList", device_list);
        startActivity(intent);
        // Streams are torn down once the reorder screen has been started.
        StreamDisplayManager.getInstance().destroyAllClients();
        StreamManager.getInstance().releaseAll();
    }

    private void loadViewMode() {
        String currentUser = AppContext.getUserContext().getEmail();
        String key = currentUser + "_" + viewModelKey;
        String viewMode = PreferenceHelper.getInstance().getString(
                key, viewModelCardValue);
        // No stored value, or any value other than the list value, gives card mode.
        boolean isCardMode = !viewMode.equals(viewModelListValue);
        // setValue needs the main thread, where initData runs.
        cardModeLiveData.setValue(isCardMode);
        if (isCardMode) {
            liveRecycleView.addItemDecoration(itemDecoration);
        }
    }

    private void toggleViewMode() {
        boolean isCardMode = LiveDataUtils.isTrue(cardModeLiveData);
        // Leaving card mode stops, destroys and releases every stream before the adapter sees the
        // new mode.
        if (isCardMode) {
            StreamDisplayManager.getInstance().stopAllClients();
            StreamDisplayManager.getInstance().destroyAllClients();
            StreamManager.getInstance().releaseAll();
        }
        cardModeLiveData.setValue(!isCardMode);
        //save view mode in local
        String currentUser = AppContext.getUserContext().getEmail();
        String key = currentUser + "_" + viewModelKey;
        PreferenceHelper.getInstance().putString(
                key, isCardMode ? viewModelListValue : viewModelCardValue);
        if (isCardMode) {
            // The spacing decoration exists only in card mode, so it is removed when switching to
            // list and added when switching to card.
            liveRecycleView.removeItemDecoration(itemDecoration);
        } else {
            liveRecycleView.addItemDecoration(itemDecoration);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showMorePopup() {
        // The popup is built once and reused. toolbar and moreActionView are also set only here,
        // so later calls rely on them.
        if (morePopupWindow == null) {
            morePopupWindow = new PopupWindow();
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.menu_live_more_action, container, false);
            morePopupWindow.setContentView(contentView);
            View.OnClickListener listener = v -> onMoreActionClick(v);
            contentView.findViewById(R.id.live_action_switch).setOnClickListener(listener);
            contentView.findViewById(R.id.live_action_sort).setOnClickListener(listener);
            toolbar = Objects.requireNonNull(getActivity()).findViewById(R.id.toolbar);
            moreActionView = toolbar.getMenu().findItem(R.id.live_more_action).getActionView();

            Paint paint = new Paint();
            paint.setTextSize(Utils.spToPx(Objects.requireNonNull(getContext()), 14));
            float switchViewWidth = paint.measureText(getContext().getString(R.string.live_switch_view));
            float sortViewWidth = paint.measureText(getContext().getString(R.string.live_sort_view));
            // The popup is as wide as the wider of the two labels at 14 sp, plus 1 px for
            // rounding, plus 60 dp of padding.
            int maxWidth = (int) (switchViewWidth > sortViewWidth ? switchViewWidth : sortViewWidth) + 1;

            // Room for two 14 sp lines plus 45 dp for each row.
            morePopupWindow.setHeight(Utils.spToPx(Objects.requireNonNull(getContext()), 14 * 2)
                    + Utils.dipToPx(Objects.requireNonNull(getContext()), 45 + 45));
            morePopupWindow.setWidth(maxWidth + Utils.dipToPx(Objects.requireNonNull(getContext()), 30 + 30));
            morePopupWindow.setOutsideTouchable(true);
            morePopupWindow.setTouchInterceptor((v, event) -> onMoreTouch(v, event));
        }
        int offsetX = Utils.dipToPx(Objects.requireNonNull(getContext()), 6);
        // The popup sits 1 dp above the toolbar's bottom edge, 6 dp in from the end. The status
        // bar height is added because showAtLocation measures from the window top.
        int offsetY = toolbar.getHeight() - Utils.dipToPx(getContext(), 1);
        Rect rect = new Rect();
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The visible display frame's top edge is used as the status bar height.
            int statusBarHeight = rect.top;
            offsetY += statusBarHeight;
        }
        morePopupWindow.showAtLocation(toolbar, Gravity.END | Gravity.TOP, offsetX, offsetY);
    }

    private void onMoreActionClick(View view) {
        if (view.getId() == R.id.live_action_switch) {
            toggleViewMode();
        } else{
            openReorder();
        }
        // Runs after either action, so the popup closes whichever was chosen.
        dismissMorePopup();
    }

    private boolean onMoreTouch(View view, MotionEvent event) {
        // a touch outside the popup dismisses it, unless it lands on the more-action view
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            int[] moreMenuDrawableLocation = new int[2];
            moreActionView.getLocationOnScreen(moreMenuDrawableLocation);
            // Raw screen coordinates are compared with strict bounds, so a touch exactly on the
            // view's edge counts as outside.
            if (moreMenuDrawableLocation[0] < event.getRawX() && event.getRawX() < (moreMenuDrawableLocation[0] + moreActionView.getWidth())
                    && moreMenuDrawableLocation[1] < event.getRawY() && event.getRawY() < (moreMenuDrawableLocation[1] + moreActionView.getHeight())) {
                // user has touched the more drawable
                return false;
            } else {
                // user has touched outside the more popup
                dismissMorePopup();
                return true;
            }
        }
        return false;
    }

    public void dismissMorePopup() {
        // moreActionView is set whenever the popup exists, so it is non-null here.
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            // Restores the more-action view to full opacity when the popup closes.
            moreActionView.setAlpha(1f);
        }
    }

    /**
     * Event report device number and state
     */
    private void reportDeviceAssets() {
        // get current time
        analyticsTime = System.currentTimeMillis();
        // lastAnalyticsTime starts at 0, so the first call on each fragment instance always
        // reports. After that, reports are at least 86400000 ms (one day) apart.
        if (analyticsTime - lastAnalyticsTime > 86400000L) { // report at most once a day
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceContextImpl device = deviceList.get(i);
                JsonObject devices = new JsonObject();
                devices.addProperty("type", "SMART.IPCAMERA");
                devices.addProperty("model", device.getModel().toString());
                devices.addProperty("isFavorite", device.getModel().toString());
                devices.addProperty("isOnline", device.isDeviceOnline());
                // Both the device id and the login email are hashed before they are sent.
                devices.addProperty("device_id", com.jaltatia.cameranetwork.util.Utils.hashString(device.getDeviceId()));
                jsonArray.add(devices);
            }
            JsonObject asset = new JsonObject();
            asset.add("device_list", jsonArray);
            asset.addProperty("user_email", com.jaltatia.cameranetwork.util.Utils.hashString(AppContext.getLoginEmail()));
            FirebaseAnalyticsUtils.getInstance().sendEvent("user_assets", "get_devices", GsonUtils.toJson(asset));
            // Stamped only after a report, unlike analyticsTime, which is set on every call.
            lastAnalyticsTime = analyticsTime;
        }
    }

    private void observeNetwork() {
        // With no activity, no subscription is made. Later calls can still set one up.
        if (getActivity() == null) {
            return;
        }
        if (networkDisposable != null) {
            networkDisposable.dispose();
        }
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(AppContext.context)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(
                        new NetworkInfo.State[]{NetworkInfo.State.CONNECTED}))
                .filter(ConnectivityPredicate.hasType(
                        new int[]{ConnectivityManager.TYPE_MOBILE,
                                ConnectivityManager.TYPE_WIFI}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        handleNetworkState((Connectivity) value);
                    }

                    public void handleNetworkState(Connectivity networkInfo) {
                        if (networkInfo == null) {
                            return;
                        }

                        // TYPE_MOBILE is 0, so one mobile state following another is only
                        // recorded. Wi-Fi to Wi-Fi or any change of type can trigger a refresh.
                        if (LiveFragment.this.networkInfo == null ||
                                (LiveFragment.this.networkInfo.type() == 0 &&
                                        networkInfo.type() == 0)) {
                            // On the first state, or with no change between the two states, only remember the state;
                            // onResume already schedules a refresh
                            LiveFragment.this.networkInfo = networkInfo;
                            return;
                        }

                        // Outside the resumed state the new state is not recorded either, so the
                        // next event is compared with the older one.
                        if (LiveFragment.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            LiveFragment.this.networkInfo = networkInfo;
                            // Restarts the discovery cycle at once, which replaces any pending
                            // schedule.
                            scheduleRefresh(0);
                        }
                    }
                });
    }

    private void scheduleRefresh(long delaySeconds) {
        // Only one schedule exists at a time. A new call cancels the old one, including any
        // pending repeat.
        if (pendingDelayDisposable != null) {
            pendingDelayDisposable.dispose();
        }

        // The timer waits delaySeconds, then a discovery pass runs. repeatWhen resubscribes (60 -
        // delaySeconds) seconds after each completion, so with 0 the pass recurs about once a
        // minute until disposed.
        pendingDelayDisposable = Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .flatMap(LiveFragment::waitForDiscovery)
                .retryWhen(offset -> delayRefresh(delaySeconds, offset))
                .repeatWhen(offset -> throttleRefresh(delaySeconds, offset))
                .subscribe();
    }

    private static ObservableSource<Boolean> waitForDiscovery(Long value) {
        return DeviceDiscoveryService.getInstance().startDiscoveryOnce();
    }

    private static ObservableSource delayRefresh(long delaySeconds, Observable o) {
        // Ignores the error stream and emits once after (60 - delaySeconds) seconds, which lets
        // retryWhen resubscribe.
        return Observable.just(true).delay((60 - delaySeconds), TimeUnit.SECONDS);
    }

    private static ObservableSource throttleRefresh(long delaySeconds, Observable o) {
        // Each completion signal is delayed by (60 - delaySeconds) seconds before it triggers the
        // next repeat.
        return o.delay((60 - delaySeconds), TimeUnit.SECONDS);
    }

    private void cancelScheduledRefresh() {
        // Called from onStop. A disposed schedule is left alone, and onResume makes a new one with
        // scheduleRefresh(0).
        if (pendingDelayDisposable != null && !pendingDelayDisposable.isDisposed()) {
            pendingDelayDisposable.dispose();
        }
    }
}
