/*
 * Lazily creates one shared instance with double-checked locking on a volatile field and keeps a
 * single callback whose interface declares no methods, so setting it only stores it.
 */
package com.jaltatia.camera.manage;

public class FabricStatisticsManager {

	private static volatile FabricStatisticsManager instance;
	private FabricStatisticsManagerCallback callback;

	private FabricStatisticsManager() {
	}

	public static FabricStatisticsManager getInstance() {
		if (instance == null) {
			synchronized (FabricStatisticsManager.class) {
				if (instance == null) {
					instance = new FabricStatisticsManager();
				}
			}
		}
		return instance;
	}

	public interface FabricStatisticsManagerCallback {
	}

	public void setCallback(FabricStatisticsManagerCallback callback) {
		this.callback = callback;
	}
}
