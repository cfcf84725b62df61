/*
 * Lets the user drag devices into a new order. initData decodes the device list passed as JSON in
 * the "unorderList" intent extra, has AppContext group it, and builds the layout manager, adapter
 * and touch helper. initListeners hands those objects to the RecyclerView, so it must run after
 * initData. Drags go through onItemTouchCallback, which swaps entries in the shared
 * DeviceGroupBean, and back stores the resulting list through AppContext.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class DeviceReorderActivity extends TPMvpActivity implements DeviceReorderView {

    @BindView(R.id.device_reorder_rv)
    RecyclerView deviceRecyclerView;

    private LiveItemTouchHelper itemTouchHelper;
    private DeviceGroupBean deviceGroup;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    private Toolbar.OnMenuItemClickListener menuItemListener = DeviceReorderActivity::onMenuItemClick;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    public DeviceReorderPresenter providePresenter() {
        return new DeviceReorderPresenter();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_device_reorder);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.camera_priority_title);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        // The navigation icon routes to onBackPressed, so leaving this way also saves the order.
        toolbar.setNavigationOnClickListener((view) -> this.onNavigationClick(view));
        toolbar.setOnMenuItemClickListener(this.menuItemListener);
    }

    /**
     * Consumes every menu click and does nothing else.
     */
    private static boolean onMenuItemClick(MenuItem item) {
        return true;
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_reorder, menu);
        return true;
    }

    @Override
    protected void initListeners() {
        deviceRecyclerView.setLayoutManager(layoutManager);
        deviceRecyclerView.setAdapter(adapter);
        itemTouchHelper.attachToRecyclerView(deviceRecyclerView);
        itemTouchHelper.setDragEnable(true);
    }

    private LiveItemTouchHelperCallBack.OnItemTouchCallbackListener onItemTouchCallback = new LiveItemTouchHelperCallBack
            .OnItemTouchCallbackListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // With no group or no list, the move is reported as handled without changing anything.
            if (deviceGroup == null || deviceGroup.getChildItemList() == null) {
                return true;
            }

            // Positions index the same list the adapter binds, so these titles identify the header
            // entries.
            String fromFlag = deviceGroup.getChildItemList().get(fromPosition).getTitle();
            String toFlag = deviceGroup.getChildItemList().get(toPosition).getTitle();

            // cannot move sub group item
            if (fromFlag.equals("Favorite") || fromFlag.equals("Default") || toFlag.equals("Favorite")) {
                // Example: dragging a device onto the Favorite header returns false and leaves the
                // list unchanged, but dragging it onto Default is allowed and swaps them, so a
                // device can end up above the Default header.
                return false;
            } else {
                // Swapping the data before notifyItemMoved keeps the adapter's positions matching
                // the list it reads from.
                Collections.swap(deviceGroup.getChildItemList(), fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

        }
    };

    @Override
    protected void initData() {
        LiveItemTouchHelperCallBack callback = new LiveItemTouchHelperCallBack(onItemTouchCallback);
        itemTouchHelper = new LiveItemTouchHelper(callback);

        String devList = getIntent().getStringExtra("unorderList");

        Gson gson = new Gson();
        Type type = new TypeToken<List<DeviceContextImpl>>() {}.getType();
        // Gson returns null for a missing extra, so mList may be null when it is passed to
        // getLiveItemGroup.
        List<DeviceContextImpl> mList = gson.fromJson(devList, type);

        deviceGroup = AppContext.getLiveItemGroup(mList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new DeviceReorderItemAdapter(deviceGroup, itemTouchHelper);
    }

    @Override
    public void onBackPressed() {
        // The stored order is the list as swapped during drags, with the header entries included.
        AppContext.setLiveItemOrder(deviceGroup.getChildItemList());
        super.onBackPressed();
    }
}
