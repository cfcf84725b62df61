/*
 * Holds text with its headers; nothing shown assigns either field, so both getters return null.
 */
package com.jaltatia.network.transport.http;

import java.util.Map;

public class TextEntity {

    private String text;
    private Map<String, String> headers;

    public String getText() {
        return text;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
