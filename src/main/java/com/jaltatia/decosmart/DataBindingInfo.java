/*
 * Declares an empty public class with no fields or methods.
 */
package com.jaltatia.decosmart;

public class DataBindingInfo {
}
