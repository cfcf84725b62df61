/*
 * Holds the DebugConfig element's two optional values, a debug switch and a numeric level. If a
 * child element is missing, its field keeps the Java default: false for DebugEnable and 0 for
 * DebugLevel.
 */
package com.jaltatia.decosmart.common.configure.app;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DebugConfig {
    @Element(name = "DebugEnable", required = false)
    private boolean debugEnable;

    @Element(name = "DebugLevel", required = false)
    private int debugLevel;

    public boolean isDebugEnable() {
        return debugEnable;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }
}
