/*
 * Renders devices as selectable rows and tracks the multi-selection in one position set that it
 * shares with every view holder. A click toggles the holder's flag, updates the shared set and the
 * background, then notifies the listener. bindDeviceView rebuilds each recycled row's state from
 * the set.
 */
package com.jaltatia.decosmart.newipc.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter used to display devices on FeedBackChooseDeviceActivity
 * */

public class FeedBackChooseDeviceAdapter extends RecyclerView.Adapter {

    /**
     * Copied into each holder when it is created, so setOnItemClickListener must run before rows
     * are inflated.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * Positions in selectedPositions index into this list.
     */
    private List<DeviceContextImpl> devices;

    /**
     * Holds list positions, not devices, so they stay valid only while the list keeps its order.
     * As a set, repeated toggles never count a position twice.
     */
    final Set<Integer> selectedPositions = new HashSet<>();

    /**
     * Needed by SystemTools to load each row's avatar.
     */
    Context context;

    public FeedBackChooseDeviceAdapter(List<DeviceContextImpl> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    /**
     * Each holder toggles its own selection on click and writes the result into the adapter's
     * shared set.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public DeviceViewHolder(View itemView, OnRecyclerViewItemClickListener listener) {
            super(itemView);
            layout = (FrameLayout) itemView.findViewById(R.id.feed_back_choose_device_layout);
            locationIcon = (ImageView) itemView.findViewById(R.id.feedback_item_device_location);
            nameView = (TextView) itemView.findViewById(R.id.feedback_item_device_camera_name);
            macView = (TextView) itemView.findViewById(R.id.feedback_item_device_mac);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Selection state of the bound position; bindDeviceView restores it and the background.
         */
        boolean selected = false;

        /**
         * Assigned by inflateDeviceViewHolder; while null, a click changes only the row's look.
         */
        Set<Integer> selectedPositions;

        FrameLayout layout;

        ImageView locationIcon;

        TextView nameView;

        TextView macView;

        OnRecyclerViewItemClickListener listener;

        @Override
        public void onClick(View view) {
            // The flag flips before the set is updated, so the set always receives the new state.
            selected = !selected;
            if (selectedPositions != null) {
                if (selected) selectedPositions.add(getAdapterPosition());
                else selectedPositions.remove(getAdapterPosition());
            }

            if (selected) {
                // This colour must match the one in bindDeviceView; 0 is fully transparent.
                layout.setBackgroundColor(1305662162);
            } else {
                layout.setBackgroundColor(0);
            }

            if (listener != null) {
                // Called after the set changes, which the activity relies on when it checks
                // isEmpty.
                listener.onItemClick(view, getAdapterPosition(), selected);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateDeviceViewHolder(parent, viewType);
    }

    public DeviceViewHolder inflateDeviceViewHolder(final ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_choose_device, parent, false);
        DeviceViewHolder holder = new DeviceViewHolder(item, itemClickListener);
        // Every holder shares the adapter's set, so selections survive recycling.
        holder.selectedPositions = selectedPositions;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDeviceView((DeviceViewHolder) holder, position);
    }

    public void bindDeviceView(DeviceViewHolder holder, int position) {
        DeviceContextImpl ctx = devices.get(position);

        // A recycled holder keeps its old flag; if it was selected at position 1 and is rebound to
        // 9, contains(9) is false and the highlight clears.
        holder.selected = selectedPositions.contains(position);
        holder.layout.setBackgroundColor(holder.selected ? 1305662162 : 0);
        holder.nameView.setText(ctx.getDeviceAlias());
        // Shown as "MAC:" followed by the hyphen-formatted address.
        holder.macView.setText("MAC:" + SystemTools.formatMacWithHyphens(ctx.getMacAddress()));

        SystemTools.loadDeviceAvatar(context, holder.locationIcon, devices.get(position));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /** Listener notified when a device item is toggled */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the adapter position and the row's new selection state.
         */
        void onItemClick(View view, int position, boolean selected);
    }

    /**
     * Holders that already exist keep the earlier listener.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;

    }

}
