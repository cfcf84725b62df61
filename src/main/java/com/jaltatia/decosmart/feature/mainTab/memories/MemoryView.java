package com.jaltatia.decosmart.feature.mainTab.memories;

import com.jaltatia.decosmart.feature.base.BaseView;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.util.List;

/**
 * dates holds one day per group, in the same order as groups.
 */
interface MemoryView extends BaseView {
    /**
     * show memories in memory view
     * @param groups all the memories with time details
     * @param dates years, months, days list
     */
    void showMemories(List<MemoryGroupBean> groups, List<OneDayInfo> dates);
}
