/*
 * Request subclass named getModuleAndOpts carrying a list of module name strings. The list is kept
 * by reference as passed to the setter.
 */
package com.jaltatia.iot.devices.camera.impl;

import com.jaltatia.iot.common.Request;

import java.util.List;

public class GetModuleAndOptsRequest extends Request {
    private List<String> modules;

    public List<String> getModules() {
        return modules;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    @Override
    public String getMethod() {
        return "getModuleAndOpts";
    }
}
