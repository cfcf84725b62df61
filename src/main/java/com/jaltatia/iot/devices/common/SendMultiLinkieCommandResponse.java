/*
 * Response subclass declaring no fields or methods of its own.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Response;

public class SendMultiLinkieCommandResponse extends Response {
}
