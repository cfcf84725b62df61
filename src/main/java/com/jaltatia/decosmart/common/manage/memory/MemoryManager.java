/*
 * Serves the memories screens from one shared instance. Queries and location scans run as tasks on
 * a single background thread, one at a time in the order they were submitted. Query results reach
 * the callback on that thread, while location results are posted to the main thread. Export runs
 * on RxJava's io scheduler and tells the badge callbacks on the main thread afterwards. Delete and
 * mark run on the caller's thread and look the row up by its UTC timestamp key.
 */
package com.jaltatia.decosmart.common.manage.memory;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfo;
import com.jaltatia.decosmart.common.db.model.FileMemoryInfoDao;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.mainTab.memories.MemoryBean;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The saved memories (snapshots and recordings, rows of FILE_MEMORY_INFO with their files): listed and filtered on a
 * background thread, liked, deleted, exported to the phone's album. A deleted memory loses its files and keeps its
 * row, marked deleted by the user, so it is not listed again.
 */
public class MemoryManager {
    private static final String TAG = "MemoryManager";
    private static final MemoryManager instance = new MemoryManager();

    /**
     * A single thread, so a refresh queued after a query runs after it and loads never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can be added or removed while the export notification loop
     * iterates them.
     */
    private final List<MemoryBadgeCallback> badgeCallbacks = new CopyOnWriteArrayList<>();
    private MemoryManagerCallback memoryManagerCallback;
    private MemoryManagerLocationCallback memoryManagerLocationCallback;
    private MemoryQuery lastQuery;

    public static MemoryManager getInstance() {
        return instance;
    }

    public void addBadgeCallback(MemoryBadgeCallback callback) {
        badgeCallbacks.add(callback);
    }

    public void removeBadgeCallback(MemoryBadgeCallback callback) {
        badgeCallbacks.remove(callback);
    }

    public void setMemoryManagerCallback(MemoryManagerCallback callback) {
        memoryManagerCallback = callback;
    }

    public void setMemoryManagerLocationCallback(MemoryManagerLocationCallback callback) {
        memoryManagerLocationCallback = callback;
    }

    /**
     * Loads the memories the query selects, newest first, and hands them to the callback on the background thread.
     */
    public void queryMemories(final MemoryQuery query) {
        // Stored before queueing, so a refresh repeats the latest request even if that request has
        // not run yet.
        lastQuery = query;
        executor.execute(() -> {
            // Read once when the task runs, not when it was queued; with no callback set, the
            // query is skipped entirely.
            MemoryManagerCallback callback = memoryManagerCallback;
            if (callback == null) {
                return;
            }
            callback.onLoadStart();
            List<MemoryBean> memories;
            // Only runtime exceptions are turned into onLoadFailed, and the success call is then
            // not made.
            try {
                memories = loadMemories(query);
            } catch (RuntimeException e) {
                Log.error(TAG, "loading memories failed: " + e);
                callback.onLoadFailed();
                return;
            }
            callback.onLoadSuccess(memories);
        });
    }

    /**
     * A memory was saved: the last query runs again.
     */
    public void refreshMemoryInfo() {
        if (lastQuery != null) {
            queryMemories(lastQuery);
        }
    }

    public void deleteMemory(MemoryBean memory) {
        // Files named by the bean go first, then those named by the row; when no row is found,
        // only the bean's files are removed.
        FileMemoryInfoDao dao = AppContext.getDaoSession().getFileMemoryInfoDao();
        FileMemoryInfo info = dao.load(memory.getUtcTimestamp());
        deleteQuietly(memory.getVideoPath());
        deleteQuietly(memory.getThumbnailPath());
        if (info != null) {
            deleteQuietly(info.getFileAbsolutePath());
            deleteQuietly(info.getSnapshotImagePath());
            // The row is kept and flagged, and loadMemories and requestLocations both filter on
            // this flag, so the memory no longer appears.
            info.setIsDeletedByUser(true);
            dao.update(info);
        }
    }

    /**
     * Stores the memory's like (MemoryBean.isMark).
     */
    public void markMemory(MemoryBean memory) {
        FileMemoryInfoDao dao = AppContext.getDaoSession().getFileMemoryInfoDao();
        FileMemoryInfo info = dao.load(memory.getUtcTimestamp());
        // When there is no row for that timestamp, the like is not stored.
        if (info != null) {
            info.setIsFavorite(memory.isMark());
            dao.update(info);
        }
    }

