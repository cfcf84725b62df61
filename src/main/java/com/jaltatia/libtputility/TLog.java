/*
 * Declares the public class TLog, with no fields or methods.
 */
package com.jaltatia.libtputility;

public class TLog {

}
