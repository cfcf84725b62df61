package com.jaltatia.iot.common;

/**
 * Base of the data an IOTResponse carries back for a {@link Request}.
 */
public abstract class Response {
}
