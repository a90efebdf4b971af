/*
 * Read-only holder of a name, a text and two lists. There are no setters, and the getters return
 * the held lists themselves. A list is null, not empty, when it was never filled.
 */
package com.teltatra.princess.model;

import java.util.List;

/**
 * 专辑
 */
public class AlbumEntity {
    private String name;
    private String content;
    private List<PicEntity> pics;
    private List<ProductEntity> products;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<PicEntity> getPics() {
        return pics;
    }

    public List<ProductEntity> getProducts() {
        return products;
    }
}
