/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.jaltatia.decosmart.newipc.core;

public class AppEnv {
}
