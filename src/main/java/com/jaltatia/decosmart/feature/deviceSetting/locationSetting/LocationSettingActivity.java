/*
 * Lets the user pick a location avatar for the device whose MAC address arrives in the launching
 * intent, shown as a three-column grid from LocationAdapter. Clicking an ordinary grid item
 * enables the next-step button; pressing that button shows the loading view and hands the
 * selection to LocationSettingPresenter, which stores it and calls onLocationSelected back. When
 * that callback carries an avatar URL, the image is first loaded through Glide, then the name and
 * default flag go back to the caller under result code 103 and the screen finishes. Custom avatars
 * found on disk are reloaded on every resume and decide whether the toolbar edit menu is visible,
 * and edit mode keeps next step disabled.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.decosmart.feature.deviceSetting.locationSetting.cropAvatar.CustomizeAvatarActivity;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.errorbar.ErrorBar;
import com.jaltatia.widget.loading.LoadingView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Serves as its own adapter item listener, toolbar menu listener and presenter view, so every
 * callback below acts on the same adapter, button and toolbar.
 */
public class LocationSettingActivity extends TPMvpActivity<LocationView, LocationSettingPresenter> implements Toolbar.OnMenuItemClickListener, LocationAdapter
        .OnItemActionListener, LocationView {

    @BindView(R.id.activity_set_location_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.activity_set_location_next_layout)
    View nextStepBtn;

    @BindView(R.id.activity_set_location_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.activity_set_location_error_bar)
    ErrorBar mErrorBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_set_location_photo)
    ImageView mAvatarImage;

    private LocationAdapter adapter;
    private String macAddress;
    private DeviceContextImpl deviceContext;

    /**
     * Request code for the customize screen; onActivityResult reacts only when this code arrives
     * together with result code 13.
     */
    public final int customizeRequestCode = 12;
    /**
     * Result code handed to the caller on every finishing path in this screen, with the chosen
     * name in the locationName extra.
     */
    private final static int DONE_RESULT = 103;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_set_location);
    }

    @Override
    protected void initData() {
        // The MAC address must arrive as the macAddress extra; it keys the cache lookup here and
        // is passed to every presenter call and analytics event.
        macAddress = getIntent().getStringExtra("macAddress");
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(macAddress);
    }

    @Override
    protected void initListeners() {
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.onBoarding_set_location_title);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setNavigationIcon(R.drawable.back_button);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The adapter is created here, before onResume fills it with custom avatars.
        adapter = new LocationAdapter(this);
        adapter.setOnItemActionListener(this);
        // Three grid cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Next step stays disabled until an ordinary item is clicked, or until a menu or delete
        // action finds a selection outside edit mode.
        nextStepBtn.setEnabled(false);
    }

    @NonNull
    @Override
    public LocationSettingPresenter createPresenter() {
        return new LocationSettingPresenter();
    }

    /**
     * Left empty: this screen finishes through onLocationSelected, onLocationDeleted or a result
     * from the customize screen instead.
     */
    @Override
    public void onLocationSaved(String locationName, boolean isDefault) {

    }

    /**
     * Called by the presenter once an avatar is stored. Default avatars come with a null URL and
     * finish at once. A custom avatar's image is loaded at the avatar view's size and
     * circle-cropped first, and the screen finishes whether that load succeeds or fails.
     */
    @Override
    public void onLocationSelected(final String locationName, String avatarUrl, final boolean isDefault) {
        if(StringUtils.isEmpty(avatarUrl)) {
            finishWithResult(locationName, isDefault);
        } else {
            // Memory caching stays on, so the image loaded here can later be served from Glide's
            // memory cache.
            Glide.with(this).load(avatarUrl)
                    .override(mAvatarImage.getWidth(), mAvatarImage.getHeight()).skipMemoryCache(false)
                    .transform(new GlideCircleTransform(this))
                    .into(new SimpleTarget<GlideDrawable>() {

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            finishWithResult(locationName, isDefault);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            finishWithResult(locationName, isDefault);
                        }
                    });
        }

    }

    /**
     * Hides the progress and error widgets, returns the locationName and isDefault extras under
     * result code 103 and closes the screen.
     */
    private void finishWithResult(String locationName, boolean isDefault) {
        mLoadingView.hide();
        mErrorBar.hide();

        Intent intent = new Intent();
        intent.putExtra("locationName", locationName);
        intent.putExtra("isDefault", isDefault);
        setResult(DONE_RESULT, intent);
        finish();
    }

    @Override
    public void onLocationDeleted(String locationName, boolean isDefault) {
        finishWithResult(locationName, isDefault);
    }

    /**
     * A customize item opens CustomizeAvatarActivity with the MAC address, unless
     * adapter.isCustomPosition(4) reports true, in which case a too-many-icons toast is shown
     * instead. Any other item only enables next step, and doNextStep later reads the selection
     * from adapter.getSelectedPosition().
     */
    @Override
    public void onItemClicked(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("macAddress", macAddress);
        if (adapter.isCustomizeItem(position)) {
            if (adapter.isCustomPosition(4)) {
                CustomToast.makeToastFromResource(this, R.string.onBoarding_set_location_too_many_customized_icon,
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, CustomizeAvatarActivity.class);
                intent.putExtra("macAddress", macAddress);
                intent.putExtras(bundle);
                startActivityForResult(intent, customizeRequestCode);
            }
        } else {
            nextStepBtn.setEnabled(true);
        }
    }

    /**
     * Once the last custom avatar is gone, this hides the edit menu and leaves edit mode. Next
     * step is re-enabled only if the adapter still reports a selection, meaning a position of 0 or
     * more.
     */
    @Override
    public void onDeleteClick(int position) {
        if (!adapter.hasCustomAvatars()) {
            setMenuVisible(false);
            adapter.setEditMode(false);
            nextStepBtn.setEnabled(adapter.getSelectedPosition() >= 0);
        }
    }

    /**
     * Shows the loading view and logs the analytics event before dispatching. A custom position
     * goes to saveCustomAvatar with the item's name and path, and any other position goes to
     * applyAvatar; both routes come back through onLocationSelected after the presenter's delay.
     */
    @OnClick(R.id.activity_set_location_next_layout)
    void doNextStep() {
        mErrorBar.hide();
        mLoadingView.show();
        int selectedPosition = adapter.getSelectedPosition();
        trackLocationChange();
        if (adapter.isCustomPosition(selectedPosition)) {
            String fileName = adapter.getLocationName(selectedPosition);
            presenter.saveCustomAvatar(
                    this, macAddress, fileName, adapter.getLocationPath(selectedPosition));
        } else {
            presenter.applyAvatar(macAddress,
                    adapter.getLocationName(selectedPosition),
                    adapter.getLocationPath(selectedPosition));
        }
    }

    /**
     * Rescans on every resume, so avatars created in the customize screen appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCustomAvatars();
    }

    /**
     * A non-empty scan result is added to the adapter and shows the edit menu; an empty one hides
     * the menu.
     */
    private void loadCustomAvatars() {
        FileUtils.scanCustomAvatars(new FileUtils.FileScanCallback(){

            @Override
            public void onFileScan(List<FileUtils.FileInfo> fileList) {
                if (fileList.size() > 0) {
                    adapter.addCustomAvatars(fileList);
                    setMenuVisible(true);
                } else {
                    setMenuVisible(false);
                }
            }
        });
    }

    /**
     * Shows or hides every toolbar menu item, and registers this activity as the menu click
     * listener only while visible. If the menu has no items yet, the same call is posted again
     * every 200 ms until onCreateOptionsMenu has filled it.
     */
    private void setMenuVisible(final boolean visible) {
        if (toolbar.getMenu().size() > 0) {
            int count = toolbar.getMenu().size();
            for (int i = 0; i < count; i++) {
                toolbar.getMenu().getItem(i).setVisible(visible);
            }
        } else {
            // the menu is not inflated yet, try again later
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setMenuVisible(visible);
                }
            }, 200L);
        }
        toolbar.setOnMenuItemClickListener(visible ? this : null);
    }

    /**
     * The edit item swaps its icon to match the mode being entered and flips the adapter's edit
     * mode. For any item, next step is then enabled only outside edit mode with a selection
     * present, and the click is always reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_location_edit) {
            if (adapter.isEditMode()) {
                item.setIcon(R.drawable.fragment_set_location_edit_avatar);
            } else {
                item.setIcon(R.drawable.fragment_set_location_edit_avatar_done);
            }
            adapter.setEditMode(!adapter.isEditMode());
        }
        nextStepBtn.setEnabled(!adapter.isEditMode() && adapter.getSelectedPosition() >= 0);
        return true;
    }

    /**
     * When the customize screen returns result code 13, its locationName is passed straight to
     * this screen's caller under result 103 and the screen closes. No isDefault extra is set on
     * this path.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == customizeRequestCode && resultCode == 13) {
            Intent intent = new Intent();
            intent.putExtra("locationName", data.getStringExtra("locationName"));
            setResult(DONE_RESULT, intent);
            finish();
        }
    }

    /**
     * Inflates the edit menu; setMenuVisible keeps retrying until this has run.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return true;
    }

    /**
     * Logs a change_device_location event in the settings category for this MAC address.
     */
    private void trackLocationChange() {
        FirebaseAnalyticsUtils.getInstance().logDeviceEventByMac("settings", "change_device_location",
                macAddress);
    }

}
