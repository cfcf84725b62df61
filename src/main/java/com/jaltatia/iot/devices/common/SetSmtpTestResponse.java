/*
 * Response subclass that adds no fields or methods to Response.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class SetSmtpTestResponse extends Response {
}
