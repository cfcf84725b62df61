/*
 * Wraps a pull-to-refresh frame around an expandable Wi-Fi list and passes user actions to one
 * registered listener. Pulling down calls onRefresh and the Others row calls onOthersClick. The
 * caller answers a refresh with updateWifiList, or with finishRefresh when there is nothing to
 * show. The adapter is built in the constructor, so setWifiProvider works any time after
 * construction. Groups stay open because each update expands them all and group clicks are
 * consumed.
 */
package com.jaltatia.widget.wifilist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class WifiScanListView<T> extends FrameLayout {
    private PtrFrameLayout ptrFrame;
    private ExpandableListView wifiListView;
    private WifiListExpandableAdapter<T> adapter;
    /**
     * There is one listener slot, so a new call replaces the old listener; null is allowed because
     * each callback checks for it.
     */
    private OnWifiScanListener wifiScanListener;
    public void setOnWifiScanListener(OnWifiScanListener wifiScanListener) {
        this.wifiScanListener = wifiScanListener;
    }
    public interface OnWifiScanListener {
        void onRefresh();

        void onOthersClick();
    }

    public void setWifiProvider(WifiListExpandableAdapter.WifiProvider<T> provider) {
        adapter.setWifiProvider(provider);
    }

    public WifiScanListView(Context context) {
        this(context, null);
    }

    public WifiScanListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiScanListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_wifi_list, this, true);
        ptrFrame = this.findViewById(R.id.network_wifi_ptr_frame);
        wifiListView = this.findViewById(R.id.onBoarding_wifi_expandableView);

        // The header is set as the drawn view and also added as a UI handler, so it both shows and
        // follows the pull and refresh states.
        PtrWifiListHeader header = new PtrWifiListHeader(context);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (wifiScanListener != null) {
                    wifiScanListener.onRefresh();
                }
            }
        });
        // The Others row under the list leads to setting up a network by hand.
        findViewById(R.id.wifi_list_others_tv).setOnClickListener(v -> {
            if (wifiScanListener != null) {
                wifiScanListener.onOthersClick();
            }
        });
        adapter = new WifiListExpandableAdapter<>();
        wifiListView.setAdapter(adapter);
        // Returning true consumes the click, so the default toggle never runs and groups are only
        // opened by updateWifiList.
        wifiListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // disable collapse action
                return true;
            }
        });
    }

    public void finishRefresh() {
        ptrFrame.refreshComplete();
    }

    public void updateWifiList(List<T> wifiList) {
        ptrFrame.refreshComplete();
        adapter.setWifiList(wifiList);
        // The count is read after setWifiList, so groups added by this update are expanded too;
        // for example, 3 groups opens positions 0, 1 and 2.
        int groupSize = adapter.getGroupCount();
        for (int groupPosition = 0; groupPosition < groupSize; groupPosition++) {
            wifiListView.expandGroup(groupPosition);
        }
    }
}
