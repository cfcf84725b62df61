/*
 * Declares an empty class; it holds no event names or values.
 */
package com.jaltatia.decosmart.common.analytics;

public class EventDefine {
}
