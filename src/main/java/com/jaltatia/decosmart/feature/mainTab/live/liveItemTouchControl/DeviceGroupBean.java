/*
 * Holds the flat list that the reorder screen shows: two header entries titled Favorite and
 * Default, both with the favorite flag set, followed by one entry per device titled with its MAC
 * address. addDevices appends to whatever list is current, so calling it twice duplicates devices.
 * setChildItemList replaces the list outright; if it is set to null, the next addDevices rebuilds
 * it with the two headers.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import com.jaltatia.iot.context.DeviceContextImpl;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupBean {
    private List<ChildItem> childItems = new ArrayList<>();

    public DeviceGroupBean() {
        childItems.add(new ChildItem("Favorite", true, null));
        childItems.add(new ChildItem("Default", true, null));
    }

    public void setChildItemList(List<ChildItem> childItemList) {
        childItems = childItemList;
    }

    public void addDevices(List<DeviceContextImpl> mDevList) {
        if (childItems == null) {
            childItems = new ArrayList<>();
            childItems.add(new ChildItem("Favorite", true, null));
            childItems.add(new ChildItem("Default", true, null));
        }

        for (DeviceContextImpl deviceContext : mDevList) {
            // Null devices in the input are skipped, while a null input list throws as soon as the
            // loop starts.
            if (deviceContext != null) {
                ChildItem item = new ChildItem(deviceContext.getMacAddress(), false, deviceContext);
                childItems.add(item);
            }
        }
    }

    public List<ChildItem> getChildItemList() {
        return childItems;
    }

    public static class ChildItem {
        private String title;
        /**
         * Set true for the two header entries built in this class and false for devices added by
         * addDevices.
         */
        private boolean favorite;

        public DeviceContextImpl getDeviceContext() {
            return deviceContext;
        }

        private DeviceContextImpl deviceContext;
        public ChildItem(String title, boolean favorite, DeviceContextImpl deviceContext) {
            this.title = title;
            this.favorite = favorite;
            this.deviceContext = deviceContext;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }

}
