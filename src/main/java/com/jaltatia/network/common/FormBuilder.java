/*
 * Holds one StringBuilder buffer, created empty for each new instance.
 */
package com.jaltatia.network.common;

public class FormBuilder {

    private StringBuilder buffer = new StringBuilder();
}
