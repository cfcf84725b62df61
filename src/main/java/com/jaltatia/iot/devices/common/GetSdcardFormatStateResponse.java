/*
 * Reports the SD card format progress, whether formatting is running, and the current file system.
 * Progress and the formatting flag are primitives, so they read as 0 and false when never set,
 * rather than null.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class GetSdcardFormatStateResponse extends Response {

	/**
	 * 格式化进度.
	 */
	private int formatProgress;

	/**
	 * 是否正在格式化.
	 */
	private boolean isFormatting;

	/**
	 * 当前SD卡内文件系统格式.
	 */
	private String fileSystem;

	public int getFormatProgress() {
		return formatProgress;
	}

	public void setFormatProgress(int formatProgress) {
		this.formatProgress = formatProgress;
	}

	public boolean isFormatting() {
		return isFormatting;
	}

	public void setFormatting(boolean formatting) {
		isFormatting = formatting;
	}

	public String getFileSystem() {
		return fileSystem;
	}

	public void setFileSystem(String fileSystem) {
		this.fileSystem = fileSystem;
	}
}
