/*
 * Lets an implementer turn a debug mode on or off.
 */
package com.jaltatia.decosmart.newipc.detection;

public interface IDebug {
    void setDebug(boolean debugMode);
}
