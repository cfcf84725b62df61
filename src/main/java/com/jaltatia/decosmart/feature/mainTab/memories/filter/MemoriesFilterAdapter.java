/*
 * Backs an expandable list in which each group is a location and each child is one of its device
 * names, with checkboxes at both levels. The shared state is a map from location name to the set
 * of chosen device names. Checkbox listeners edit this map and ask the expandable item manager to
 * rebind, and binding derives every checkbox state from the map. Selection enters through
 * setSelectedDevices and leaves through getSelectedDevices, both as maps of lists.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryLocationInfo;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MemoriesFilterAdapter extends AbstractExpandableItemAdapter {

    private Context context;
    private List<MemoryLocationInfo> locations;
    /**
     * Keyed by location name, not position, so two groups with the same name share one selection
     * set. Child edits remove a key once its set becomes empty.
     */
    private Map<String, Set<String>> selectedDevicesByLocation;
    /**
     * Records positions as strings when groups expand or collapse. Binding does not read it.
     */
    private Set<String> expandedGroupIds;
    private RecyclerViewExpandableItemManager expandableItemManager;

    /**
     * locations must be non-null. The list is copied into this adapter's own list, but the
     * MemoryLocationInfo objects are shared, so a null device list is replaced on the caller's
     * object too.
     */
    MemoriesFilterAdapter(Context context, List<MemoryLocationInfo> locations) {
        this.context = context;
        this.locations = new ArrayList<>(4);
        this.selectedDevicesByLocation = new HashMap<>();
        this.expandedGroupIds = new HashSet<>();
        for (MemoryLocationInfo per : locations) {
            if (per.getDeviceNames() == null){
                per.setDeviceNames(new ArrayList<>(1));
            }
        }
        this.locations.addAll(locations);
        // Stable ids are the raw positions returned by getGroupId and getChildId, so child ids
        // repeat across groups, for example 0 in every group.
        setHasStableIds(true);
    }

    public void setExpandableItemManager(RecyclerViewExpandableItemManager expandableItemManager) {
        this.expandableItemManager = expandableItemManager;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Guards against a position beyond the list, returning 0 instead of throwing.
        if (groupPosition >= locations.size()){
            return 0;
        }
        List<String> deviceNames = locations.get(groupPosition).getDeviceNames();
        if (deviceNames == null){
            return 0;
        } else {
            return deviceNames.size();
        }
    }

    @Override
    public int getGroupCount() {
        return locations.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, final int groupPosition, int viewType) {
        bindGroupItem((GroupViewHolder) holder, groupPosition, viewType);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        bindChildItem((ChildViewHolder) holder, groupPosition, childPosition, viewType);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        return toggleGroupSelection((GroupViewHolder) holder, groupPosition, x, y, expand);
    }

    /**
     * The group checkbox is checked only if the location has an entry and every device is in its
     * set. With devices A and B and the set {A}, it shows unchecked. A location with no devices
     * whose group box was ticked holds an empty set and shows checked.
     */
    public void bindGroupItem(final GroupViewHolder holder, final int groupPosition, int viewType) {
        final String locationName = locations.get(groupPosition).getLocationName();
        holder.locationNameView.setText(DeviceAvatarUtil.getLocalizedLocationName(this.context, locationName, locations.get(groupPosition).isDefaultLocation()));
        final List<String> devices = locations.get(groupPosition).getDeviceNames();
        boolean allChildChecked = false;
        if (selectedDevicesByLocation.containsKey(locationName)) {
            allChildChecked = true;
            Set<String> selectedDevices = selectedDevicesByLocation.get(locationName);
            for (String per : devices) {
                if (!selectedDevices.contains(per)) {
                    allChildChecked = false;
                    break;
                }
            }
        }
        holder.locationCheckBox.setChecked(allChildChecked);
        // A new listener is attached on each bind because groupPosition and locationName are
        // captured per binding.
        holder.locationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user presses count. setChecked during binding can fire the listener a
                // recycled holder still carries, and this check ignores that call.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        Set<String> checkedDevices = null;
                        if (selectedDevicesByLocation.containsKey(locationName)) {
                            checkedDevices = selectedDevicesByLocation.get(locationName);
                        } else {
                            checkedDevices = new HashSet<>();
                        }
                        // Checking the group adds all of its devices to any existing set.
                        // Unchecking drops the whole entry, and the group and its children are
                        // rebound so the child boxes follow.
                        checkedDevices.addAll(locations.get(groupPosition).getDeviceNames());
                        selectedDevicesByLocation.put(locationName, checkedDevices);
                    } else {
                        selectedDevicesByLocation.remove(locationName);
                    }
                    expandableItemManager.notifyGroupAndChildrenItemsChanged(groupPosition);
                }
            }
        });
        holder.groupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = context.getResources();
                if (expandableItemManager.isGroupExpanded(groupPosition)) {
                    // setCompoundDrawables uses the drawable's own bounds, so bounds are set first
                    // or the icon would not show. The icon is swapped before the group is
                    // collapsed or expanded.
                    Drawable drawable = resources.getDrawable(R.drawable.memories_filter_location_collapse);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    holder.locationNameView.setCompoundDrawables(null,null,drawable,null);
                    expandableItemManager.collapseGroup(groupPosition);
                } else {
                    Drawable drawable = resources.getDrawable(R.drawable.memories_filter_location_expand);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    holder.locationNameView.setCompoundDrawables(null,null,drawable,null);
                    expandableItemManager.expandGroup(groupPosition);
                }
            }
        });
    }

    public void bindChildItem(final ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        final String locationName = locations.get(groupPosition).getLocationName();
        final String deviceName = locations.get(groupPosition).getDeviceNames().get(childPosition);
        holder.deviceNameView.setText(deviceName);
        // The key check comes first so that get is never dereferenced for a location without an
        // entry.
        boolean isCurrentDeviceChecked = selectedDevicesByLocation.containsKey(locationName) && selectedDevicesByLocation.get(locationName).contains(deviceName);
        holder.deviceCheckBox.setChecked(isCurrentDeviceChecked);
        holder.deviceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking a device in a location without an entry leaves checkedDevices null,
                // and the check below then removes nothing harmful. Removing the last device
                // deletes the entry, for example going from {A} to {} removes the key. Only the
                // group is rebound, so its all-checked state is recalculated.
                if (buttonView.isPressed()) {
                    Set<String> checkedDevices = null;
                    if (selectedDevicesByLocation.containsKey(locationName)) {
                        checkedDevices = selectedDevicesByLocation.get(locationName);
                        if (isChecked) {
                            checkedDevices.add(deviceName);
                        } else {
                            checkedDevices.remove(deviceName);
                        }
                    } else if (isChecked){
                        checkedDevices = new HashSet<>();
                        checkedDevices.add(deviceName);
                        selectedDevicesByLocation.put(locationName, checkedDevices);
                    }
                    if (checkedDevices == null || checkedDevices.size() <= 0){
                        selectedDevicesByLocation.remove(locationName);
                    }
                    expandableItemManager.notifyGroupItemChanged(groupPosition);
                }
            }
        });
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_memories_filter_group, parent, false);
        return new GroupViewHolder(view);
    }

    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_memories_filter_child, parent, false);
        return new ChildViewHolder(view);
    }

    /**
     * Records the expand state of the position and always returns true after rebinding the group.
     */
    public boolean toggleGroupSelection(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        String groupId = String.valueOf(groupPosition);
        if (expand) {
            expandedGroupIds.add(groupId);
        } else {
            expandedGroupIds.remove(groupId);
        }
        expandableItemManager.notifyGroupItemChanged(groupPosition);
        return true;
    }

    void clearSelection() {
        this.selectedDevicesByLocation.clear();
        // A full rebind is needed because every group and child checkbox reads the now-empty map.
        notifyDataSetChanged();
    }

    /**
     * Returns a fresh map of fresh lists, so the caller can keep or change them without affecting
     * the adapter. List order follows set iteration, not display order.
     */
    Map<String, List<String>> getSelectedDevices(){
        Map<String, List<String>> selectedDevices = new HashMap<>(this.selectedDevicesByLocation.size());
        for (Map.Entry<String, Set<String>> per : this.selectedDevicesByLocation.entrySet()) {
            List<String> devices = new ArrayList<>(per.getValue().size());
            devices.addAll(per.getValue());
            selectedDevices.put(per.getKey(), devices);
        }
        return selectedDevices;
    }

    void setSelectedDevices(Map<String, List<String>> selectedDevices){
        // A null or empty map returns early without clearing, so existing choices stay. Otherwise
        // the current choice is replaced, and duplicate names in a list collapse into one set
        // entry.
        if (selectedDevices == null || selectedDevices.size() <= 0){
            return;
        }

        this.selectedDevicesByLocation.clear();
        for (Map.Entry<String, List<String>> per : selectedDevices.entrySet()) {
            Set<String> devices = new HashSet<>(per.getValue().size());
            devices.addAll(per.getValue());
            this.selectedDevicesByLocation.put(per.getKey(), devices);
        }
        notifyDataSetChanged();
    }

    static final class GroupViewHolder extends RecyclerView.ViewHolder {
        View groupContainer;
        TextView locationNameView;
        CheckBox locationCheckBox;

        GroupViewHolder(View view) {
            super(view);
            groupContainer = view.findViewById(R.id.item_memory_filter_group_container);
            locationNameView = (TextView) view.findViewById(R.id.item_memory_filter_group_location_tv);
            locationCheckBox = (CheckBox) view.findViewById(R.id.item_memory_filter_group_location_check_box);
        }
    }

    static final class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView deviceNameView;
        CheckBox deviceCheckBox;

        ChildViewHolder(View view) {
            super(view);
            deviceNameView = (TextView) view.findViewById(R.id.item_memory_filter_child_device_name_tv);
            deviceCheckBox = (CheckBox) view.findViewById(R.id.item_memory_filter_child_location_check_box);
        }
    }
}
