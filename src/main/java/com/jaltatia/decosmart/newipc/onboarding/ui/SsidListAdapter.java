/*
 * Lists Wi-Fi scan results as rows showing the SSID and a signal icon, and reports the SSID of a
 * tapped row to the listener given at construction. The adapter keeps its own list, whose contents
 * are replaced whole on each update.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.databinding.DataBindingUtil;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.WifiUtils;
import com.jaltatia.decosmart.databinding.ViewIpcSsidItemBinding;

import java.util.ArrayList;
import java.util.List;

public class SsidListAdapter extends RecyclerView.Adapter {
    private final OnSsidSelectedListener listener;
    private List<ScanResult> results = new ArrayList<>();

    public SsidListAdapter(OnSsidSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the new contents are copied in
     * and every row is redrawn.
     */
    public void setDeviceContextList(List<ScanResult> deviceContextList) {
        if (deviceContextList != null) {
            results.clear();
            results.addAll(deviceContextList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is kept on the holder, so later binds set values on it without looking up
        // views.
        ViewIpcSsidItemBinding itemBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.view_ipc_ssid_item, parent, false);
        SsidViewHolder holder = new SsidViewHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SsidViewHolder itemHolder = (SsidViewHolder) holder;
        ScanResult result = results.get(position);
        itemHolder.updateSignalIcon(result.level);
        // The click lambda captures this position's result, so a tap reports the SSID shown in
        // that row.
        itemHolder.binding.setListener(v -> onSsidClicked(result, v));
        itemHolder.bindSsid(result.SSID);
    }

    private void onSsidClicked(ScanResult result, View v) {
        listener.onSsidSelected(result.SSID);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class SsidViewHolder extends RecyclerView.ViewHolder {

        private ViewIpcSsidItemBinding binding;

        public SsidViewHolder(View itemView) {
            super(itemView);
        }

        void setBinding(ViewIpcSsidItemBinding binding) {
            this.binding = binding;
        }

        void bindSsid(String ssid) {
            binding.setSsid(ssid);
        }

        /**
         * Maps the raw level through getSignalLevel to one of four drawables: levels 1 to 3 pick
         * wifi_1 to wifi_3, while 4 or any other value, such as 0, falls through to wifi_4.
         */
        void updateSignalIcon(int strenth) {
            switch (WifiUtils.getSignalLevel(strenth)) {
                case 1:
                    binding.setStrenth(binding.getRoot().getContext().getResources()
                            .getDrawable(R.drawable.wifi_1));
                    break;
                case 2:
                    binding.setStrenth(binding.getRoot().getContext().getResources()
                            .getDrawable(R.drawable.wifi_2));
                    break;
                case 3:
                    binding.setStrenth(binding.getRoot().getContext().getResources()
                            .getDrawable(R.drawable.wifi_3));
                    break;
                case 4:
                default:
                    binding.setStrenth(binding.getRoot().getContext().getResources()
                            .getDrawable(R.drawable.wifi_4));
                    break;
            }
        }
    }

    /**
     * Receives the SSID of the tapped row.
     */
    public interface OnSsidSelectedListener {
        void onSsidSelected(String ssid);
    }
}
