/*
 * Collects the detect and record zones that zone tasks deliver, keeps each list sorted with
 * overlapping or touching intervals joined, and republishes cloned copies to a listener on the
 * Android main thread. Full loads arrive through onZonesLoaded and fill detectZones and
 * recordZones, and their requested window is added to detectTimeRanges. Brief loads arrive through
 * onZoneBriefsLoaded and fill the two brief lists, and their window is added to recordTimeRanges.
 * Merging runs on whichever thread invokes the callback. Only the listener calls are posted to the
 * main looper, with onZoneRefreshStart always made just before onZonesUpdated.
 */
package com.jaltatia.camera.manage.vod;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.camera.manage.vod.task.ZoneBriefTask;
import com.jaltatia.camera.manage.vod.task.ZoneTask;
import com.jaltatia.iot.devices.camera.impl.VodZone;
import com.jaltatia.iot.devices.camera.impl.Zone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VodZoneManager implements ZoneTask.ZoneListener, ZoneBriefTask.ZoneBriefListener {
    /**
     * Detect zones from full loads, re-sorted and merged after every load, so each callback adds
     * to the earlier results instead of replacing them.
     */
    private List<VodZone> detectZones = new ArrayList<>();
    private List<VodZone> recordZones = new ArrayList<>();
    /**
     * Windows requested by completed full loads, merged in the same way as the zones, so adjacent
     * loads collapse into one covered span.
     */
    private List<Zone> detectTimeRanges = new ArrayList<>();
    private List<Zone> recordTimeRanges = new ArrayList<>();
    private List<VodZone> detectBriefZones = new ArrayList<>();
    private List<VodZone> recordBriefZones = new ArrayList<>();

    private ZoneTask zoneTask;
    private ZoneBriefTask zoneBriefTask;
    /**
     * Bound to the main looper, so listener methods run on the main thread even when a task
     * invokes the callback from a worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private VodZoneListener listener;

    public void setVodZoneListener(VodZoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void onZonesLoaded(Long startTime, Long endTime, List<VodZone> detectList, List<VodZone> recordList) {
        detectZones.addAll(detectList);
        recordZones.addAll(recordList);
        // mergeZones returns a new list when there are two or more zones, so the field must be
        // reassigned; with zero or one zone the same list comes back.
        detectZones = mergeZones(detectZones);
        recordZones = mergeZones(recordZones);

        Zone timeRange = new Zone();
        timeRange.setStartTime(startTime);
        timeRange.setEndTime(endTime);
        detectTimeRanges.add(timeRange);
        detectTimeRanges = mergeZones(detectTimeRanges);

        zoneTask = null;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onZoneRefreshStart();
                    // The listener gets lists of clone() results, not the stored zones, which
                    // later merges may change through setEndTime.
                    listener.onZonesUpdated(copyZones(detectZones), copyZones(recordZones));
                }
            }
        });
    }

    @Override
    public void onZoneBriefsLoaded(Long startTime, Long endTime, List<VodZone> detectList, List<VodZone> recordList) {
        detectBriefZones.addAll(detectList);
        recordBriefZones.addAll(recordList);
        detectBriefZones = mergeZones(detectBriefZones);
        recordBriefZones = mergeZones(recordBriefZones);

        Zone timeRange = new Zone();
        timeRange.setStartTime(startTime);
        timeRange.setEndTime(endTime);
        recordTimeRanges.add(timeRange);
        recordTimeRanges = mergeZones(recordTimeRanges);

        zoneBriefTask = null;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onZoneRefreshStart();
                    // Brief results go through the same onZonesUpdated as full results, so the
                    // listener receives whichever kind of load finished last.
                    listener.onZonesUpdated(copyZones(detectBriefZones), copyZones(recordBriefZones));
                }
            }
        });
    }

    /**
     * Builds a new list of each zone's clone() in the original order; an empty input gives an
     * empty list.
     */
    private List<VodZone> copyZones(List<VodZone> zones) {
        List<VodZone> newZones = new ArrayList<>();
        for (VodZone vodZone : zones) {
            VodZone clone = vodZone.clone();
            newZones.add(clone);
        }

        return newZones;
    }

    // Sorts the zones and joins those that overlap or touch into one zone.
    private <T extends Zone> List<T> mergeZones(List<T> sourceZones) {
        int size = sourceZones.size();
        if (size > 1) {
            // Sorts the caller's list in place. The loop below compares each zone only with the
            // last one kept, so it needs compareTo to put earlier start times first.
            Collections.sort(sourceZones);
            List<T> targetZones = new ArrayList<T>();

            for (int i = 0; i < size; i++) {
                if (targetZones.size() == 0) {
                    // Seeds the result with the first sorted zone; this branch runs only when i is
                    // 0.
                    targetZones.add(sourceZones.get(0));
                } else {
                    T t = targetZones.get(targetZones.size() - 1);
                    T p = sourceZones.get(i);

                    // A zone starts a new entry only when there is a real gap. For [10,20],
                    // [20,30], [35,40], the check 20 < 20 is false, so the first two join as
                    // [10,30], while 30 < 35 keeps [35,40] separate; [10,20] and [21,25] would
                    // also stay apart.
                    if (t.getEndTime() < p.getStartTime()) {
                        targetZones.add(p);
                    } else {
                        // Extends the kept zone in place, and that object is also in the source
                        // list. A zone lying inside the kept one, such as [12,15] within [10,30],
                        // leaves the end unchanged.
                        t.setEndTime(p.getEndTime() > t.getEndTime() ? p.getEndTime() : t.getEndTime());
                    }
                }
            }

            return targetZones;
        }

        // With zero or one zone the list is returned as given, without sorting.
        return sourceZones;
    }

    /**
     * Receives merged results on the main thread.
     */
    public interface VodZoneListener {
        void onZoneRefreshStart();
        void onZonesUpdated(List<VodZone> detectList, List<VodZone> recordList);
    }
}
