/*
 * Read-only set of three strings, an image address, a page address and a title, each null until
 * filled.
 */
package com.teltatra.princess.model;

/**
 * 每日精选
 */
public class DailyPerference {
    private String imgUrl;
    private String htmlUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getTitle() {
        return title;
    }
}
