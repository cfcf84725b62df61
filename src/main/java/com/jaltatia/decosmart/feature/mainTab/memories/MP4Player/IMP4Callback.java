/*
 * Declares a public interface with no methods or constants.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.MP4Player;

public interface IMP4Callback {
}
