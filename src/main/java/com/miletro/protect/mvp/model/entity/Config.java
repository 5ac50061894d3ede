/*
 * Pairs a model string and a description with a nullable Integer device type. The no-argument
 * constructor leaves all three null, while the three-argument one sets them in a single step.
 */
package com.miletro.protect.mvp.model.entity;

import java.io.Serializable;

public class Config implements Serializable {
    public Config() {
    }

    public Config(String model, String description, Integer deviceType) {
        this.model = model;
        this.description = description;
        this.deviceType = deviceType;
    }

    private String model;
    private String description;
    private Integer deviceType;

    public String getDescription() {
        return description;
    }

    /**
     * May return null, so unboxing the result to int throws NullPointerException.
     */
    public Integer getDeviceType() {
        return deviceType;
    }

    public String getModel() {
        return model;
    }

    public void setDescription(String pDescription) {
        this.description = pDescription;
    }

    public void setDeviceType(Integer pDeviceType) {
        this.deviceType = pDeviceType;
    }

    public void setModel(String pModel) {
        this.model = pModel;
    }
}
