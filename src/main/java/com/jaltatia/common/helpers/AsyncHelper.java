/*
 * Holds shared state for asynchronous work: a synchronized list of collected objects, an atomic
 * error counter and a latch whose count the caller chooses. errorCount is package-visible so
 * same-package code can increment it.
 */
package com.jaltatia.common.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public class AsyncHelper {
	private static final Logger logger = Logger.getLogger(AsyncHelper.class
			.getName());
	private List<Object> objects = Collections.synchronizedList(new ArrayList<>());
	public boolean enabled = true;

	AtomicInteger errorCount = new AtomicInteger();
	private CountDownLatch countDownLatch;

	public int getErrorCount(){
		return errorCount.get();
	}

	public int getObjectSize() {
		if(objects == null) return 0;
		return objects.size();
	}

	/**
	 * Replaces any earlier latch; a negative count makes CountDownLatch throw.
	 */
	public void setCountDownLatch(int count){
		countDownLatch = new CountDownLatch(count);
	}

	public List<Object> getObjects() {
		return objects;
	}

	
}
