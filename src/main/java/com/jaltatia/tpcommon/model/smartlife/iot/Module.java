package com.jaltatia.tpcommon.model.smartlife.iot;

/**
 * Base of the module classes in a linkie camera command; each module holds its {@link Method}s.
 */
public class Module {
}
