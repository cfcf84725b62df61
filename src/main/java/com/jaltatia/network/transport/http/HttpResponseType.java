package com.jaltatia.network.transport.http;

/**
 * How HttpClient hands the response body back: as text, as bytes, or as the open stream.
 */
public enum HttpResponseType {
    STRING,
    BYTES,
    STREAM
}
