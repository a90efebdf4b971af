/*
 * Read-only video item. It holds a title, a cover picture, the video address and the products
 * shown with it. It has getters only.
 */
package com.teltatra.princess.model;

import java.util.List;

/**
 * 视频. video is the video URL.
 */
public class VideoEntity {
    private String name;
    private String pic;
    private String video;
    private List<ProductEntity> products;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }
}
