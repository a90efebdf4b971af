/*
 * Read-only brand text: name, thumbnail, description and a separate descUrl. Every field is a
 * String, null until set, and this class offers no way to change them.
 */
package com.teltatra.princess.model;

/**
 * 品牌
 */
public class BrandEntity {
    private String name;
    private String thumbnail;
    private String description;
    private String descUrl;

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getDescUrl() {
        return descUrl;
    }
}
