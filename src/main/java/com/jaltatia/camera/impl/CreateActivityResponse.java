package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Response;

/**
 * Response for CreateActivity
 *
 */
public class CreateActivityResponse extends Response {
}
