/*
 * A Request named "formatSdcard" that carries a file system name and two flags: one asks for the
 * format and the other asks for its progress.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class FormatSdcardRequest extends Request {

  private String fileSystem;
  /**
   * Primitive booleans, so both default to false until set and can never be null, unlike the boxed
   * fields in the other request types.
   */
  private boolean requireFormatSdcard;
  private boolean requireGetFormatProgress;

  public String getFileSystem() {
    return fileSystem;
  }

  public void setFileSystem(String fileSystem) {
    this.fileSystem = fileSystem;
  }

  public boolean isRequireFormatSdcard() {
    return requireFormatSdcard;
  }

  public void setRequireFormatSdcard(boolean requireFormatSdcard) {
    this.requireFormatSdcard = requireFormatSdcard;
  }

  public boolean isRequireGetFormatProgress() {
    return requireGetFormatProgress;
  }

  public void setRequireGetFormatProgress(
      boolean requireGetFormatProgress) {
    this.requireGetFormatProgress = requireGetFormatProgress;
  }

  @Override
  public String getMethod() {
    return "formatSdcard";
  }
}
