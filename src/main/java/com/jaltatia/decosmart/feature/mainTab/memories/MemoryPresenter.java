/*
 * Loads the current account's memories through the shared MemoryManager and turns them into dated
 * groups for MemoryView. The constructor registers a load callback, and queryAll and queryWith
 * then start a query. On success the callback groups memories by local calendar day and deletes
 * any whose thumbnail file is gone. It then posts the groups and their dates to the main thread
 * when a view is attached. A null or empty result shows two empty lists; load start and load
 * failure do nothing.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.manage.memory.MemoryManagerCallback;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

class MemoryPresenter extends BasePresenter<MemoryView> {
    MemoryManager memoryManager;

    MemoryPresenter(){
        memoryManager = MemoryManager.getInstance();
        onInit();
    }

    @Override
    public void onInit() {
        memoryManager.setMemoryManagerCallback(new MemoryManagerCallback() {
            @Override
            public void onLoadSuccess(List<MemoryBean> memories) {
                if (memories != null && memories.size() > 0) {
                    int startPos = 0;
                    MemoryBean memoryBean;
                    // find the first memory that has a thumbnail
                    for (startPos = 0 ; startPos < memories.size() ; startPos++) {
                        memoryBean = memories.get(startPos);
                        File f = new File(memoryBean.getThumbnailPath());
                        if (f.exists()) {
                            break;
                        }
                    }

                    // create group and calendar
                    final Calendar tempCalendar = Calendar.getInstance();
                    final TimeZone localTZ = TimeZone.getDefault();
                    // Dates are taken in the device's default time zone, so the same timestamp can
                    // fall on different days in different zones.
                    tempCalendar.setTimeZone(localTZ);
                    final List<MemoryGroupBean> list = new ArrayList<>(memories.size());
                    final List<OneDayInfo> dates = new ArrayList<>(memories.size());


                    if (startPos < memories.size()) {
                        tempCalendar.setTimeInMillis(memories.get(startPos).getTimestamp());
                        OneDayInfo temp = new OneDayInfo(tempCalendar.get(Calendar.YEAR),
                                tempCalendar.get(Calendar.MONTH) + 1,
                                tempCalendar.get(Calendar.DAY_OF_MONTH));
                        dates.add(temp);
                        MemoryGroupBean memoryGroupBean = new MemoryGroupBean();
                        memoryGroupBean.setGroupId(0L);
                        memoryGroupBean.setGroupName(temp.toString());
                        list.add(memoryGroupBean);
                    }

                    // add all data
                    for (MemoryBean m : memories) {
                        File f = new File(m.getThumbnailPath());
                        if (!f.exists()) {
                            // drop memories whose thumbnail is missing
                            MemoryManager.getInstance().deleteMemory(m);
                            continue;
                        }
                        tempCalendar.setTimeInMillis(m.getTimestamp());
                        OneDayInfo temp = new OneDayInfo(tempCalendar.get(Calendar.YEAR),
                                tempCalendar.get(Calendar.MONTH) + 1,
                                tempCalendar.get(Calendar.DAY_OF_MONTH));
                        MemoryGroupBean memoryGroupBean = list.get(list.size() - 1);
                        // Days are matched by the string form of OneDayInfo, which is the same
                        // string stored as the group name.
                        if (memoryGroupBean.getGroupName().equals(temp.toString())) {
                            // if equals, add id and add it in the list
                            List<MemoryBean> memoryBeans = memoryGroupBean.getMemoryBeanList();
                            if (memoryBeans == null) {
                                memoryBeans = new ArrayList<>();
                                memoryGroupBean.setMemoryBeanList(memoryBeans);
                            }
                            m.setGroupId(memoryGroupBean.getGroupId());
                            // A memory's id is its index within its group, and its group id is the
                            // group's index in list.
                            m.setId(memoryBeans.size());
                            memoryBeans.add(m);
                        } else {
                            // or, need to create new memoryGroupBean & add in the calendar list
                            memoryGroupBean = new MemoryGroupBean();
                            memoryGroupBean.setGroupName(temp.toString());
                            // Setting the id before adding keeps group ids equal to positions in
                            // list; dates gets one entry per group in the same order.
                            memoryGroupBean.setGroupId(list.size());
                            list.add(memoryGroupBean);
                            dates.add(temp);
                            List<MemoryBean> memoryBeans = memoryGroupBean.getMemoryBeanList();
                            if (memoryBeans == null) {
                                memoryBeans = new ArrayList<>();
                                memoryGroupBean.setMemoryBeanList(memoryBeans);
                            }
                            m.setGroupId(memoryGroupBean.getGroupId());
                            m.setId(memoryBeans.size());
                            memoryBeans.add(m);
                        }
                    }
                    if (isViewAttached()) {
                        // The view is updated on the main looper whichever thread delivered the
                        // callback.
                        new Handler(Looper.getMainLooper()).post(() -> showGroups(list, dates));
                    }
                } else {
                    if (isViewAttached()) {
                        new Handler(Looper.getMainLooper()).post(() -> showEmpty());
                    }
                }
            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFailed() {

            }

            private void showEmpty() {
                getView().showMemories(new ArrayList<>(0), new ArrayList<>(0));
            }

            private void showGroups(List list, List dates) {
                getView().showMemories(list, dates);
            }
        });
    }

    @Override
    protected void onRelease() {

    }

    void queryAll() {
        MemoryManager.MemoryQueryBuilder queryBuilder = new MemoryManager.MemoryQueryBuilder();
        queryBuilder.setAccount(AppContext.getCurrentLoginAccount());
        // Results arrive through the callback registered in onInit rather than as a return value.
        memoryManager.queryMemories(queryBuilder.build(-1, -1));
    }

    void queryWith(MemoryManager.MemoryQueryBuilder queryBuilder) {
        // Overwrites any account already set on the caller's builder with the current login
        // account.
        queryBuilder.setAccount(AppContext.getCurrentLoginAccount());
        memoryManager.queryMemories(queryBuilder.build(-1,- 1));
    }
}
