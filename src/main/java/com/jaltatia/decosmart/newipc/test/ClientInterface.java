/*
 * Declares a public interface that has no methods.
 */
package com.jaltatia.decosmart.newipc.test;

public interface ClientInterface {
}
