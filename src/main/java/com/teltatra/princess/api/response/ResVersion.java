package com.teltatra.princess.api.response;

/**
 * App 版本: path is the APK address, empty when there is no update
 */
public class ResVersion {
    private String path;

    public String getPath() {
        return path;
    }
}
