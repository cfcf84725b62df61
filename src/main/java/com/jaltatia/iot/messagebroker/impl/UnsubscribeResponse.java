/*
 * Response subclass that adds no fields or methods to Response.
 */
package com.jaltatia.iot.messagebroker.impl;

import com.jaltatia.iot.common.Response;

public class UnsubscribeResponse extends Response {
}
