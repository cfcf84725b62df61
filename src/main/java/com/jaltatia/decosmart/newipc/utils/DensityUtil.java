/*
 * Declares a public class that has no fields or methods.
 */
package com.jaltatia.decosmart.newipc.utils;

public class DensityUtil {
}
