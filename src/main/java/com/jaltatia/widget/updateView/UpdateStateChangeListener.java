/*
 * Events CustomCircleView raises from clicks and startUpdate, relayed by UpdateView.
 */
package com.jaltatia.widget.updateView;

public interface UpdateStateChangeListener {
	void onUpdateRequested();
	void onDownloadStarted();
	void onInstallStarted();
	void onCancelRequested();
	void onCheckRequested();
}
