/*
 * Holds one named, numbered group of MemoryBean items, with a one-step undo for removals.
 * removeItem records the removed bean and its index, and restoreRemovedItem reinserts the bean
 * there and resets that record. copy() (also reached through clone) builds an independent group by
 * cloning each bean.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import java.util.ArrayList;
import java.util.List;

public class MemoryGroupBean{
    private String groupName;
    private long groupId;
    private List<MemoryBean> memoryBeanList;
    private MemoryBean lastRemovedItem;
    /**
     * Starts at 0 and is set to -1 after a restore. A later removeItem overwrites both undo
     * fields, so only the latest removal can be undone.
     */
    private int lastRemovedPosition;

    /**
     * Beans are copied through MemoryBean.clone, so edits to the copy's list never change this
     * list. A null list stays null in the copy rather than becoming empty.
     */
    public MemoryGroupBean copy(){
        MemoryGroupBean copyUnit = new MemoryGroupBean();
        copyUnit.setGroupName(groupName);
        copyUnit.setGroupId(groupId);

        List<MemoryBean> tempMemoryBeanList = new ArrayList<MemoryBean>();
        if (memoryBeanList != null) {
            for (MemoryBean memoryBeanCopyUnit : memoryBeanList) {
                tempMemoryBeanList.add(memoryBeanCopyUnit.clone());
            }
            copyUnit.setMemoryBeanList(tempMemoryBeanList);
        }

        if (lastRemovedItem != null) {
            copyUnit.setLastRemovedItem(lastRemovedItem.clone());
        }

        copyUnit.setLastRemovedPosition(lastRemovedPosition);
        return copyUnit;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMemoryBeanList(List<MemoryBean> memoryBeanList) {
        this.memoryBeanList = memoryBeanList;
    }

    public List<MemoryBean> getMemoryBeanList() {
        return memoryBeanList;
    }

    public String getGroupName() {
        return groupName;
    }

    // Keeps the removed item and its position so restoreRemovedItem() can undo the removal.
    public void removeItem(int position) {
        // A null list or an index outside 0..size-1 leaves the list and the undo record unchanged.
        if (memoryBeanList != null && position >= 0 && position < memoryBeanList.size()) {
            lastRemovedPosition = position;
            lastRemovedItem = memoryBeanList.remove(position);
        }
    }

    /**
     * Example: with [a,b,c,d], removeItem(2) stores c at 2 and leaves [a,b,d]. Restoring gives
     * [a,b,c,d] and sets the position to -1, so a second call does nothing.
     */
    public void restoreRemovedItem() {
        if (memoryBeanList != null && lastRemovedPosition >= 0 && lastRemovedItem != null) {
            // List.add throws IndexOutOfBoundsException if the list has shrunk below the recorded
            // position since the removal.
            memoryBeanList.add(lastRemovedPosition, lastRemovedItem);
            lastRemovedPosition = -1;
            lastRemovedItem = null;
        }
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }

    public MemoryBean getLastRemovedItem() {
        return lastRemovedItem;
    }

    public void setLastRemovedItem(MemoryBean lastRemovedItem) {
        this.lastRemovedItem = lastRemovedItem;
    }

    public int getLastRemovedPosition() {
        return lastRemovedPosition;
    }

    public void setLastRemovedPosition(int lastRemovedPosition) {
        this.lastRemovedPosition = lastRemovedPosition;
    }
}
