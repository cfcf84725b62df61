/*
 * Declares an empty class with no fields or methods.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.MP4Player.util;

public class Mp4Util {
}
