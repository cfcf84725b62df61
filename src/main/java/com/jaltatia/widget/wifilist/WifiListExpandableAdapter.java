/*
 * Groups a flat list of networks by band for an ExpandableListView and draws every row as a plain
 * TextView. setWifiList asks the provider for each network's band, then refills two parallel
 * lists, the bands and their networks, which share indexes. The group and child callbacks read
 * those lists by position. Child rows show the network's name and signal bars, and pass taps on to
 * the provider.
 */
package com.jaltatia.widget.wifilist;

import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wi-Fi networks grouped by band, in the order the bands first appear. A tap on a network hands
 * it to the {@link WifiProvider}, which also names each network and gives its band and signal.
 */
public class WifiListExpandableAdapter<T> extends BaseExpandableListAdapter {

    public interface WifiProvider<T> {
        void onWifiItemClick(T wifi);

        /** Signal as bars (0 to 4) or as RSSI in dBm (below 0). */
        int getWifiLevel(T wifi);

        String getWifiName(T wifi);

        String getWifiBand(T wifi);
    }

    /**
     * Index i here and index i in wifisByBand belong to the same band; setWifiList refills both
     * lists together.
     */
    private final List<String> bands = new ArrayList<>();
    private final List<List<T>> wifisByBand = new ArrayList<>();
    private WifiProvider<T> wifiProvider;

    public void setWifiProvider(WifiProvider<T> provider) {
        wifiProvider = provider;
    }

    /**
     * The provider must be set first, because each network's band comes from it. A null list
     * clears every group. Networks [a on 5 GHz, b on 2.4 GHz, c on 5 GHz] give bands [5 GHz, 2.4
     * GHz] and groups [[a, c], [b]], because the LinkedHashMap keeps the order in which bands are
     * first seen.
     */
    public void setWifiList(List<T> wifiList) {
        Map<String, List<T>> grouped = new LinkedHashMap<>();
        if (wifiList != null) {
            for (T wifi : wifiList) {
                String band = wifiProvider.getWifiBand(wifi);
                if (!grouped.containsKey(band)) {
                    grouped.put(band, new ArrayList<T>());
                }
                grouped.get(band).add(wifi);
            }
        }
        bands.clear();
        bands.addAll(grouped.keySet());
        wifisByBand.clear();
        wifisByBand.addAll(grouped.values());
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return bands.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return wifisByBand.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bands.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return wifisByBand.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and are unique only within a group, which is why hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = row(convertView, parent);
        view.setText(bands.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView, parent);
        T wifi = getChild(groupPosition, childPosition);
        int level = wifiProvider.getWifiLevel(wifi);
        // A negative level is taken as RSSI and mapped by WifiManager to 0..4 bars. Any other
        // value is capped at 4, so 3 shows three bars and 7 shows four.
        int bars = level < 0 ? WifiManager.calculateSignalLevel(level, 5) : Math.min(level, 4);
        view.setText(wifiProvider.getWifiName(wifi) + "  " + "▮▮▮▮".substring(0, bars));
        // The listener is set on every bind because a recycled row still holds the listener of the
        // network it showed before.
        view.setOnClickListener(v -> wifiProvider.onWifiItemClick(wifi));
        return view;
    }

    /** A row a finger can press: 48dp high at least, its text 16dp from the edge. */
    private static TextView row(View convertView, ViewGroup parent) {
        // A TextView passed in for reuse is returned as it is, with the padding and height it
        // already has.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setMinHeight(3 * padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
