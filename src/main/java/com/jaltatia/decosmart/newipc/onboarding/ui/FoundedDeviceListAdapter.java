/*
 * RecyclerView adapter that shows onboarding devices in one of two layouts, fixed at construction:
 * a plain finding-mode row, or a found-device row with a checkbox and a device photo.
 * setDeviceContextList replaces the whole list. A tap on a found row passes the device and its
 * position to the listener; the owner then stores that position with setSelectPos and refreshes
 * the list, which moves the single checked box. getSelectDevice reads the device at the stored
 * position.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ViewFindingDeviceItemBinding;
import com.jaltatia.decosmart.databinding.ViewFoundedDeviceItemBinding;
import com.jaltatia.decosmart.newipc.onboarding.common.DeviceModelUtil;
import com.jaltatia.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class FoundedDeviceListAdapter extends RecyclerView.Adapter {
    private final OnDeviceSelectedListener listener;
    /**
     * The adapter keeps its own copy of the devices, so later changes to the caller's list have no
     * effect until the next set call.
     */
    private List<DeviceContext> deviceList = new ArrayList<>();
    /**
     * Chooses the layout for every row; it is set only in the constructor.
     */
    private boolean findingMode = false;
    /**
     * Index of the checked row, starting at the first row; replacing the list does not reset it.
     */
    private int selectPos = 0;

    public FoundedDeviceListAdapter(boolean mode, OnDeviceSelectedListener listener) {
        this.findingMode = mode;
        this.listener = listener;
    }

    public void setDeviceContextList(List<DeviceContext> deviceList) {
        // A null list is ignored and keeps the current rows, while an empty list clears them.
        if (deviceList != null) {
            this.deviceList.clear();
            this.deviceList.addAll(deviceList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // All holders share one view type, so the layout is chosen by mode and viewType is not
        // consulted.
        if (findingMode) {
            ViewFindingDeviceItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.view_finding_device_item, parent, false);
            FindingDeviceViewHolder viewHolder = new FindingDeviceViewHolder(binding.getRoot());
            viewHolder.setBinding(binding);
            return viewHolder;
        } else {
            ViewFoundedDeviceItemBinding binding = DataBindingUtil.inflate(
                    inflater, R.layout.view_founded_device_item, parent, false);
            FoundDeviceViewHolder viewHolder = new FoundDeviceViewHolder(binding.getRoot());
            viewHolder.setBinding(binding);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (findingMode) {
            ((FindingDeviceViewHolder) holder).bind(deviceList.get(position));
        } else {
            FoundDeviceViewHolder viewHolder = (FoundDeviceViewHolder) holder;
            DeviceContext deviceContext = deviceList.get(position);
            // The click lambda captures the position at bind time; it is bound again on each
            // notifyDataSetChanged, which the owner calls after every selection.
            viewHolder.binding.setListener(
                    view -> onDeviceItemClicked(deviceContext, position, view));
            // The checked state is set on every bind because a recycled holder still carries the
            // previous row's state.
            if (selectPos == position) {
                viewHolder.binding.checkBox.setChecked(true);
            } else {
                viewHolder.binding.checkBox.setChecked(false);
            }
            ((FoundDeviceViewHolder) holder).bind(deviceList.get(position));
            ((FoundDeviceViewHolder) holder).binding.devicePhoto
                    .setImageResource(DeviceModelUtil.getDeviceImage(deviceContext.getModel()));
        }

    }

    private void onDeviceItemClicked(DeviceContext deviceContext, int position, View itemView) {
        listener.onDeviceSelected(deviceContext, position);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }


    /**
     * With no selection made it returns the first device; the list must hold more than selectPos
     * entries, or get throws IndexOutOfBoundsException.
     */
    public DeviceContext getSelectDevice() {
        return deviceList.get(selectPos);
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    static class FindingDeviceViewHolder extends RecyclerView.ViewHolder {
        private ViewFindingDeviceItemBinding binding;

        public FindingDeviceViewHolder(View itemView) {
            super(itemView);
        }

        void setBinding(ViewFindingDeviceItemBinding binding) {
            this.binding = binding;
        }

        void bind(DeviceContext deviceContext) {
            binding.setDevice(deviceContext);
        }
    }

    static class FoundDeviceViewHolder extends RecyclerView.ViewHolder {
        private ViewFoundedDeviceItemBinding binding;

        public FoundDeviceViewHolder(View itemView) {
            super(itemView);
        }

        void setBinding(ViewFoundedDeviceItemBinding binding) {
            this.binding = binding;
        }

        void bind(DeviceContext deviceContext) {
            binding.setDevice(deviceContext);
        }
    }

    /**
     * Implemented by the owning screen to react to a tap on a found-device row.
     */
    public interface OnDeviceSelectedListener {
        void onDeviceSelected(DeviceContext deviceContext, int position);
    }
}
