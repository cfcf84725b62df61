/*
 * Request for the setSdcardFormat method carrying one file system string; nothing here checks the
 * value or gives it a default.
 */
package com.jaltatia.iot.devices.common;

import com.jaltatia.iot.common.Request;

public class SetSdcardFormatRequest extends Request {
    private String fileSystem;

    public String getFileSystem() {
        return fileSystem;
    }

    public void setFileSystem(String fileSystem) {
        this.fileSystem = fileSystem;
    }

    @Override
    public String getMethod() {
        return "setSdcardFormat";
    }
}
