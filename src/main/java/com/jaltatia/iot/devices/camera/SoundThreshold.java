/*
 * Pairs three sound thresholds with a number (40, 60, 80) and a lowercase name, with a lookup by
 * either one.
 */
package com.jaltatia.iot.devices.camera;

public enum SoundThreshold {

    QUIET(40,"quiet"),
    NORMAL(60,"normal"),
    NOISY(80,"noisy");

    private Integer value;
    /**
     * getName returns this field, so QUIET.getName() gives "quiet" while the built-in name() still
     * gives "QUIET".
     */
    private String name;

    SoundThreshold(int value,String name) {
        this.value = value;
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    /**
     * Unboxes each stored value and compares it to the argument, so 60 yields NORMAL and 50 yields
     * null.
     */
    public static SoundThreshold fromValue(int value) {
        for (SoundThreshold soundThreshold : SoundThreshold.values()) {
            if (soundThreshold.getValue().intValue() == value) {
                return soundThreshold;
            }
        }

        return null;
    }

    /**
     * Unlike the value lookup, this one is case-sensitive: "quiet" finds QUIET but "Quiet" returns
     * null, and so does a null argument.
     */
    public static SoundThreshold fromName(String name) {
        for (SoundThreshold soundThreshold : SoundThreshold.values()) {
            if (soundThreshold.getName().equals(name)) {
                return soundThreshold;
            }
        }

        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
