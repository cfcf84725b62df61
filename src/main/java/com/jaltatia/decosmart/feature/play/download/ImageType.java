/*
 * Two image kinds, each with an int key and a lowercase name, with lookups from either back to the
 * constant.
 */
package com.jaltatia.decosmart.feature.play.download;

public enum ImageType {
    THUMBNAIL(0, "thumbnail"), ORIGIN (1, "origin");

    private int key;
    private String value;

    ImageType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Matches ignoring case, so "ORIGIN" gives ORIGIN; an unknown name or null returns null.
     */
    public static ImageType fromValue(String value) {
        for (ImageType type : ImageType.values()) {
            if (type.getValue().equalsIgnoreCase(value)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Returns null for any key other than 0 or 1.
     */
    public static ImageType fromKey(int key) {
        for (ImageType type : ImageType.values()) {
            if (type.getKey() == key) {
                return type;
            }
        }

        return null;
    }
}
