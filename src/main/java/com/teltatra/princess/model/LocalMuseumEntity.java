/*
 * Read-only display data: four strings for the name, content, picture address and link address,
 * and two int counts for shops and products. The counts default to 0, and this class never changes
 * them.
 */
package com.teltatra.princess.model;

/**
 * 地方馆
 */
public class LocalMuseumEntity {
    private String name;
    private String content;
    private String pic;
    private String url;
    private int shopCount;
    private int productCount;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public int getShopCount() {
        return shopCount;
    }

    public int getProductCount() {
        return productCount;
    }
}
