/*
 * Empty class with no state and no methods.
 */
package com.jaltatia.libtputility.serializablelogger;

public class TPConcealLogStrategy {
}
