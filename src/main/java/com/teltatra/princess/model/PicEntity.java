/*
 * Holds an image address and a page address, read only through getters.
 */
package com.teltatra.princess.model;

/**
 * 专题/专辑的图片
 */
public class PicEntity {
    private String imgUrl;
    private String htmlUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
