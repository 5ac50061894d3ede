/*
 * Plain holder for an app version record that Gson fills from JSON, including a download URL,
 * description, size and a force-update flag.
 */
package com.miletro.protect.dhl.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson matches fields by their SerializedName keys. The boxed Integer and Boolean fields stay null
 * when a key is missing.
 */
public class VersionInfo implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("version")
    public String version;
    @SerializedName("versionCode")
    public Integer versionCode;
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("packageUrl")
    public String packageUrl;
    @SerializedName("updateDescription")
    public String updateDescription;
    @SerializedName("packageSize")
    public Integer packageSize;
    @SerializedName("forceUpdate")
    public Boolean forceUpdate;
    @SerializedName("createTime")
    public String createTime;
}
