package com.jaltatia.iot;

import java.io.Serializable;

/**
 * What a broker message carries about the call that raised it; IOTRequest is one.
 */
public interface ServiceContext extends Serializable {
}
