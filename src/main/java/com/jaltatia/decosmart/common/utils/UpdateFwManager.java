package com.jaltatia.decosmart.common.utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the firmware update jobs that run in the background, so that logging out can stop them all.
 */
public class UpdateFwManager {
    private static final UpdateFwManager instance = new UpdateFwManager();

    private final List<Disposable> jobs = new ArrayList<>();

    public static UpdateFwManager getInstance() {
        return instance;
    }

    public synchronized void stopAll() {
        for (Disposable job : jobs) {
            job.dispose();
        }
        jobs.clear();
    }
}
