/*
 * Single callback taking one flag: whether the update view shows.
 */
package com.jaltatia.widget.updateView;

public interface UpdateStateListener {
	/**
	 * update view状态改变监听
	 */
	void onStateChanged(boolean isUpdateVisible);
}
