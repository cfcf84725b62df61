/*
 * Empty class with no members or behavior.
 */
package com.jaltatia.decosmart.common.utils;

public class EventsConstant {
}
