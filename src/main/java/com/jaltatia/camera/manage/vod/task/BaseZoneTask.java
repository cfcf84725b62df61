package com.jaltatia.camera.manage.vod.task;

import java.util.concurrent.Callable;

/**
 * A zone fetch that runs on an executor and reports to its listener.
 */
public abstract class BaseZoneTask implements Callable<Object> {
}
