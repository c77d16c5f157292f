/*
 * Filled by Gson through field names, which must match the JSON keys; keys absent from the JSON
 * leave 0 or null, and there are no setters.
 */
package com.obmebex.flashcard.update.data.model;

/**
 * The published version, read from version.json by Gson.
 */
public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
