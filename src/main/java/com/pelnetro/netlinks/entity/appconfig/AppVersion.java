/*
 * Latest-version record with version name, download URL and description, readable only through
 * getters.
 */
package com.pelnetro.netlinks.entity.appconfig;

public class AppVersion {
    private String versionName, downloadUrl, description;

    public String getVersionName() { return versionName; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getDescription() { return description; }
}
