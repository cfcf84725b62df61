package com.jaltatia.camera.impl;

import com.jaltatia.iot.common.Response;

/**
 * Response for DeleteActivity
 *
 */
public class DeleteActivityResponse extends Response {
}
