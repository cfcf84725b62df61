/*
 * Lists the user's devices for a feedback report and lets several be toggled. Continue stores the
 * chosen devices in FeedBackGlobal.deviceContexts, while skip resets FeedBackGlobal; both then
 * open FeedBackWebActivity and close this screen. Selection state lives in the adapter, and this
 * activity only reads it.
 */
package com.jaltatia.decosmart.newipc.webview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPActivity;
import com.jaltatia.decosmart.feature.mainTab.me.feedBack.FeedBackGlobal;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Choose device to feed back
 * */
public class FeedBackChooseDeviceActivity extends TPActivity {

    /**
     * Holds the selected positions that goOnClick maps back to devices.
     */
    FeedBackChooseDeviceAdapter adapter;


    @BindView(R.id.feed_back_choose_device_rv) RecyclerView recyclerView;
    @BindView(R.id.feed_back_choose_device_go_on_btn) ImageButton goOnButton;

    /**
     * The same list instance the adapter displays, so adapter positions index directly into it.
     */
    List<DeviceContextImpl> deviceList = null;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feedback_choose_device);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.me_feedback);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initListeners() {
        // Stays disabled until a device is picked, because continuing with no selection would hand
        // on an empty list.
        goOnButton.setEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        deviceList = SystemTools.getDeviceList();
        adapter = new FeedBackChooseDeviceAdapter(deviceList, this);
        adapter.setOnItemClickListener((view, position, selected) -> onDeviceToggled(view, position, selected));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs after the adapter has already updated its position set, so isEmpty reflects the new
     * toggle.
     */
    private void onDeviceToggled(View view, int position, boolean selected) {
        // The adapter keeps the picked positions, the rows' state too.
        goOnButton.setEnabled(!adapter.selectedPositions.isEmpty());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.feed_back_choose_device_skip)
    void skipOnClick() {
        // Skipping resets the shared feedback state instead of assigning any devices.
        FeedBackGlobal.reset();

        openActivity(FeedBackWebActivity.class);
        // finish removes this screen from the back stack, so going back from the web screen skips
        // it.
        finish();
    }

    @OnClick(R.id.feed_back_choose_device_go_on_btn)
    void goOnClick() {
        // HashSet order is unspecified, so devices may not come out in list order; positions {2,
        // 0} still map to deviceList[2] and deviceList[0].
        Iterator<Integer> iterator = adapter.selectedPositions.iterator();

        ArrayList<DeviceContextImpl> selected = new ArrayList<>();
        while (iterator.hasNext()) {
            Integer position = iterator.next();
            selected.add(deviceList.get(position));
        }

        // The selection is handed on through this static field, not through the Intent.
        FeedBackGlobal.deviceContexts = selected;

        openActivity(FeedBackWebActivity.class);
        finish();
    }

}
