/*
 * Gson fills these fields from the JSON keys in @SerializedName. A missing forceUpdate reads as
 * false and missing strings as null.
 */
package com.solmerel.future.live.model;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("versionName")
    private String versionName;

    @SerializedName("description")
    private String description;

    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
