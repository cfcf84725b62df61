/*
 * Source-only marker annotations that tag int parameters as enter or exit transition codes.
 */
package com.jaltatia.decosmart.feature.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Direction {

    @Retention(RetentionPolicy.SOURCE)
    public @interface InDirection {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OutDirection {
    }
}
