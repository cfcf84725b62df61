/*
 * Nests an empty permission class inside a final class; nothing else.
 */
package com.jaltatia.decosmart;

public final class Manifest {
  public static final class permission {
  }
}
