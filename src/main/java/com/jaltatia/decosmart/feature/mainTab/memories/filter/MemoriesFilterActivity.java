/*
 * Shows a screen where the user picks memory filters: video, picture and liked-only checkboxes,
 * plus a per-location choice of device names in an expandable list. The incoming
 * MemoriesFilterBean extra is cloned into a working copy and a second baseline copy. Checkbox
 * state is written into the working copy only when Apply is tapped, and the device choice is read
 * from the adapter at that moment. Locations arrive through a MemoryManager singleton callback
 * that builds the adapter, so until then adapter is null and reset and apply both check for it.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.filter;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryLocationInfo;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.memory.MemoryManagerLocationCallback;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.widget.swipeRecyclerView.ExpandableRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoriesFilterActivity extends TPActivity implements MemoryManagerLocationCallback {
    @BindView(R.id.memories_filter_recycler_view)
    ExpandableRecyclerView recyclerView;
    @BindView(R.id.memory_filter_record_video_check_box)
    CheckBox videoCheckBox;
    @BindView(R.id.memory_filter_record_picture_check_box)
    CheckBox pictureCheckBox;
    @BindView(R.id.memory_filter_like_check_box)
    CheckBox likeCheckBox;
    @BindView(R.id.location_caption)
    View locationCaption;

    /**
     * Not bound by annotation, so it is looked up in initViews after setContentView has inflated
     * the layout.
     */
    Toolbar toolbar;

    private MemoriesFilterAdapter adapter;

    /**
     * Working copy edited by reset and apply. It is also read by initListeners, so initData must
     * have run first.
     */
    private MemoriesFilterBean filterBean;
    /**
     * Baseline used by reset. Because it is cloned again on each reset, later edits to filterBean
     * never change it.
     */
    private MemoriesFilterBean initialFilterBean;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_memories_filter);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.memory_filter_title);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setNavigationIcon(R.drawable.cancel_white);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.setOnMenuItemClickListener(this::onResetMenuClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Runs for any menu item, since the item is not checked. It restores the baseline bean but
     * sets all three checkboxes to unchecked rather than to the baseline values, and returns
     * false.
     */
    private boolean onResetMenuClick(MenuItem item) {
        filterBean = initialFilterBean.clone();
        if (adapter != null) {
            adapter.clearSelection();
        }

        videoCheckBox.setChecked(false);
        pictureCheckBox.setChecked(false);
        likeCheckBox.setChecked(false);
        return false;
    }

    @Override
    protected void initData() {
        // A missing extra gives a default bean. A present one is cloned so that edits here do not
        // touch the caller's instance until Apply returns it.
        MemoriesFilterBean localFilterBean = (MemoriesFilterBean) getIntent().getSerializableExtra("memories_filter_bean");
        if (localFilterBean == null) {
            filterBean = new MemoriesFilterBean();
        } else {
            filterBean = localFilterBean.clone();
        }
        initialFilterBean = filterBean.clone();

        // The callback must be set before requesting, so that onLocationsLoaded reaches this
        // activity.
        MemoryManager.getInstance().setMemoryManagerLocationCallback(this);
        MemoryManager.getInstance().requestLocations();
        // When a designated MAC is set, the location list is hidden, but locations are still
        // requested and the adapter is still built.
        if (initialFilterBean.getDesignatedMac() != null){
            locationCaption.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationsLoaded(List<MemoryLocationInfo> locations) {
        if (locations != null && locations.size() > 0) {
            for (MemoryLocationInfo per : locations) {
                List<String> deviceNames = per.getDeviceNames();
                if (deviceNames == null){
                    per.setDeviceNames(new ArrayList<>(0));
                } else if (deviceNames.size() > 0){
                    Iterator<String> iterator = deviceNames.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            iterator.remove();
                        }
                    }
                }

            }
        }
        if (locations == null) {
            locations = new ArrayList<>();
        }
        adapter = new MemoriesFilterAdapter(this, locations);
        recyclerView.setAdapter(adapter);
        // The manager must be set before any checkbox or group click, because the adapter's
        // listeners call it directly.
        adapter.setExpandableItemManager(recyclerView.getRecyclerViewExpandableItemManager());
        // Restores the previous device choice. An empty map leaves the adapter's selection
        // untouched.
        adapter.setSelectedDevices(filterBean.getOnlyDeviceName());
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListeners() {
        videoCheckBox.setChecked(filterBean.isHasVideo());
        pictureCheckBox.setChecked(filterBean.isHasPicture());
        likeCheckBox.setChecked(filterBean.isOnlyLike());
    }

    @OnClick({R.id.memories_filter_apply_tv})
    void applyFilter() {
        // Builds the result from the live checkbox states. The device map is replaced only when
        // the adapter exists, otherwise the bean keeps its incoming map.
        Intent intent = new Intent();
        filterBean.setHasPicture(pictureCheckBox.isChecked());
        filterBean.setHasVideo(videoCheckBox.isChecked());
        filterBean.setOnlyLike(likeCheckBox.isChecked());
        if (adapter != null) {
            filterBean.setOnlyDeviceName(adapter.getSelectedDevices());
        }

        intent.putExtra("memories_filter_bean", filterBean);
        // Returns the bean under the same extra key it was read from, with result code 1014.
        setResult(1014, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_memories_filter, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton's reference so that it no longer calls back into, or holds, this
        // destroyed activity.
        MemoryManager.getInstance().setMemoryManagerLocationCallback(null);
    }
}
