/*
 * Records the type and time of a device's most recent event. It has value equality over both
 * fields, a clone that copies them, and a merge that skips nulls. equals and hashCode use the same
 * two fields, so instances behave consistently as map keys or set members.
 */
package com.jaltatia.iot.devices.common;

import java.util.Objects;

public class LastEventInfo {

	private String type;

	private Long time;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LastEventInfo that = (LastEventInfo) o;

		// Either type or time may be null; two null values are treated as equal.
		if (!Objects.equals(type, that.type)) return false;
		return Objects.equals(time, that.time);

	}

	@Override
	public int hashCode() {
		int result = Objects.hashCode(type);
		result = 31 * result + Objects.hashCode(time);
		return result;
	}

	@Override
	public LastEventInfo clone() {
		LastEventInfo lastEventInfo = new LastEventInfo();
		lastEventInfo.setTime(time);
		lastEventInfo.setType(type);
		return lastEventInfo;
	}

	/**
	 * Copies only the non-null fields of source, so a source with both fields null leaves this
	 * unchanged. Passing a null source throws NullPointerException.
	 */
	public void mergeFrom(LastEventInfo source) {
		if (source.getTime() != null) {
			setTime(source.getTime());
		}
		if (source.getType() != null) {
			setType(source.getType());
		}
	}

	@Override
	public String toString() {
		return "LastEventInfo{" +
				"type='" + type + '\'' +
				", time=" + time +
				'}';
	}
}
