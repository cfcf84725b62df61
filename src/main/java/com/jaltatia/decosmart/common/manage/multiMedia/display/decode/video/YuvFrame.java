/*
 * Holds one decoded video frame: its raw bytes, width, height, row stride and pixel format, with a
 * validity check and a copy.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video;

/**
 * 经解码后的一帧视频数据
 * 
 */
public class YuvFrame 
{
	public byte[] data;
	public int width;
	public int height;
	public int stride;
	/** The decoders hand on NV21 frames (android.graphics.ImageFormat.NV21). */
	public int format = android.graphics.ImageFormat.NV21;
	
	public YuvFrame() {
	}
	
	public YuvFrame(byte[] data, int width, int height, int stride ) {
		this.data = data;
		this.width = width;
		this.height = height;
		this.stride = stride;
	}
	
	/**
	 * True only when a buffer is present and width, height and stride are all above zero.
	 */
	public boolean isValid() {
		return data != null &&
				height > 0 &&
				stride > 0 &&
				width > 0;
	}
	
	public YuvFrame copy() {
		YuvFrame copier = new YuvFrame();
		copier.width = this.width;
		copier.height = this.height;
		copier.stride = this.stride;
		// A null buffer stays null; otherwise the bytes go into a new array, so the copy shares no
		// pixel data with this frame.
		if(this.data != null) {
			copier.data = new byte[this.data.length];
			System.arraycopy(this.data, 0, copier.data, 0, copier.data.length);
		}
		return copier;
	}
	
	@Override
	public Object clone() {
		return this.copy();
	}
}
