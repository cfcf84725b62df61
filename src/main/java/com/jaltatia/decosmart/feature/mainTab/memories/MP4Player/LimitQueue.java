/*
 * Declares an empty generic class with no fields or methods.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.MP4Player;

public class LimitQueue<E> {
}
