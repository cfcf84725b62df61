package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.param;

/**
 * Body of the upload request. Nothing sends it yet, so it carries no fields.
 */
public class GetUploadParams {
}