    /**
     * The locations of the current account's memories, each with the names of its cameras, to the location callback
     * on the main thread.
     */
    public void requestLocations() {
        executor.execute(() -> {
            // Insertion order keeps the locations in the order their first memory came out of the
            // query.
            Map<String, MemoryLocationInfo> locations = new LinkedHashMap<>();
            List<FileMemoryInfo> infos = AppContext.getDaoSession().getFileMemoryInfoDao().queryBuilder()
                    .where(FileMemoryInfoDao.Properties.IsDeletedByUser.eq(false),
                            FileMemoryInfoDao.Properties.AssociatedAccount.eq(AppContext.getCurrentLoginAccount()))
                    .list();
            for (FileMemoryInfo info : infos) {
                // a memory of a camera that has no location yet is listed under Home, as the Mode screens list that camera
                String name = info.getLocationName() == null ? AppContext.context.getString(R.string.onBoarding_set_location_home) : info.getLocationName();
                // For example, memories from cameras Door and Yard, both at location Garden, plus
                // a second one from Door, give one Garden entry with device names [Door, Yard].
                MemoryLocationInfo location = locations.get(name);
                if (location == null) {
                    location = new MemoryLocationInfo();
                    location.setLocationName(name);
                    location.setDeviceNames(new ArrayList<>());
                    // a preset location keeps its name as its url
                    location.setDefaultLocation(info.getLocationName() == null || TextUtils.equals(info.getLocationUrl(), info.getLocationName()));
                    locations.put(name, location);
                }
                if (info.getDeviceAlias() != null && !location.getDeviceNames().contains(info.getDeviceAlias())) {
                    location.getDeviceNames().add(info.getDeviceAlias());
                }
            }
            final List<MemoryLocationInfo> result = new ArrayList<>(locations.values());
            // The callback field is read on the main thread when the post runs, so a callback set
            // in the meantime receives the result.
            mainHandler.post(() -> {
                if (memoryManagerLocationCallback != null) {
                    memoryManagerLocationCallback.onLocationsLoaded(result);
                }
            });
        });
    }

