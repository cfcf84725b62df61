/*
 * Captures the platform's native byte order once, when the class loads.
 */
package com.jaltatia.libtputility;

import java.nio.ByteOrder;

public class FormatTransfer {

    private static ByteOrder nativeByteOrder = ByteOrder.nativeOrder();
}
