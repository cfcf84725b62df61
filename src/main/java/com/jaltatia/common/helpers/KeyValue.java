/*
 * Mutable pair of a string key and a value of any type, built empty for later setters or with both
 * fields at once.
 */
package com.jaltatia.common.helpers;

public class KeyValue<T> {
    private String key;
    private T value;

    public KeyValue() {
    }

    public KeyValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
