package com.jaltatia.camera.linkie.api.module;

import java.util.List;

/**
 * The "get_module_names" reply of the system module: the module names, and the domain that
 * prefixes each of them.
 */
public class GetModuleNames {
    private String domain;

    private List<String> names;

    public String getDomain() {
        return domain;
    }

    public List<String> getNames() {
        return names;
    }
}
