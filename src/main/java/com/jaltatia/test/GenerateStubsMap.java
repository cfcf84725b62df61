/*
 * Declares an empty class with no fields or methods.
 */
package com.jaltatia.test;

public class GenerateStubsMap  {
}
