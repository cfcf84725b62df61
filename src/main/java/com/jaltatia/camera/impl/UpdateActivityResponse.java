package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Response;

/**
 * Response for UpdateActivity
 *
 */
public class UpdateActivityResponse extends Response {
}
