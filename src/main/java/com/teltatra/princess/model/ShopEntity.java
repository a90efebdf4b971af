/*
 * Read-only shop record with a name, a picture, a banner picture, a plain description and a
 * description link. It has only getters, so the values are filled in from outside.
 */
package com.teltatra.princess.model;

/**
 * 店铺
 */
public class ShopEntity {
    private String name;
    private String picUrl;
    private String bannerPic;
    private String description;
    private String descUrl;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getDescription() {
        return description;
    }

    public String getDescUrl() {
        return descUrl;
    }
}
