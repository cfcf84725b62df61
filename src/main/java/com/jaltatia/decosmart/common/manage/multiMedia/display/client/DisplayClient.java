/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.display.client;

public interface DisplayClient {
}
