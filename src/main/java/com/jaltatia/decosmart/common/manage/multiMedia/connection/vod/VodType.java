/*
 * Marks int VOD type values. The code reads 0 as video and any other value as picture.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.vod;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VodType {
}
