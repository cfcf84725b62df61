/*
 * Mutable single-value holder; data is package-visible besides its accessors.
 */
package com.jaltatia.common.helpers;

public class Reference<T> {
	T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
