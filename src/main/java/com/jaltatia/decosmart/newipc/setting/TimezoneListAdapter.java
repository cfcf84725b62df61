/*
 * Lists timezones in a RecyclerView, with each row showing the zone and region and a check icon on
 * the selected entry. setTimezones loads a list and an initial selection. Tapping a row makes it
 * the selection, and every row is then rebound so the icon moves. getCurrentTimezone returns the
 * choice.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.utils.TimezoneParser;

import java.util.ArrayList;
import java.util.List;

public class TimezoneListAdapter extends RecyclerView.Adapter<TimezoneListAdapter.TimezoneViewHolder> {
    private TimezoneParser.Timezone selectedTimezone;
    private List<TimezoneParser.Timezone> timezones = new ArrayList<>();

    @Override
    public TimezoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_setting_timezone_new_ipc, parent, false);
        return new TimezoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimezoneViewHolder holder, int position) {
        final TimezoneParser.Timezone timezone = timezones.get(position);
        holder.gmtText.setText(timezone.getZone());
        holder.areaText.setText(timezone.getRegion());
        // The icon is shown by comparing zone strings, not regions. Two entries that share a zone
        // both show the check.
        if (selectedTimezone != null)
            holder.selectedIcon.setVisibility(timezone.getZone()
                    .equals(selectedTimezone.getZone()) ? View.VISIBLE : View.GONE);

        // The listener captures the position at bind time, and onItemClick looks the entry up by
        // that position.
        holder.wrapper.setOnClickListener(v -> this.onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        selectedTimezone = timezones.get(position);
        // All rows are rebound so the old selection's icon is hidden and the new one shown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timezones == null ? 0 : timezones.size();
    }

    public TimezoneParser.Timezone getCurrentTimezone() {
        return selectedTimezone;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * don't affect what is shown. The selected timezone may be null.
     */
    public void setTimezones(List<TimezoneParser.Timezone> timezones, TimezoneParser.Timezone selected) {
        this.timezones.clear();
        this.timezones.addAll(timezones);
        selectedTimezone = selected;
        notifyDataSetChanged();
    }

    class TimezoneViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView gmtText, areaText;
        ImageView selectedIcon;
        RelativeLayout wrapper;

        public TimezoneViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            wrapper = itemView.findViewById(R.id.item_wrapper);
            gmtText = itemView.findViewById(R.id.item_timezone_gmt);
            areaText = itemView.findViewById(R.id.item_timezone_area);
            selectedIcon = itemView.findViewById(R.id.item_timezone_selected);
        }
    }
}
