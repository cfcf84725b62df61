/*
 * Holds a list of schedules and an enable flag. clone builds a new list with each Schedule cloned,
 * so the copy shares no schedule objects. mergeFrom instead takes the source's list reference as
 * it is, when that list is non-null.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.devices.camera.Schedule;

import java.util.ArrayList;
import java.util.List;

public class Scheduled {

	private List<Schedule> scheduleList;

	private Boolean isEnable;

	public List<Schedule> getScheduleList() {
		return scheduleList;
	}

	public void setScheduleList(List<Schedule> scheduleList) {
		this.scheduleList = scheduleList;
	}

	public Boolean getEnable() {
		return isEnable;
	}

	public void setEnable(Boolean enable) {
		isEnable = enable;
	}

	@Override
	public Scheduled clone() {
		Scheduled result = new Scheduled();

		if (this.scheduleList != null) {
			List<Schedule> newList = new ArrayList<>();
			for (Schedule schedule : this.scheduleList) {
				// A null element in the list throws NullPointerException here.
				newList.add(schedule.clone());
			}
			result.setScheduleList(newList);
		}
		result.setEnable(this.isEnable);
		return result;
	}

	public void mergeFrom(Scheduled state) {
		if (state.getScheduleList() != null) {
			this.setScheduleList(state.getScheduleList());
		}
		if (state.getEnable() != null) {
			this.isEnable = state.getEnable();
		}
	}
}
