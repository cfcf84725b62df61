/*
 * Describes one cloud sub-module: its name, revision, connection limit, business support and
 * feature list, read from the matching snake_case keys. CloudModule.clone copies each element of
 * its list through this clone, which passes the scalar values across unchanged and copies the
 * nested parts.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.cloud;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubModule {
    @SerializedName("name")
    private String name;
    @SerializedName("revision")
    private String revision;
    /**
     * Boxed Integer, so a missing or null connection_limit key leaves it null instead of zero, and
     * clone passes that null through unchanged.
     */
    @SerializedName("connection_limit")
    private Integer connectionLimit;
    @SerializedName("business_support")
    private BusinessSupport businessSupport;
    @SerializedName("feature_support")
    private List<String> featureSupport;

    @Override
    protected SubModule clone() {
        SubModule result = new SubModule();
        result.setName(getName());
        result.setRevision(getRevision());
        result.setConnectionLimit(getConnectionLimit());
        if (businessSupport != null) {
            // Delegates to BusinessSupport.clone, which copies the type list and clones the nested
            // Resolution.
            result.setBusinessSupport(getBusinessSupport().clone());
        }
        if (featureSupport != null) {
            // A new list, so changes to the copy's features leave this one's list unchanged; the
            // String elements are shared.
            result.setFeatureSupport(new ArrayList<>(getFeatureSupport()));
        }

        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public Integer getConnectionLimit() {
        return connectionLimit;
    }

    public void setConnectionLimit(Integer connectionLimit) {
        this.connectionLimit = connectionLimit;
    }

    public BusinessSupport getBusinessSupport() {
        return businessSupport;
    }

    public void setBusinessSupport(BusinessSupport businessSupport) {
        this.businessSupport = businessSupport;
    }

    public List<String> getFeatureSupport() {
        return featureSupport;
    }

    public void setFeatureSupport(List<String> featureSupport) {
        this.featureSupport = featureSupport;
    }
}
