package com.jaltatia.camera.linkie.api;

/**
 * A command that the cloud client passes through to a linkie camera, such as
 * {@link LinkieCameraCommand}.
 */
public interface LinkieCommand {
}
