/*
 * Response subclass holding a list of module name strings. The setter stores the caller's list and
 * the getter returns that same list.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Response;

import java.util.List;

public class GetSystemModuleNamesResponse extends Response {
    private List<String> modulesNames;

    public List<String> getModulesNames() {
        return modulesNames;
    }

    public void setModulesNames(List<String> modulesNames) {
        this.modulesNames = modulesNames;
    }
}