    /**
     * Copies the memories' pictures and videos into the export album; emits true once all are copied. The badge
     * callbacks then learn whether exported files are there.
     */
    public Observable<Boolean> exportMemories(final List<MemoryBean> memories) {
        // fromCallable runs nothing until subscribed; an IOException from a copy ends the stream
        // with an error and skips the remaining memories, and the badge step does not run.
        return Observable.fromCallable(() -> {
            File album = new File(FileUtils.getExportDir());
            for (MemoryBean memory : memories) {
                // A video memory exports its video file; a picture memory's thumbnail path is the
                // picture itself, as toMemoryBean sets it.
                File source = new File(memory.getVideoPath() != null ? memory.getVideoPath() : memory.getThumbnailPath());
                if (source.exists()) {
                    org.apache.commons.io.FileUtils.copyFileToDirectory(source, album);
                }
            }
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(saved -> {
                    // Checked after all copies, on the main thread, and sent to each registered
                    // badge callback.
                    boolean shouldShow = FileUtils.hasExportFiles();
                    for (MemoryBadgeCallback callback : badgeCallbacks) {
                        callback.onBadgeChanged(shouldShow);
                    }
                });
    }

    private List<MemoryBean> loadMemories(MemoryQuery query) {
        // Each where call below adds a condition joined by AND to this not-deleted one.
        QueryBuilder<FileMemoryInfo> builder = AppContext.getDaoSession().getFileMemoryInfoDao().queryBuilder()
                .where(FileMemoryInfoDao.Properties.IsDeletedByUser.eq(false));
        if (query.account != null) {
            builder.where(FileMemoryInfoDao.Properties.AssociatedAccount.eq(query.account));
        }
        // An empty name list applies no camera filter at all, rather than a filter that matches
        // nothing.
        if (query.deviceNames != null && !query.deviceNames.isEmpty()) {
            builder.where(FileMemoryInfoDao.Properties.DeviceAlias.in(query.deviceNames));
        }
        if (query.onlyLike) {
            builder.where(FileMemoryInfoDao.Properties.IsFavorite.eq(true));
        }
        if (query.designatedMac != null) {
            builder.where(FileMemoryInfoDao.Properties.DeviceMac.eq(query.designatedMac));
        }
        List<MemoryBean> memories = new ArrayList<>();
        for (FileMemoryInfo info : builder.list()) {
            MemoryBean memory = toMemoryBean(info);
            // Whether a memory is a video is known only from the file suffix, so this filter runs
            // here in memory; a null hasVideo keeps both kinds.
            if (query.hasVideo == null || query.hasVideo == (memory.getVideoPath() != null)) {
                memories.add(memory);
            }
        }
        // Newest first by parsed timestamp; rows whose key did not parse carry 0 and sort last.
        Collections.sort(memories, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        // For example, with 25 matches, offset 20 and limit 10 give from 20 and to min(30, 25) =
        // 25, so five items. Offset -1 clamps to 0, offset 40 clamps to 25 for an empty page, and
        // limit 0 or -1 returns everything from the offset.
        int from = Math.min(Math.max(query.offset, 0), memories.size());
        int to = query.limit > 0 ? Math.min(from + query.limit, memories.size()) : memories.size();
        return new ArrayList<>(memories.subList(from, to));
    }

    private static MemoryBean toMemoryBean(FileMemoryInfo info) {
        MemoryBean memory = new MemoryBean();
        memory.setUtcTimestamp(info.getUtcTimestamp());
        try {
            memory.setTimestamp(Long.parseLong(info.getUtcTimestamp()));
        } catch (NumberFormatException e) {
            memory.setTimestamp(0);
        }
        String path = info.getFileAbsolutePath();
        // Only a path ending exactly in lower-case .mp4 counts as video; anything else, or a null
        // path, is treated as a picture.
        boolean video = path != null && path.endsWith(".mp4");
        memory.setVideoPath(video ? path : null);
        // A video's thumbnail is its snapshot image, falling back to the video path when there is
        // none; a picture is its own thumbnail.
        memory.setThumbnailPath(video && info.getSnapshotImagePath() != null ? info.getSnapshotImagePath() : path);
        memory.setVideoLength(info.getVideoLength());
        memory.setDeviceAlias(info.getDeviceAlias());
        memory.setDeviceAvatarUrl(info.getLocationUrl());
        memory.setMark(info.getIsFavorite());
        return memory;
    }

    /**
     * The result of delete is ignored, so a missing file is not an error.
     */
    private static void deleteQuietly(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * What queryMemories selects; made by MemoryQueryBuilder.
     */
    public static class MemoryQuery {
        private String account;
        private List<String> deviceNames;
        private boolean onlyLike;
        private Boolean hasVideo;
        private String designatedMac;
        private int offset;
        private int limit;
    }

    /**
     * Unset parts select everything: all cameras, liked or not, pictures and videos.
     */
    public static class MemoryQueryBuilder {
        /**
         * One instance filled in place; build returns it, so setters called after build still
         * change the returned query.
         */
        private final MemoryQuery query = new MemoryQuery();

        public MemoryQueryBuilder setAccount(String account) {
            query.account = account;
            return this;
        }

        /**
         * Only the memories of the cameras with these names (the filter's camera names by location).
         */
        public MemoryQueryBuilder setDeviceNames(Map<String, List<String>> deviceNamesByLocation) {
            // Flattens all the locations' lists into one and replaces earlier names; duplicates
            // stay, and an empty map ends in an empty list, which loadMemories treats as no
            // filter.
            query.deviceNames = new ArrayList<>();
            for (List<String> names : deviceNamesByLocation.values()) {
                query.deviceNames.addAll(names);
            }
            return this;
        }

        public MemoryQueryBuilder setOnlyLike(boolean onlyLike) {
            query.onlyLike = onlyLike;
            return this;
        }

        /**
         * true: only videos; false: only pictures.
         */
        public MemoryQueryBuilder setHasVideo(boolean hasVideo) {
            query.hasVideo = hasVideo;
            return this;
        }

        public MemoryQueryBuilder setDesignatedMac(String designatedMac) {
            query.designatedMac = designatedMac;
            return this;
        }

        /**
         * offset and limit page the newest-first list; -1 for either means from the start / no limit.
         */
        public MemoryQuery build(int offset, int limit) {
            // Unchecked here because loadMemories clamps them; for example, build(0, 20) gives the
            // first 20 memories.
            query.offset = offset;
            query.limit = limit;
            return query;
        }
    }
}
